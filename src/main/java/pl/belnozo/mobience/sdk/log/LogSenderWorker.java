/*
 * Uploads stored log entries to a remote endpoint as a WorkManager job. doWork opens a POST
 * connection, and loadLogs reads every row behind the crash content provider's logs URI into MyLog
 * objects. The whole list is written as one Gson JSON array in UTF-8. A 200 response completes the
 * work, while any other status or an I/O error asks WorkManager to retry. Nothing here removes the
 * logs once they are sent.
 */
package pl.belnozo.mobience.sdk.log;

import common.ErrorLogger;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.crash.CrashContentProvider;

import com.google.gson.Gson;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import java.net.HttpURLConnection;

import pl.belnozo.mobience.sdk.room.pojo.MyLog;
import pl.belnozo.mobience.sdk.utils.Utils;

public class LogSenderWorker extends Worker {

    public LogSenderWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    /**
     * Always returns at least one entry. When the cursor is null or has no rows, a single
     * ERROR-level "DB logs is empty" log is returned, so the server still receives a non-empty
     * array.
     */
    public final List<MyLog> loadLogs() {
        Uri uri = Uri.parse(CrashContentProvider.getLogsUri(getApplicationContext()));
        Cursor c = getApplicationContext().getContentResolver().query(uri, null, null, null, null);
        List<MyLog> logs = new ArrayList<>();
        if (c != null && c.moveToFirst()) {
            do {
                MyLog line = MyLog.fromCursor(c);
                logs.add(line);
            } while (c.moveToNext());
        }


        if (logs.isEmpty()) {
            logs.add(new MyLog(System.currentTimeMillis(), Log.ERROR, "DB logs is empty", "DB logs is empty"));
        }

        // The cursor is closed only after every row has been copied, because fromCursor reads from
        // its current position.
        if (c != null) c.close();
        return logs;
    }

    @NonNull
    @Override
    public Result doWork() {
        URL url = null;
        HttpURLConnection conn = null;
        BufferedWriter writer = null;
        try {
            // The endpoint can be overridden with the "mobience.sdk.log.url" system property; the
            // literal is used only when that property is unset.
            url = new URL(System.getProperty("mobience.sdk.log.url", "https://log.sdk.example:8443/api/v2/monitor/fcmcrashes"));
            conn = (HttpURLConnection) url.openConnection();

            conn.setReadTimeout(5000);
            conn.setConnectTimeout(5000);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            conn.setRequestProperty("Authorization", Utils.getBasicAuthHeader());

            // Opening the output stream starts the request before the logs are loaded, so a failed
            // connection is retried without querying the provider.
            writer = new BufferedWriter(
                    new OutputStreamWriter(conn.getOutputStream(), "UTF-8"));

            List<MyLog> logs = loadLogs();

            Gson gson = new Gson();
            writer.write(gson.toJson(logs));

            writer.flush();

            // Closing here finishes the request body before getResponseCode is read. The finally
            // block closes the writer again, which has no effect on a BufferedWriter that is
            // already closed.
            writer.close();

            int responseCode = conn.getResponseCode();

            if (responseCode == 200) {
                return Result.success();
            } else {
                //not throwing exception, retry
                return Result.retry();
            }

        } catch (IOException e) {
            return Result.retry();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    // A failure while closing is only logged, so it cannot replace the result
                    // already returned.
                    ErrorLogger.log(e, ErrorLogger.newBuilder("Crash during closing buffer message: "));
                }
            }

            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
