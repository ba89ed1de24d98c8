package pl.belnozo.mobience.sdk.datacollectors.movement;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;

import java.util.ArrayList;
import java.util.HashMap;

import app.collector.AbstractDataCollector;
import pl.belnozo.service.TransitionJobIntentService;

/**
 * Receives the activity transitions MobienceSDK asked for (TransitionUtils.getTransitionPendingIntent)
 * and stores them as one hit, off the main thread; hands the activity updates that come the same way
 * to TransitionJobIntentService.
 */
public class TransitionActivityBroadcastReceiver extends AbstractDataCollector {

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // the app's own activity updates (MainActivity asks for them) are stored by its service
        if (ActivityRecognitionResult.hasResult(intent)) {
            TransitionJobIntentService.Companion.enqueueWork(context, intent);
        }
        if (!ActivityTransitionResult.hasResult(intent)) {
            return;
        }
        final ArrayList<HashMap<String, Object>> transitions = new ArrayList<>();
        for (ActivityTransitionEvent event : ActivityTransitionResult.extractResult(intent).getTransitionEvents()) {
            HashMap<String, Object> transition = new HashMap<>();
            transition.put("activityType", event.getActivityType());
            transition.put("transitionType", event.getTransitionType());
            transitions.add(transition);
        }
        final PendingResult result = goAsync();
        new Thread(() -> {
            sendHit(transitions, "activityTransition");
            result.finish();
        }).start();
    }
}
