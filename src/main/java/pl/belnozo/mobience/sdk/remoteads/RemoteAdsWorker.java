/*
 * Runs as a WorkManager job that sends the stored user object, encrypted, to the ads keywords
 * endpoint and keeps the reply on disk. The JSON in the "user" input is encrypted and POSTed to
 * the URL held under "ads_download_url" in the main preferences. A 2xx reply whose "keywords"
 * array is well formed is saved with FileStore under "IDsProfiles".
 * RemoteConfigParserNew.reconfigureAdsWorker schedules this worker and supplies its input, and
 * parseAds writes the URL it reads. Every path ends in Result.success, so failures are never
 * retried and the next attempt comes at the next period.
 */
package pl.belnozo.mobience.sdk.remoteads;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.transition.TransitionUtils;
import sdk.core.lib.shared.storage.FileStore;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

import pl.belnozo.mobience.sdk.utils.Utils;

public class RemoteAdsWorker extends Worker {

    /**
     * Main preferences file, the same one RemoteConfigWorker hands to the config parser, so an ads
     * URL written by parseAds is visible here.
     */
    public SharedPreferences prefs;

    public RemoteAdsWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        prefs = context.getSharedPreferences("JRASharedPrefsMain", Context.MODE_PRIVATE);
    }

    @NonNull
    @Override
    public Result doWork() {
        HttpURLConnection urlConnection = null;
        boolean saveAdFile = false;
        String adsResponse = null;
        try {
            byte[] data;

            // The "user" input must be JSON object text; if it is missing or malformed, the
            // JSONException reaches the general catch and the run ends as success without a
            // request.
            JSONObject userObject = new JSONObject(getInputData().getString("user"));
            try {
                data = Utils.encryption(userObject.toString());
            } catch (Exception e) {
                Utils.noOp();
                // An encryption failure ends the run before any connection is opened, still
                // reporting success.
                return Result.success();
            }
            // URL lookup order: the value saved by parseAds, then the mobience.sdk.ads.url system
            // property, then the built-in default.
            URL remoteAdsUrl = new URL(prefs.getString("ads_download_url", System.getProperty("mobience.sdk.ads.url", "https://app.adsdk.example/keywords")));
            urlConnection = (HttpURLConnection) remoteAdsUrl.openConnection();
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Content-Type", "application/json");
            urlConnection.setRequestProperty("Content-Type", "application/x-aes-cbc");
            urlConnection.setRequestProperty("User-agent", Utils.getCustomUserAgent(Utils.getMainPrefs(getApplicationContext())));
            Utils.writeRawBytes(urlConnection, data);
            urlConnection.connect();

            TransitionUtils.syncTimeFromHeader(urlConnection, getApplicationContext().getSharedPreferences("JRASharedPrefsMain", Context.MODE_PRIVATE));

            if (!(urlConnection.getResponseCode() >= 200 && urlConnection.getResponseCode() < 300)) {
                if (urlConnection.getResponseCode() == 400 || urlConnection.getResponseCode() == 404) {
                } else {
                    String msg = "request error, response code: " + urlConnection.getResponseCode() + " message: " + Utils.convertStreamToString(urlConnection.getErrorStream());
                }
            } else {

                String msg = "request success (response code:" + urlConnection.getResponseCode() + ")";

                String response = Utils.convertStreamToString(urlConnection.getInputStream());
                msg = "response from ads worker: " + response;

                if (response != null && !response.isEmpty()) {
                    try {
                        JSONObject adsJson = new JSONObject(response);
                        if (adsJson.has("keywords")) {
                            adsResponse = response;

                            // every keyword entry must carry a name, otherwise the response is not stored
                            JSONArray keywordsArray = adsJson.getJSONArray("keywords");
                            // Each element must be a JSON object with a "name" value; e.g.
                            // {"keywords":[{"name":"a"},{}]} throws on the second element, so
                            // saveAdFile stays false and nothing is written.
                            for (int i = 0; i < keywordsArray.length(); i++) {
                                keywordsArray.getJSONObject(i).getString("name");
                            }
                            saveAdFile = true;
                        }
                    } catch (Exception ex) {
                        Utils.noOp();
                    }

                }
            }
            if (saveAdFile) {
                // The whole raw response text is stored, not only the keywords array.
                FileStore.save("IDsProfiles", adsResponse, getApplicationContext());
            }
            return Result.success();
        } catch (IOException ex) {
            return Result.success();
        } catch (Exception ex) {
            Utils.noOp();
            return Result.success();
        } finally {
            if (urlConnection != null)
                urlConnection.disconnect();
        }
    }
}
