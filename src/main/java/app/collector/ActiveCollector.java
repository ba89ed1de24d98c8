package app.collector;

import android.content.Context;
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
 * The constructor sets the repository and prefs, so the object is usable at once, with no
 * onReceive step first.
 */
public class ActiveCollector {

    public Context context;
    public HitRepository hitRepository;
    public SharedPreferences prefs;

    public ActiveCollector(final Context context) {
        this.context = context;
        hitRepository = HitRepository.getInstance(context);
        prefs = context.getSharedPreferences("JRASharedPrefsRemote", Context.MODE_PRIVATE);
    }

    /**
     * Each call starts a new thread and nothing waits for it. Null data is not filtered here and
     * is serialized like any other value.
     */
    public void sendAsync(final Object data, final String name) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                long result;

                //noinspection unchecked
                Pair<Long, Boolean> tpair = TransitionUtils.buildTimestampPair(
                        Utils.getMainPrefs(context).getLong("timestamp_synchronizer_delta_t", System.currentTimeMillis())
                );
                FutureHit futureHit = new FutureHit();
                futureHit.dataCollectorName = name;
                futureHit.hitTimestamp = tpair.first;
                futureHit.timestampSynchronized = tpair.second ? 1 : 0;

                // A null result from serialize still leads to both inserts.
                futureHit.data = serialize(data);

                futureHit.hitType = 0; // Gemius hit
                futureHit.crypted = true;
                result = hitRepository.insertHit(futureHit);
                Utils.log(context, Log.INFO,
                        ErrorLogger.newBuilder("Gemius Hit from: ").append(name).append(" result: ").append(result).toString(),
                        "ActiveCollector");
                futureHit.hitType = 2; // log hit
                result = hitRepository.insertHit(futureHit);
                Utils.log(context, Log.INFO,
                        ErrorLogger.newBuilder("Log Hit from: ").append(name).append(" result: ").append(result).toString(),
                        "ActiveCollector");
            }
        });
        thread.start();
    }

    /**
     * Returns null on IOException, including a payload that is not Serializable.
     */
    public final String serialize(Object data) {
        String futureHitData = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream os = new ObjectOutputStream(bos);
            os.writeObject(data);

            byte[] bytes = bos.toByteArray();

            bytes = Utils.encrypt(bytes);
            futureHitData = HitEncoder.encode(bytes);

            os.close();
        } catch (IOException ioe) {
            ErrorLogger.log(ioe, ErrorLogger.newBuilder("preparing data exception, message: "));
        }
        return futureHitData;
    }

}
