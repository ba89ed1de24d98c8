/*
 * Background WorkManager job that registers a user with the server. It reads the user JSON from
 * input data under "user", adds advertising identifiers, encrypts it, and POSTs the bytes to
 * /createuser/ on the HTTPS base URL if one containing "https" is configured, otherwise on the
 * HTTP base. On status 200 it reads and logs the body, stores a success flag in shared preferences
 * and broadcasts to MobienceSDKReceiver. Any other status or any exception is logged and turned
 * into a retry, and a connection that was opened is disconnected in finally.
 */
package pl.belnozo.mobience.sdk.user;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import sdk.core.net.config.ApiConfig;
import app.transition.TransitionUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

import pl.belnozo.mobience.sdk.MobienceSDKReceiver;
import pl.belnozo.mobience.sdk.utils.Utils;

public class CreateUserWorker extends Worker {

    public static final String USER_EXTRA = "user";

    public static final String subServer = "/createuser/";

    public static final boolean isNeedCryptor = true;

    public static final String LOG_TAG = "CreateUserWorker";

    public CreateUserWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {

        String urlString = null;
        HttpURLConnection connection = null;

        try {
            // A malformed JSON string throws JSONException, which the generic catch below turns
            // into a retry.
            JSONObject jsonOb = new JSONObject(getInputData().getString(USER_EXTRA));
            //enchance json with identifiers
            Utils.addAdvertisingInfo(jsonOb, getApplicationContext());

            //add crypt info
            byte[] request = Utils.encryption(jsonOb.toString());

            // The HTTPS base wins only when it is non-null and contains "https"; otherwise the
            // HTTP base is used.
            if (ApiConfig.httpsUrl() != null && ApiConfig.httpsUrl().contains("https")) {
                urlString = ApiConfig.httpsUrl() + subServer;
            } else {
                urlString = ApiConfig.httpUrl() + subServer;
            }

            URL url = new URL(urlString);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("User-Agent", Utils.getCustomUserAgent(Utils.getMainPrefs(getApplicationContext())));
            connection.setConnectTimeout(3000);
            // This content type labels the body that Utils.encryption returns.
            connection.setRequestProperty("Content-Type", "application/x-aes-cbc");
            Utils.writeRawBytes(connection, request);

            String connectMessage = "Trying create user, url: " + urlString;
            connection.connect();

            // Called before the status check, so it runs for error responses as well as for 200.
            TransitionUtils.syncTimeFromHeader(connection, getApplicationContext().getSharedPreferences("JRASharedPrefsMain", Context.MODE_PRIVATE));

            // Only 200 counts as success; another 2xx code such as 201 falls into the retry
            // branch.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                BufferedReader in = new BufferedReader(
                        new InputStreamReader(connection.getInputStream()));
                String inputLine;
                StringBuilder response = new StringBuilder();

                // Each line gets a trailing newline, so the logged response ends with one even if
                // the body did not.
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine).append("\n");
                }
                in.close();

                String logMessage = "User created with success, response string: " + response.toString();
                TransitionUtils.recordAction("User created with success");
                Utils.log(getApplicationContext(), Log.INFO, logMessage, LOG_TAG);
                // apply() updates the in-memory preferences at once and writes to disk later, so
                // the flag is already visible when the broadcast below goes out.
                getApplicationContext().getSharedPreferences("JRASharedPrefsMain", Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean("reg_mail_pref_key_success", true)
                        .apply();

                notifyReceivers();

                return Result.success();
            } else {
                String logMessage = "User creation failed, response code: " + connection.getResponseCode();
                Utils.log(getApplicationContext(), Log.ERROR, logMessage, LOG_TAG);
                // WorkManager reschedules the work according to its backoff policy.
                return retry(new CreateUserResponseException(logMessage));
            }

        } catch (IOException e) {
            // IOException covers timeouts, unreachable hosts and stream errors; like every other
            // failure here, it ends in a retry.
            String logMessage = "Create user IO exception, reason " + e.getMessage();
            Utils.log(getApplicationContext(), Log.ERROR, logMessage, LOG_TAG);
            String errorMessage = "EX CampaignClientManagerTask IO exception. Url: " + urlString;
            return retry(e);
        } catch (Exception e) {
            String logMessage = "Create user exception, reason " + e.getMessage();
            Utils.log(getApplicationContext(), Log.ERROR, logMessage, LOG_TAG);
            String errorMessage = "EX CampaignClientManagerTask exception. Url: " + urlString;
            return retry(e);
        } finally {
            // connection is still null when the failure happened before openConnection, for
            // example while parsing the JSON or building the URL.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Returns Result.retry() whatever the exception is; the argument does not affect the outcome.
     */
    private Result retry(Exception exception) {
        return Result.retry();
    }

    private void notifyReceivers() {
        Intent intent = new Intent(getApplicationContext(), MobienceSDKReceiver.class);
        intent.setAction("pl.belnozo.mobience.create.user");
        // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach a package in the stopped state,
        // and the explicit component targets MobienceSDKReceiver only.
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        getApplicationContext().sendBroadcast(intent);
    }
}
