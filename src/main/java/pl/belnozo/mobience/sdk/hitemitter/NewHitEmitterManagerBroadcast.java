/*
 * On any broadcast, reads three server URLs from the remote preferences and queues the hit-emitter
 * service once for each hit type that should run. Type 0 is queued only when the first URL key is
 * non-empty, type 1 only when the exceptions URL is non-empty, and type 2 every time.
 */
package pl.belnozo.mobience.sdk.hitemitter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class NewHitEmitterManagerBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        SharedPreferences remotePrefs = context.getSharedPreferences("JRASharedPrefsRemote",Context.MODE_PRIVATE);
        String normalUrl = remotePrefs.getString("gemiusUrl", "");
        String audienceUrl = remotePrefs.getString("audienceUrl", "");
        String exceptionsUrl = remotePrefs.getString("exceptionsUrl", "");
        if (normalUrl != null && !normalUrl.isEmpty()) {
            GemiusHitEmitterIntentService.enqueueHit(context, 0, normalUrl);
        }
        // Type 2 is queued even when audienceUrl is empty, because sendHit ignores the passed URL
        // for that type.
        GemiusHitEmitterIntentService.enqueueHit(context, 2, audienceUrl);

        if (exceptionsUrl != null && !exceptionsUrl.isEmpty()) {
            GemiusHitEmitterIntentService.enqueueHit(context, 1, exceptionsUrl);
        }
    }

}
