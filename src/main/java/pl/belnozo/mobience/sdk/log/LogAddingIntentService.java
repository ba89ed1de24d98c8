/*
 * Stores a single MyLog entry in the Room database off the calling thread. enqueueLog puts the log
 * in an intent extra and queues it under a fixed job id. onHandleWork later reads the log back and
 * inserts it through the generated DAO implementation's insertion adapter, inside a transaction
 * that commits only if the insert returns without throwing.
 */
package pl.belnozo.mobience.sdk.log;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import app.monitor.HitDaoImpl;

import pl.belnozo.mobience.sdk.room.HitRoomDatabase;
import pl.belnozo.mobience.sdk.room.pojo.MyLog;

public class LogAddingIntentService extends JobIntentService {

    /**
     * Unique job ID for this service.
     */
    private static final int JOB_ID = 5152777;

    public LogAddingIntentService() {
        super();
    }

    public static void enqueueLog(Context context, MyLog log) {
        Intent intent = new Intent(context, LogAddingIntentService.class);
        // The log is read back with getParcelableExtra, so it travels in the intent as a
        // Parcelable.
        intent.putExtra("logObject", log);
        enqueueWork(context, LogAddingIntentService.class, JOB_ID, intent);
    }

    @Override
    public void onHandleWork(Intent intent) {
        MyLog log = intent.getParcelableExtra("logObject");
        // The cast gives direct access to the implementation's database and insertion adapter; it
        // works only while dbDao returns a HitDaoImpl.
        HitDaoImpl dao = (HitDaoImpl) HitRoomDatabase.getDatabase(getApplicationContext()).dbDao();
        dao.database.assertNotSuspendingTransaction();
        dao.database.beginTransaction();
        try {
            dao.insertionAdapterOfMyLog.insertAndReturnId(log);
            dao.database.setTransactionSuccessful();
        } finally {
            // If the insert throws, setTransactionSuccessful is skipped, and endTransaction then
            // rolls the insert back.
            dao.database.endTransaction();
        }
    }
}
