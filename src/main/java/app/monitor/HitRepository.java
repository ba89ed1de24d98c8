/*
 * Holds the process's single HitDao, taken from HitRoomDatabase, behind a lazily created
 * singleton.
 */
package app.monitor;

import android.content.Context;

import app.monitor.model.FutureHit;
import pl.belnozo.mobience.sdk.room.HitRoomDatabase;

/**
 * The process-wide access to the SDK's hit store.
 */
public final class HitRepository {
    private static volatile HitRepository instance;

    public final HitDao hitDao;

    private HitRepository(Context context) {
        hitDao = HitRoomDatabase.getDatabase(context).dbDao();
    }

    public static HitRepository getInstance(Context context) {
        // Double-checked locking. The field is volatile, so a thread that sees it non-null also
        // sees the fully built repository. Only the first caller's context is used.
        if (instance == null) {
            synchronized (HitRepository.class) {
                if (instance == null) {
                    instance = new HitRepository(context);
                }
            }
        }
        return instance;
    }

    public long insertHit(FutureHit hit) {
        return hitDao.insertHit(hit);
    }
}
