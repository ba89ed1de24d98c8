package app.collector;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.transition.TransitionUtils;
import app.monitor.HitRepository;
import app.monitor.model.FutureHit;
import app.util.reflect.HitEncoder;
import common.ErrorLogger;
import pl.belnozo.mobience.sdk.utils.Utils;

/**
 * Send methods store payloads as encrypted, encoded hits. Subclasses must override onHandleWork,
 * because the base version throws.
 */
public class JobDataCollector extends JobIntentService {

    public HitRepository hitRepository;
    public SharedPreferences prefs;

    @Override
    public void onCreate() {
        super.onCreate();
        prefs = getApplicationContext().getSharedPreferences("JRASharedPrefsRemote", Context.MODE_PRIVATE);
        hitRepository = HitRepository.getInstance(getApplicationContext());
    }

    /**
     * Reaching this means the subclass did not override it.
     */
    protected void onHandleWork(@NonNull Intent intent) {
        throw new AbstractMethodError();
    }

    public void sendData(final Object data, final String name) {
        if (data == null) {
            return;
        }

        String futureHitData = null;
        long result;

        //noinspection unchecked
        Pair<Long, Boolean> tpair = TransitionUtils.buildTimestampPair(
                Utils.getMainPrefs(this).getLong("timestamp_synchronizer_delta_t", System.currentTimeMillis())
        );
        FutureHit futureHit = new FutureHit();
        futureHit.dataCollectorName = name;
        futureHit.hitTimestamp = tpair.first;
        futureHit.timestampSynchronized = tpair.second ? 1 : 0;

        // If serialization fails, data stays null and both hits are still inserted.
        futureHitData = serialize(data);
        futureHit.hitType = 0; // Gemius hit
        futureHit.data = futureHitData;
        futureHit.crypted = true;
        result = hitRepository.insertHit(futureHit);
        Utils.log(getApplicationContext(), Log.INFO, "Gemius Hit from: " + name + " result: " + result, "AbstractJobIntentService");
        futureHit.hitType = 2; // log hit
        result = hitRepository.insertHit(futureHit);
        Utils.log(getApplicationContext(), Log.INFO, "Log Hit from: " + name + " result: " + result, "AbstractJobIntentService");

    }

    /**
     * A null dataSet throws, and an empty one returns without writes. Each map gets its own
     * timestamp and two hits, of type 0 and type 2.
     */
    public void sendMapHits(ArrayList<Map<String, Object>> dataSet, final String name) {
        if (dataSet.isEmpty()) {
            return;
        }

        String futureHitData = null;
        long result;

        for (Map<String, Object> data : dataSet) {

            //noinspection unchecked
            Pair<Long, Boolean> tpair = TransitionUtils.buildTimestampPair(
                    Utils.getMainPrefs(this).getLong("timestamp_synchronizer_delta_t", System.currentTimeMillis())
            );
            FutureHit futureHit = new FutureHit();
            futureHit.dataCollectorName = name;
            futureHit.hitTimestamp = tpair.first;
            futureHit.timestampSynchronized = tpair.second ? 1 : 0;

            futureHitData = serialize(data);

            futureHit.hitType = 0; // Gemius hit
            futureHit.data = futureHitData;
            futureHit.crypted = true;
            result = hitRepository.insertHit(futureHit);
            Utils.log(getApplicationContext(), Log.INFO, "Gemius Hit from: " + name + " result: " + result, "AbstractJobIntentService");
            futureHit.hitType = 2; // log hit
            result = hitRepository.insertHit(futureHit);
            Utils.log(getApplicationContext(), Log.INFO, "Log Hit from: " + name + " result: " + result, "AbstractJobIntentService");
        }
    }

    /**
     * Same behaviour as sendMapHits, limited to HashMap elements.
     */
    public void sendHits(ArrayList<HashMap<String, Object>> dataSet, final String name) {
        if (dataSet.isEmpty()) {
            return;
        }

        String futureHitData = null;
        long result;

        for (HashMap<String, Object> data : dataSet) {

            //noinspection unchecked
            Pair<Long, Boolean> tpair = TransitionUtils.buildTimestampPair(
                    Utils.getMainPrefs(this).getLong("timestamp_synchronizer_delta_t", System.currentTimeMillis())
            );
            FutureHit futureHit = new FutureHit();
            futureHit.dataCollectorName = name;
            futureHit.hitTimestamp = tpair.first;
            futureHit.timestampSynchronized = tpair.second ? 1 : 0;

            futureHitData = serialize(data);

            futureHit.hitType = 0; // Gemius hit
            futureHit.data = futureHitData;
            futureHit.crypted = true;
            result = hitRepository.insertHit(futureHit);
            Utils.log(getApplicationContext(), Log.INFO, "Gemius Hit from: " + name + " result: " + result, "AbstractJobIntentService");
            futureHit.hitType = 2; // log hit
            result = hitRepository.insertHit(futureHit);
            Utils.log(getApplicationContext(), Log.INFO, "Log Hit from: " + name + " result: " + result, "AbstractJobIntentService");
        }
    }

    /**
     * Stores a single hit of type 1. No log-type hit is written, unlike sendData.
     */
    public void sendCrash(final Object data, final String name) {
        if (data == null) {
            return;
        }

        String crashData = null;
        long result;

        //noinspection unchecked
        Pair<Long, Boolean> tpair = TransitionUtils.buildTimestampPair(
                Utils.getMainPrefs(this).getLong("timestamp_synchronizer_delta_t", System.currentTimeMillis())
        );
        FutureHit futureHit = new FutureHit();
        futureHit.dataCollectorName = name;
        futureHit.hitTimestamp = tpair.first;
        futureHit.timestampSynchronized = tpair.second ? 1 : 0;

        crashData = serialize(data);

        futureHit.hitType = 1; // crash hit
        futureHit.data = crashData;
        futureHit.crypted = true;
        result = hitRepository.insertHit(futureHit);
        Utils.log(getApplicationContext(), Log.INFO, "Crash Hit from: " + name + " result: " + result, "AbstractJobIntentService");
    }

    /**
     * Java-serializes the data, encrypts it, then encodes it to a string. Returns null on
     * IOException, which includes a payload that is not Serializable.
     */
    public final String serialize(Object data) {
        String serializedData = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream os = new ObjectOutputStream(bos);
            os.writeObject(data);

            byte[] bytes = bos.toByteArray();

            bytes = Utils.encrypt(bytes);
            serializedData = HitEncoder.encode(bytes);

            os.close();
        } catch (IOException ioe) {
            ErrorLogger.log(ioe, ErrorLogger.newBuilder("Crash during preparing hit data, message: "));
        }
        return serializedData;
    }

}
