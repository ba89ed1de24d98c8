package app.monitor;

import android.database.Cursor;

import java.util.List;

import app.monitor.model.FutureHit;

/**
 * The SDK's stored hits and logs. HitRoomDatabase.dbDao() gives its one implementation,
 * HitDaoImpl, whose adapters the SDK's services also use directly.
 */
public interface HitDao {

    long insertHit(FutureHit hit);

    List<FutureHit> getHits(int hitType);

    /** Every stored log, columns id, timestamp, level, message, tag; the caller closes it. */
    Cursor getLogsCursor();
}
