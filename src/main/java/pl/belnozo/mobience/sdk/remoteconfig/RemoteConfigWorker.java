/*
 * Downloads the remote configuration in a WorkManager job and applies it when it changes. The job
 * merges the "apikey" input into the "user" JSON, encrypts it and POSTs it to the stored
 * "config_url" or ApiConfig's default. A 2xx reply that passes
 * RemoteConfigParserNew.validateConfig and differs from the stored copy is saved, parsed into the
 * main preferences with parseFromMain, and broadcast to MobienceSDKReceiver. Validation failures,
 * non-2xx codes, JSON errors and I/O errors all return Result.retry, so WorkManager reschedules
 * the job with backoff.
 */
package pl.belnozo.mobience.sdk.remoteconfig;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import sdk.core.net.config.ApiConfig;
import app.transition.TransitionUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

import pl.belnozo.mobience.sdk.MobienceSDKReceiver;
import pl.belnozo.mobience.sdk.utils.Utils;

public class RemoteConfigWorker extends Worker {
    /**
     * Input data keys the scheduler must supply: "user" holds JSON object text, and "apikey" is
     * added to it as "api_key".
     */
    public static final String USER_EXTRA = "user";
    public static final String CONFIG_API_KEY_EXTRA = "apikey";

    public static final String LOG_TAG = "RemoteConfigWorker";
    public SharedPreferences prefs;

    public RemoteConfigWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        prefs = context.getSharedPreferences("JRASharedPrefsMain", Context.MODE_PRIVATE);
    }

    @NonNull
    @Override
    public Result doWork() {
        HttpURLConnection urlConnection = null;
        try {
            JSONObject userJson = new JSONObject(getInputData().getString(USER_EXTRA));
            userJson.put("api_key", getInputData().getString(CONFIG_API_KEY_EXTRA));
            byte[] data = Utils.encryption(userJson.toString());
            URL url = new URL(prefs.getString("config_url", ApiConfig.defaultConfigUrl()));
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("User-Agent", Utils.getCustomUserAgent(Utils.getMainPrefs(getApplicationContext())));
            urlConnection.setRequestProperty("Content-Type", "application/x-aes-cbc");
            // Connecting is limited to 3000 ms; a timeout surfaces as an IOException and leads to
            // a retry.
            urlConnection.setConnectTimeout(3000);
            Utils.writeRawBytes(urlConnection, data);
            String msg = "Trying to download config, url: " + url;
            urlConnection.connect();

            TransitionUtils.syncTimeFromHeader(urlConnection, prefs);

            if (urlConnection.getResponseCode() >= 200 && urlConnection.getResponseCode() < 300) {
                String response = Utils.convertStreamToString(urlConnection.getInputStream());
                msg = "Config downloaded with success, response: " + response;
                Utils.log(getApplicationContext(), Log.INFO, "Config downloaded with success", LOG_TAG);
                if(RemoteConfigParserNew.validateConfig(response)) {
                    // isEqualPrevious reads the stored "config_remote", so it must run before the
                    // write below replaces it. A valid response identical apart from "ts" ends as
                    // success without re-parsing or broadcasting.
                    if(!isEqualPrevious(response)) {
                        prefs.edit().putString("config_remote", response).apply();
                        RemoteConfigParserNew.parseFromMain(prefs, response);
                        notifyReceivers(response);
                    }
                    return Result.success();
                }
                Utils.log(getApplicationContext(), Log.ERROR, "Config validation failed", LOG_TAG);
                return retry(new ConfigValidationFailedException("Config validation failed"));
            } else {
                msg = "Config download failed, response code: " + urlConnection.getResponseCode();
                Utils.log(getApplicationContext(), Log.ERROR, "Config download failed, response code: " + urlConnection.getResponseCode(), LOG_TAG);
                return retry(new DownloadConfigResponseException("Config download failed, response code: " + urlConnection.getResponseCode()));
            }
        } catch (JSONException | IOException e) {
            String msg = "Config download exception, reason " + e.getMessage();
            Utils.log(getApplicationContext(), Log.ERROR, "Config download exception, reason " + e.getMessage(), LOG_TAG);
            return retry(e);
        } finally {
            if (urlConnection != null)
                urlConnection.disconnect();
        }
    }

    /**
     * Returns retry whatever the exception; the argument is not inspected.
     */
    private Result retry(Exception e) {
        return Result.retry();
    }

    /**
     * Compares after removing the "ts" key from both, so e.g. {"partnerID":5,"ts":1} and
     * {"partnerID":5,"ts":2} count as equal. When nothing is stored or either side fails to parse,
     * it returns false, so the response is treated as new.
     */
    private boolean isEqualPrevious(String newResponse) {
        try {
            JSONObject newJson = new JSONObject(newResponse);
            newJson.remove("ts");

            JSONObject oldJson = new JSONObject(prefs.getString("config_remote", ""));
            oldJson.remove("ts");

            return oldJson.toString().equals(newJson.toString());
        } catch (JSONException jsonException) {
            return false;
        }
    }

    /**
     * Sends an explicit broadcast to MobienceSDKReceiver with action "pl.belnozo.mobience.config"
     * and the full response under the "config" extra. FLAG_INCLUDE_STOPPED_PACKAGES lets it reach
     * the receiver even if the package is in the stopped state.
     */
    private void notifyReceivers(String newResponse) {
        Intent configIntent = new Intent(getApplicationContext(), MobienceSDKReceiver.class);

        configIntent.setAction("pl.belnozo.mobience.config").addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES).putExtra("config", newResponse);
        getApplicationContext().sendBroadcast(configIntent);
    }
}
