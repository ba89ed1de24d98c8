/*
 * Stores and reads the SDK's hits and logs through one RoomDatabase. The constructor builds four
 * reusable statements on that database: inserts for hits and for logs, a delete of one hit by id,
 * and a delete of logs older than a timestamp. insertHit runs the hit insert inside its own
 * transaction. getHits reads every row of one hit type into FutureHit objects. getLogsCursor
 * returns an open cursor over all logs. Column names and bind positions in the inserts must match
 * the names getHits looks up, so a change to the hits table touches both.
 */
package app.monitor;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import app.monitor.model.FutureHit;
import pl.belnozo.mobience.sdk.room.pojo.MyLog;

/**
 * HitDao in the form Room generates, with its adapters and statements public: the SDK's services
 * run them inside their own transactions.
 */
public final class HitDaoImpl implements HitDao {
    /**
     * Shared by every adapter and statement below, and the source of the transactions and queries
     * in this class.
     */
    public final RoomDatabase database;

    public final EntityInsertionAdapter<FutureHit> insertionAdapterOfFutureHit;

    public final EntityInsertionAdapter<MyLog> insertionAdapterOfMyLog;

    public final EntityDeletionOrUpdateAdapter<FutureHit> hitDeletionAdapter;

    public final SharedSQLiteStatement preparedStmtOfClearOldLogs;

    public HitDaoImpl(@NonNull final RoomDatabase database) {
        this.database = database;
        this.insertionAdapterOfFutureHit = new EntityInsertionAdapter<FutureHit>(database) {
            @Override
            @NonNull
            protected String createQuery() {
                // nullif turns a bound id of 0 into NULL, so an entity whose id was never set is
                // not written with id 0. OR ABORT makes a constraint conflict fail the statement
                // with an exception.
                return "INSERT OR ABORT INTO `hits` (`id`,`dataCollectorName`,`hitTimestamp`,`hitType`,`timestampSynchronized`,`data`,`crypted`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, final FutureHit entity) {
                // Bind positions 1 to 7 follow the column list in createQuery. The boolean crypted
                // is stored as 1 or 0, and getHits reads any non-zero value back as true.
                statement.bindLong(1, entity.id);
                bindString(statement, 2, entity.dataCollectorName);
                statement.bindLong(3, entity.hitTimestamp);
                statement.bindLong(4, entity.hitType);
                statement.bindLong(5, entity.timestampSynchronized);
                bindString(statement, 6, entity.data);
                statement.bindLong(7, entity.crypted ? 1 : 0);
            }
        };
        this.insertionAdapterOfMyLog = new EntityInsertionAdapter<MyLog>(database) {
            @Override
            @NonNull
            protected String createQuery() {
                // Same nullif rule as for hits: a log whose id is 0 is inserted with a NULL id.
                return "INSERT OR ABORT INTO `logs` (`id`,`timestamp`,`level`,`message`,`tag`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, final MyLog entity) {
                statement.bindLong(1, entity.id);
                statement.bindLong(2, entity.timestamp);
                statement.bindLong(3, entity.level);
                bindString(statement, 4, entity.message);
                bindString(statement, 5, entity.tag);
            }
        };
        this.hitDeletionAdapter = new EntityDeletionOrUpdateAdapter<FutureHit>(database) {
            @Override
            @NonNull
            protected String createQuery() {
                // Only the id is bound, so a FutureHit whose other fields are stale still deletes
                // the right row.
                return "DELETE FROM `hits` WHERE `id` = ?";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, final FutureHit entity) {
                statement.bindLong(1, entity.id);
            }
        };
        this.preparedStmtOfClearOldLogs = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            protected String createQuery() {
                // The caller binds the cutoff. The comparison is strict: a log stamped exactly at
                // the cutoff is kept.
                return "DELETE FROM logs WHERE timestamp < ?";
            }
        };
    }

    /**
     * A null Java string is bound as SQL NULL, and getHits turns it back into null through its
     * isNull checks.
     */
    private static void bindString(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    @Override
    public long insertHit(final FutureHit hit) {
        // Room's guard against running this blocking call inside a coroutine transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the
            // finally rolls the transaction back.
            final long _result = insertionAdapterOfFutureHit.insertAndReturnId(hit);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<FutureHit> getHits(final int hitType) {
        // The query object comes from Room's pool and is returned to it by release in the finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM hits WHERE hitType = ?", 1);
        _statement.bindLong(1, hitType);
        database.assertNotSuspendingTransaction();
        // Passing false and null means the cursor is not copied and the query cannot be cancelled.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Indices are looked up once, before the loop. A missing column throws here, before
            // any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "dataCollectorName");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "hitTimestamp");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "hitType");
            final int _cursorIndexOfSynchronized = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampSynchronized");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfCrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "crypted");
            final List<FutureHit> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FutureHit _item = new FutureHit();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                // The text columns data and dataCollectorName may hold NULL. isNull keeps them
                // null instead of passing them to getString.
                _item.dataCollectorName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                _item.hitTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _item.hitType = _cursor.getInt(_cursorIndexOfType);
                _item.timestampSynchronized = _cursor.getInt(_cursorIndexOfSynchronized);
                _item.data = _cursor.isNull(_cursorIndexOfData) ? null : _cursor.getString(_cursorIndexOfData);
                _item.crypted = _cursor.getInt(_cursorIndexOfCrypted) != 0;
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the statement released even when mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Cursor getLogsCursor() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM logs", 0);
        // No row is read here. Rows are fetched as the caller moves the cursor.
        return database.query(_statement);
    }
}
