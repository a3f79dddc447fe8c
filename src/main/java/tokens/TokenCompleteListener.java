/*
 * Completion listener for the messaging-token task: a failure logs the task's exception as an
 * error, and a success logs the token.
 */
package tokens;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.zalvovel.goodmorning.utils.MyApplication;

import logging.AppLog;

/**
 * Logs the messaging token once its task completes, or why it could not be had.
 */
public class TokenCompleteListener implements OnCompleteListener<String> {

    public TokenCompleteListener(MyApplication application) {
    }

    @Override
    public void onComplete(Task<String> task) {
        if (!task.isSuccessful()) {
            AppLog.logError("Fetching messaging token failed: " + task.getException());
            // Returning here keeps getResult from being called on a failed task, where it would
            // throw.
            return;
        }
        AppLog.log("messaging token: " + task.getResult());
    }
}
