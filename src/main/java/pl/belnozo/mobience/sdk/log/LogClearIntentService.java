/*
 * Deletes old log rows in a background job queued by enqueueClear. onHandleWork computes a cutoff
 * timestamp, binds it to the DAO's prepared clear statement and runs that statement in a
 * transaction. The statement is acquired before the transaction starts and released in the finally
 * block after the transaction ends, so it is returned for reuse even when the update throws.
 */
package pl.belnozo.mobience.sdk.log;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.monitor.HitDao;
import app.monitor.HitDaoImpl;

import pl.belnozo.mobience.sdk.room.HitRoomDatabase;

public class LogClearIntentService extends JobIntentService {

    /**
     * Unique job ID for this service.
     */
    private static final int JOB_ID = 5152774;

    public LogClearIntentService() {
        super();
    }

    public static void enqueueClear(Context context) {
        // The intent carries no data, so the cutoff depends on when the job runs, not when it was
        // queued.
        enqueueWork(context, LogClearIntentService.class, JOB_ID, new Intent());
    }

    @Override
    public void onHandleWork(Intent intent) {
        HitDao dao = HitRoomDatabase.getDatabase(getApplicationContext()).dbDao();
        // logs older than 30 days are removed
        long keepFrom = System.currentTimeMillis() - 2592000000L;
        HitDaoImpl daoImpl = (HitDaoImpl) dao;
        daoImpl.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = daoImpl.preparedStmtOfClearOldLogs.acquire();
        // The cutoff is bound to the statement's first placeholder.
        statement.bindLong(1, keepFrom);
        daoImpl.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            daoImpl.database.setTransactionSuccessful();
        } finally {
            daoImpl.database.endTransaction();
            daoImpl.preparedStmtOfClearOldLogs.release(statement);
        }
    }
}
