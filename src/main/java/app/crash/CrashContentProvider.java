package app.crash;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import app.monitor.HitDao;
import common.ErrorLogger;
import pl.belnozo.mobience.sdk.room.HitRoomDatabase;
import pl.belnozo.mobience.sdk.room.pojo.CrashData;

/**
 * Exposes crashes and hit logs over content URIs. Crashes are kept as one serialized list in a
 * private app file.
 */
public abstract class CrashContentProvider extends ContentProvider {
    private static final String AUTHORITY = ".crashprovider";
    private static final String PATH_CRASH = "crash";
    private static final String PATH_LOGS = "logs";
    private static final int CODE_CRASH = 1;
    private static final int CODE_LOGS = 2;

    public UriMatcher uriMatcher;
    public HitDao dao;

    /**
     * The authority is the package name plus a fixed suffix, e.g. com.example.app.crashprovider,
     * so each host app gets its own.
     */
    public static String getAuthority(final Context context) {
        return context.getPackageName() + AUTHORITY;
    }

    public static String getCrashUri(final Context context) {
        return ErrorLogger.newBuilder("content://").append(getAuthority(context)).append("/").append(PATH_CRASH).toString();
    }

    public static String getLogsUri(final Context context) {
        return ErrorLogger.newBuilder("content://").append(getAuthority(context)).append("/").append(PATH_LOGS).toString();
    }

    @Override
    public boolean onCreate() {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

        Context context = getContext();

        if (context != null) {
            // URIs are only registered when a context exists. Without one, every match is NO_MATCH
            // and the methods below throw.
            uriMatcher.addURI(getAuthority(context), PATH_CRASH, CODE_CRASH);
            uriMatcher.addURI(getAuthority(context), PATH_LOGS, CODE_LOGS);
        }
        dao = HitRoomDatabase.getDatabase(getContext()).dbDao();
        return false;
    }


    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        switch (uriMatcher.match(uri)) {

            case CODE_CRASH:
                Context context = getContext();
                if (context != null) {
                    // Removes the whole crash file. The returned count is always 0, whatever was
                    // removed.
                    File file = new File(context.getFilesDir() + File.separator + "mobigate_data");
                    file.delete();
                }
                return 0;

            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {

        final Context context = getContext();
        // A missing context or null values returns null before the URI is checked, so an unknown
        // URI is not rejected in that case.
        if (context == null || values == null) return null;

        switch (uriMatcher.match(uri)) {

            case CODE_CRASH:

                // Keys absent from values leave the CrashData defaults in place.
                CrashData crash = new CrashData();

                if (values.containsKey("id")) {
                    crash.id = values.getAsLong("id");
                }
                if (values.containsKey("timestamp")) {
                    crash.timestamp = values.getAsLong("timestamp");
                }
                if (values.containsKey("stacktrace")) {
                    crash.stacktrace = values.getAsString("stacktrace");
                }
                if (values.containsKey("device")) {
                    crash.device = values.getAsString("device");
                }
                if (values.containsKey("os_version")) {
                    crash.osVersion = values.getAsString("os_version");
                }
                if (values.containsKey("sdk_version")) {
                    crash.sdkVersion = values.getAsString("sdk_version");
                }
                if (values.containsKey("app_version")) {
                    crash.appVersion = values.getAsString("app_version");
                }

                // Appends to the file-backed list. The returned URI is always null.
                saveCrash(crash);
                context.getContentResolver().notifyChange(uri, null);
                return null;

            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        Context context = getContext();
        if (context == null) return null;
        MatrixCursor matrixCursor;
        switch (uriMatcher.match(uri)) {
            case CODE_CRASH:
                final ArrayList<CrashData> result = readCrashes();
                // Column order must match the add() order used for each row.
                matrixCursor = new MatrixCursor(new String[]{
                        "id",
                        "timestamp",
                        "stacktrace",
                        "device",
                        "os_version",
                        "sdk_version",
                        "app_version"

                });
                // A missing or unreadable file yields an empty cursor that still has these
                // columns.
                ArrayList<CrashData> safeResult = result;
                if (safeResult == null) {
                    safeResult = new ArrayList<>();
                }
                for (CrashData crashData : safeResult) {
                    matrixCursor.newRow()
                            .add(crashData.id)
                            .add(crashData.timestamp)
                            .add(crashData.stacktrace)
                            .add(crashData.device)
                            .add(crashData.osVersion)
                            .add(crashData.sdkVersion)
                            .add(crashData.appVersion);
                }
                return matrixCursor;

            case CODE_LOGS:
                return dao.getLogsCursor();
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }



    /**
     * Returns null when the file is missing or unreadable, or when getContext() is null. On a
     * class mismatch the file is also deleted, so the next save starts a new list.
     */
    public final ArrayList<CrashData> readCrashes() {
        ArrayList<CrashData> result = null;
        try (FileInputStream fis = getContext().openFileInput("mobigate_data");
             ObjectInputStream is = new ObjectInputStream(fis)) {
            result = (ArrayList<CrashData>) is.readObject();
        } catch (InvalidClassException e) {
            // Stored data no longer matches the class, drop the file
            File file = new File(getContext().getFilesDir() + File.separator + "mobigate_data");
            if (file.exists()) {
                file.delete();
            }
        } catch (IOException | ClassNotFoundException | NullPointerException e) {
        }
        return result;
    }

    public synchronized void saveCrash(final CrashData crash) {
        // Every save reads and rewrites the whole list, so the cost grows with the number of
        // stored crashes.
        ArrayList<CrashData> result = readCrashes();
        if (result == null) {
            result = new ArrayList<>();
        }

        result.add(crash);

        // MODE_PRIVATE replaces the previous contents. Write failures are ignored.
        try (FileOutputStream fos = getContext().openFileOutput("mobigate_data", Context.MODE_PRIVATE);
             ObjectOutputStream os = new ObjectOutputStream(fos)) {
            os.writeObject(result);
        } catch (IOException | NullPointerException e) {
        }
    }

}
