package app.collector;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.util.Pair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import app.transition.TransitionUtils;
import app.monitor.HitRepository;
import app.monitor.model.FutureHit;
import app.util.reflect.HitEncoder;
import common.ErrorLogger;
import pl.belnozo.mobience.sdk.utils.Utils;

/**
 * onReceive must run before sendHit, since it sets the context, repository and prefs that sendHit
 * uses.
 */
public abstract class AbstractDataCollector extends BroadcastReceiver {

    public Context context;
    public HitRepository hitRepository;
    public SharedPreferences prefs;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        hitRepository = HitRepository.getInstance(context);
        prefs = context.getSharedPreferences("JRASharedPrefsRemote", Context.MODE_PRIVATE);
    }

    public void sendHit(final Object data, final String name) {
        if (data == null) {
            return;
        }
        String futureHitData = null;
        long result;

        //noinspection unchecked
        Pair<Long, Boolean> tpair = TransitionUtils.buildTimestampPair(
                Utils.getMainPrefs(context).getLong("timestamp_synchronizer_delta_t", System.currentTimeMillis())
        );
        // The stored delta defaults to the current time when absent. The pair supplies the hit
        // time and whether it was synchronized.
        FutureHit futureHit = new FutureHit();
        futureHit.dataCollectorName = name;
        futureHit.hitTimestamp = tpair.first;
        futureHit.timestampSynchronized = tpair.second ? 1 : 0;

        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream os = new ObjectOutputStream(bos);
            os.writeObject(data);

            byte[] bytes = bos.toByteArray();

            bytes = Utils.encrypt(bytes);

            futureHitData = HitEncoder.encode(bytes);

            os.close();
        } catch (IOException ioe) {
            ErrorLogger.log(ioe, ErrorLogger.newBuilder("prepareFutureHitData() stream crashed "));
        }
        // If serialization failed, the hit is still stored, with null data and crypted set.
        futureHit.hitType = 0; // Gemius hit
        futureHit.data = futureHitData;
        futureHit.crypted = true;
        result = hitRepository.insertHit(futureHit);
        Utils.log(context, Log.INFO, "Gemius Hit from: " + name + " result: " + result, "AbstractDataCollectorNew");
        // A second insert with the log type follows. The two calls differ only in hitType.
        futureHit.hitType = 2; // log hit
        result = hitRepository.insertHit(futureHit);
        Utils.log(context, Log.INFO, "Log Hit from: " + name + " result: " + result, "AbstractDataCollectorNew");
    }

}
