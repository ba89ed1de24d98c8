/*
 * Completion callback for a transition request task that only logs, under the
 * "TransitionRecognition" tag, whether the task completed and succeeded.
 */
package app.transition;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import pl.belnozo.mobience.sdk.utils.Utils;

public final class TransitionRequestListener implements OnCompleteListener<Void> {
    public final Context appContext;

    public TransitionRequestListener(Context context) {
        this.appContext = context;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // Failures are logged the same way; the task's exception is not read.
        Utils.log(this.appContext, Log.INFO, new StringBuilder("Request trasition isSuccess: ").append(task.isSuccessful()).append(" isComplete: ").append(task.isComplete()).toString(), "TransitionRecognition");
    }
}
