/*
 * Room builds the abstract methods from their annotations and queries. findSurveyById wraps
 * loadSurveyById in an RxJava Maybe. Survey inserts use REPLACE, so saving a survey whose primary
 * key already exists overwrites that row. The other inserts use Room's default ABORT, which throws
 * on a key clash.
 */
package pl.belnozo.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import io.reactivex.Maybe;
import pl.belnozo.pojo.Immobility;
import pl.belnozo.pojo.NotificationMsg;
import pl.belnozo.pojo.Transition;
import pl.belnozo.pojo.survey.Survey;

/**
 * The app's stored surveys, pushed messages ("laps"), immobility periods and activity transitions.
 * Every call but the LiveData ones runs on the caller's thread, which must not be the main one.
 */
@Dao
public abstract class MyDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertSurvey(Survey survey);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertSurveys(List<Survey> surveys);

    @Query("DELETE FROM surveys")
    public abstract void deleteSurveys();

    /**
     * The LiveData reruns the query whenever the surveys table changes; getSavedSurveys is the
     * one-shot form.
     */
    @Query("SELECT * FROM surveys")
    public abstract LiveData<List<Survey>> getAllSurveys();

    @Query("SELECT * FROM surveys")
    public abstract List<Survey> getSavedSurveys();

    /**
     * Returns null when no row matches.
     */
    @Query("SELECT * FROM surveys WHERE surveyId = :surveyId")
    public abstract Survey loadSurveyById(long surveyId);

    /**
     * Completes empty when no survey has that id.
     */
    public Maybe<Survey> findSurveyById(long surveyId) {
        // The query runs when the Maybe is subscribed, on the subscriber's thread, not when this
        // method is called.
        return Maybe.fromCallable(() -> loadSurveyById(surveyId));
    }

    @Query("DELETE FROM surveys WHERE surveyId = :surveyId")
    public abstract int deleteSurvey(long surveyId);

    @Insert
    public abstract void insertLap(NotificationMsg msg);

    /**
     * The highest id comes first.
     */
    @Query("SELECT * FROM notifications ORDER BY id DESC")
    public abstract LiveData<List<NotificationMsg>> getAllLaps();

    @Insert
    public abstract void insertImmobility(Immobility immobility);

    @Query("SELECT * FROM immobility")
    public abstract List<Immobility> getSavedImmobility();

    /**
     * Rows are matched by primary key, and list entries with no row are skipped.
     */
    @Delete
    public abstract void deleteImmobility(List<Immobility> list);

    @Insert
    public abstract void insertTransition(Transition transition);

    @Query("SELECT * FROM transitions")
    public abstract List<Transition> getSavedTransitions();

    @Delete
    public abstract void deleteTransition(List<Transition> list);
}
