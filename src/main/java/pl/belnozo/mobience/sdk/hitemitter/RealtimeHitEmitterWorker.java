/*
 * Sends a single realtime hit, supplied through the worker input, straight to the realtime URL
 * stored in the main preferences. doWork checks that the URL and the hit identifiers are present.
 * buildHitPayload wraps the hit in the identifier JSON, the service's compressAndEncode compresses
 * and encrypts it, and sendRealtimeHit delivers it as a GET query. A 2xx reply returns success and
 * broadcasts a "realtime sent" action to the SDK receiver; a failed send returns retry.
 */
package pl.belnozo.mobience.sdk.hitemitter;

import common.ErrorLogger;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.transition.TransitionUtils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.belnozo.mobience.sdk.MobienceSDKReceiver;
import pl.belnozo.mobience.sdk.utils.Utils;

public class RealtimeHitEmitterWorker extends Worker {

    public SharedPreferences prefs;
    /**
     * Set when the worker is built and used only in log messages.
     */
    public long startTime;

    public RealtimeHitEmitterWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        prefs = context.getSharedPreferences("JRASharedPrefsMain", Context.MODE_PRIVATE);
        startTime = System.currentTimeMillis();
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            String reqLog = "Send event data to server";
            TransitionUtils.recordAction(reqLog);
            String realtimeHitsUrl = prefs.getString("realtimeGemiusUrls", "");
            String hitIdentificators = prefs.getString("hit_identificators", "");

            // A missing realtime URL or missing identifiers returns retry rather than failure, so
            // the work runs again later when preferences may be set.
            if (realtimeHitsUrl != null && !realtimeHitsUrl.isEmpty() && hitIdentificators != null && !hitIdentificators.isEmpty()) {
                String jsonString = buildHitPayload(hitIdentificators);
                Pair<String, Boolean> encrypted = GemiusHitEmitterIntentService.compressAndEncode(jsonString);
                // A null result means compression or encryption threw an IOException, which leads
                // to failure.
                if (encrypted != null) {
                    boolean sendStatus = sendRealtimeHit(realtimeHitsUrl, encrypted.first, encrypted.second);

                    if (sendStatus) {
                        String eventLog = "Sended successfully realtime event to server " + startTime;
                        String tagEvent = "RealtimeHitEmitterWorker";
                        Utils.log(getApplicationContext(), Log.WARN, eventLog, tagEvent);
                    } else {
                        String eventLog = "Error sending realtime event to server " + startTime;
                        String tagEvent = "RealtimeHitEmitterWorker";
                        Utils.log(getApplicationContext(), Log.WARN, eventLog, tagEvent);
                    }

                    // A failed send returns retry, so WorkManager rebuilds the payload with a new
                    // deviceTs on the next attempt.
                    return sendStatus ? Result.success() : Result.retry();
                }
                return Result.failure();
            } else {
                return Result.retry();
            }
        } catch (JSONException e) {
            ErrorLogger.newBuilder("Creating hit error occured, message: ").append(e.getMessage()).toString();
            return Result.failure();
        }
    }

    /**
     * The whole encoded payload goes into the query with no length split. The compression flag
     * becomes arg "3" or "1" and also selects the Content-Type and Content-Encoding headers.
     */
    public final boolean sendRealtimeHit(String realtimeHitsUrl, String encoded, boolean isGZIP) {
        String requestUrl = realtimeHitsUrl + "&extra=" + encoded + "&arg=" + (isGZIP ? "3" : "1");
        HttpURLConnection urlConnection = null;
        BufferedInputStream responseStream = null;

        String errorLog;

        try {
            URL url = new URL(requestUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setRequestProperty("Content-Type", isGZIP ? "application/x-aes-cbc" : "application/json");
            urlConnection.setRequestProperty("User-Agent", Utils.getCustomUserAgent(Utils.getMainPrefs(getApplicationContext())));
            if (isGZIP) {
                urlConnection.setRequestProperty("Content-Encoding", "gzip");
            }
            urlConnection.setConnectTimeout(60000);
            urlConnection.connect();
            // A non-2xx status returns false before the broadcast, so the broadcast is sent only
            // after a 2xx response.
            if (urlConnection.getResponseCode() < 200 || urlConnection.getResponseCode() >= 300) {
                String status = " failed, response code: " + urlConnection.getResponseCode();
                errorLog = status;
                responseStream = new BufferedInputStream(urlConnection.getErrorStream());
                return false;
            } else {
                String statusLog = "request has been sent successfully (response code:" + urlConnection.getResponseCode() + ")";
                errorLog = statusLog;
                responseStream = new BufferedInputStream(urlConnection.getInputStream());
            }
            Intent intent = new Intent(getApplicationContext(), MobienceSDKReceiver.class);
            intent.setAction("pl.belnozo.mobience.realtime.sent");
            // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach the receiver even when its
            // app is in the stopped state.
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            getApplicationContext().sendBroadcast(intent);

        } catch (Throwable t) {
            String errorLogException = "EX sendMobileTrackingHit - HTTP request exception, message: " + t.getMessage();
            Utils.noOp();
            return false;
        } finally {
            if (responseStream != null) {
                try {
                    responseStream.close();
                } catch (IOException e) {
                }
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        // Reached only after a 2xx response and the broadcast.
        return true;
    }

    /**
     * Throws JSONException when hitIdentifiers is not a JSON object. The hits array always has
     * exactly one element, built from the "hit" and "collector_name" input values.
     */
    public final String buildHitPayload(String hitIdentifiers) throws JSONException {
        JSONObject identyficatorJson = new JSONObject(hitIdentifiers);
        // Install event info is added only when the input sets include_install_ts; the flag
        // defaults to false.
        if (this.getInputData().getBoolean("include_install_ts", false)) {
            Utils.addInstallEventInfo(identyficatorJson, getApplicationContext());
            Utils.log(getApplicationContext(), Log.WARN, ErrorLogger.newBuilder("Added install ts header ").append(startTime).toString(), "RealtimeHitEmitterWorker");
        }
        long deviceTs = System.currentTimeMillis();
        identyficatorJson.put("deviceTs", deviceTs);
        JSONArray hitsArray = new JSONArray();
        // The stored delta is read with the current time as the default when it is missing. The
        // pair's first value becomes "ts", and its second value decides whether locTs is added.
        Pair<Long, Boolean> hitTimeData = TransitionUtils.buildTimestampPair(prefs.getLong("timestamp_synchronizer_delta_t", System.currentTimeMillis()));
        JSONObject hitJson = new JSONObject();
        hitJson.put("ts", hitTimeData.first);
        if (hitTimeData.second) {
            hitJson.put("locTs", true);
        }
        Object objAfterJSON = TransitionUtils.toJsonValue(getInputData().getString("hit"));
        // The collector name from the input is the key for the hit's JSON value inside the single
        // hit object.
        hitJson.put(getInputData().getString("collector_name"), objAfterJSON);
        hitsArray.put(hitJson);

        identyficatorJson.put("hits", hitsArray);
        return identyficatorJson.toString();
    }
}
