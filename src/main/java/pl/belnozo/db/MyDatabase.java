/*
 * Room database for the four entity tables, stored in the file named by NAME. Converter's type
 * converters apply to every entity and DAO. Room checks the entity schema against version 1 when
 * the database opens.
 */
package pl.belnozo.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import pl.belnozo.pojo.Immobility;
import pl.belnozo.pojo.NotificationMsg;
import pl.belnozo.pojo.Transition;
import pl.belnozo.pojo.survey.Survey;

@Database(entities = {Survey.class, NotificationMsg.class, Immobility.class, Transition.class}, version = 1, exportSchema = false)
@TypeConverters(Converter.class)
public abstract class MyDatabase extends RoomDatabase {

    // AppModule passes this name to Room.databaseBuilder.
    public static final String NAME = "mobience.db";

    public abstract MyDao myDao();
}
