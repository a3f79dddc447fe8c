/*
 * A time source with a single method that returns a reading in milliseconds.
 */
package clock;

public interface Clock {
    long getTime();
}
