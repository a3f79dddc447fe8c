/*
 * Single-method callback that receives a successful operation's result, typed only as Object.
 */
package tasks;

public interface SuccessCallback {
    void onSuccess(Object result);
}
