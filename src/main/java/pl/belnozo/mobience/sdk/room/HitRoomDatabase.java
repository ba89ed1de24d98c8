package pl.belnozo.mobience.sdk.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.monitor.HitDao;
import app.monitor.HitDaoImpl;
import app.monitor.model.FutureHit;
import pl.belnozo.mobience.sdk.room.pojo.MyLog;

/**
 * The SDK's own database: the hits waiting to be sent and the SDK's log. Crashes are kept apart,
 * in the crash provider's file.
 */
@Database(entities = {FutureHit.class, MyLog.class}, version = 1, exportSchema = false)
public abstract class HitRoomDatabase extends RoomDatabase {
    public static final String NAME = "mobience_sdk.db";

    private static volatile HitRoomDatabase instance;

    private HitDaoImpl dao;

    public static HitRoomDatabase getDatabase(Context context) {
        if (instance == null) {
            synchronized (HitRoomDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), HitRoomDatabase.class, NAME).build();
                }
            }
        }
        return instance;
    }

    public synchronized HitDao dbDao() {
        if (dao == null) {
            dao = new HitDaoImpl(this);
        }
        return dao;
    }
}
