/*
 * Turns an install referrer query string into a postback URL as a WorkManager job. doWork parses
 * the "referrer" input into referrerParams and fetches a campaign description for the referrer's
 * channel id. It takes the URL in that description's "event" field, overwrites those of its query
 * parameters that also appear in the referrer, and rebuilds the URL with the merged parameters.
 * The result is returned under the output key "postback", the same key CampaignPostbackWorker
 * reads as input. A non-200 status, an I/O error or a JSON error each ask WorkManager to retry.
 */
package pl.belnozo.mobience.sdk.installation;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import sdk.core.net.config.ApiConfig;
import app.transition.TransitionUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pl.belnozo.mobience.sdk.utils.Utils;

public class CampaignClientManagerWorker extends Worker {

    /**
     * Filled from the "referrer" input at the start of each doWork run.
     */
    public HashMap<String, String> referrerParams;

    public CampaignClientManagerWorker(@NonNull Context context,
        @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        String referrerQuery = getInputData().getString("referrer");
        referrerParams = TransitionUtils.parseQueryParams(referrerQuery);

        HttpURLConnection conn = null;
        try {

            // A missing channel id becomes an empty string, so the placeholder in the campaign URL
            // is still replaced rather than sent as is.
            String channelId = referrerParams.get("jra_channel_id");
            if (channelId == null) {
                channelId = "";
            }

            String campaignUrl = ApiConfig.campaignUrl().replace("{%CHANNEL%}", channelId);

            URL url = new URL(campaignUrl);
            conn = (HttpURLConnection) url.openConnection();

            conn.setRequestMethod("GET");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setRequestProperty("User-Agent",
                Utils.getCustomUserAgent(Utils.getMainPrefs(getApplicationContext())));
            conn.setRequestProperty("Authorization",
                "Basic " + Base64.encodeToString("API_USER:API_PASSWORD".getBytes(),
                    Base64.NO_WRAP));

            // Only the connect timeout is set here; reads use the connection's default.
            conn.setConnectTimeout(3000);

            conn.connect();

            int responseCode = conn.getResponseCode();

            if (responseCode == 200) {
                String response = Utils.convertStreamToString(conn.getInputStream());

                JSONObject obj = new JSONObject(response);
                // getString throws JSONException when "event" is absent or null; that is caught
                // below and becomes a retry.
                String jra = obj.getString("event");
                Map<String, String> params = TransitionUtils.parseQueryParams(jra);

                // values from the referrer override the event's own parameters
                Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> next = iterator.next();
                    for (Map.Entry<String, String> nextIn : referrerParams.entrySet()) {
                        if (next.getKey().equals(nextIn.getKey())) {
                            params.put(next.getKey(), nextIn.getValue());
                        }
                    }
                }

                // Only protocol, host and path are carried over, so the event URL's original query
                // is dropped and the merged parameters are appended afresh. appendQueryParameter
                // encodes each key and value.
                URL mUrl = new URL(jra);
                Uri uri = new Uri.Builder().scheme(mUrl.getProtocol())
                    .encodedAuthority(mUrl.getHost())
                    .path(mUrl.getPath())
                    .build();

                Uri.Builder uriBuilder = uri.buildUpon();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
                }

                uri = uriBuilder.build();

                // The rebuilt URL is handed on as the work's output data, under the key the
                // postback worker expects.
                Data dataObj = new Data.Builder().putString("postback", uri.toString()).build();

                return Result.success(dataObj);
            } else {
                return Result.retry();
            }
        } catch (IOException | JSONException e) {
            // A malformed event URL is a MalformedURLException, which is an IOException, so it
            // also ends in a retry here.
            return Result.retry();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
