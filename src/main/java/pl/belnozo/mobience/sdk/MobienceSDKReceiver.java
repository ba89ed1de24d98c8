package pl.belnozo.mobience.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.transition.TransitionUtils;
import pl.belnozo.mobience.sdk.remoteconfig.RemoteConfigParserNew;

/**
 * Hears the SDK's workers. A new remote config is parsed into the remote preferences, where the
 * hit emitter and the collectors read it; the other news is logged.
 */
public class MobienceSDKReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("pl.belnozo.mobience.config".equals(intent.getAction())) {
            RemoteConfigParserNew.parseFromRemote(context.getSharedPreferences("JRASharedPrefsRemote", Context.MODE_PRIVATE),
                    intent.getStringExtra("config"));
        } else {
            TransitionUtils.recordAction("Received " + intent.getAction());
        }
    }
}
