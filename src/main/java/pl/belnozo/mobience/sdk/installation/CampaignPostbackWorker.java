/*
 * Sends the postback URL produced by CampaignClientManagerWorker as a plain GET and reports the
 * outcome to WorkManager. A 200 response succeeds. Any other status or an I/O error asks for a
 * retry, while a URL that cannot be parsed fails permanently, because retrying would not change
 * it. The connection is disconnected in the finally block on every path.
 */
package pl.belnozo.mobience.sdk.installation;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import pl.belnozo.mobience.sdk.utils.Utils;

public class CampaignPostbackWorker extends Worker {

    public CampaignPostbackWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        HttpURLConnection connection = null;
        try {
            // A malformed "postback" value throws MalformedURLException, which the handler below
            // turns into a permanent failure.
            final URL url = new URL(getInputData().getString("postback"));
            connection = (HttpURLConnection) url.openConnection();

            connection.setRequestMethod("GET");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("User-Agent",
                    Utils.getCustomUserAgent(Utils.getMainPrefs(getApplicationContext())));
            connection.setConnectTimeout(5000);

            connection.connect();

            int responseCode = connection.getResponseCode();
            // Only exactly 200 counts as delivered; every other status, including other 2xx codes,
            // is retried.
            if (responseCode == 200) {
                return Result.success();
            } else {
                return Result.retry();
            }
        } catch (MalformedURLException ex) {
            return Result.failure();
        } catch (IOException ex) {
            return Result.retry();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
