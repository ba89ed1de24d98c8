/*
 * Registers a changed email by posting the user JSON object from the worker input to the
 * change-email endpoint. The input is parsed, advertising info is added to it, and the JSON text
 * is encrypted and sent as the raw body of a POST to the https base URL or the http base URL. A
 * 200 reply sets a success flag in the main preferences. Each outcome maps to a WorkManager
 * result: bad input JSON, a malformed URL or a protocol error ends in failure, while any other
 * status or I/O error asks WorkManager to retry.
 */
package pl.belnozo.mobience.sdk.email;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import sdk.core.net.config.ApiConfig;
import app.transition.TransitionUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

import pl.belnozo.mobience.sdk.utils.Utils;

public class ChangeEmailWorker extends Worker {

    public final static String LOG_TAG = "ChangeEmailWorker";
    public static final String USER_EXTRA = "user";
    public static final String CONFIG_EMAIL_EXTRA = "email";
    /**
     * Path segment with a leading and trailing slash, appended directly to the chosen base URL.
     */
    public static final String subServer = "/changeemail/";

    public final boolean isNeedCryptor = true;
    public SharedPreferences prefs;

    public ChangeEmailWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        // Opens the main preferences file, but doWork reads and writes that file through the
        // application context and does not use this field.
        prefs = context.getSharedPreferences("JRASharedPrefsMain", Context.MODE_PRIVATE);
    }

    @NonNull
    @Override
    public Result doWork() {
        JSONObject json;
        try {
            // The input under USER_EXTRA must be a JSON object string. A parse error returns
            // failure rather than retry, because running again with the same input cannot succeed.
            json = new JSONObject(getInputData().getString(USER_EXTRA));
        } catch (JSONException e) {
            return Result.failure();
        }

        HttpURLConnection urlConnection = null;
        try {
            Utils.addAdvertisingInfo(json, getApplicationContext());
            String jsonString = json.toString();
            // Only the encrypted bytes are sent; the plain jsonString is used just to build a log
            // string.
            byte[] jsonArgument = Utils.encryption(jsonString);

            URL registerUrl;

            if (ApiConfig.httpsUrl() != null && ApiConfig.httpsUrl().contains("https")) {
                registerUrl = new URL(ApiConfig.httpsUrl() + subServer);
            } else {
                registerUrl = new URL(ApiConfig.httpUrl() + subServer);
            }

            String registerUrlLog = "subserver:"+subServer+" register url:  " + registerUrl;
            String jsonStringLog = "subserver:"+subServer+" json string input: " + jsonString;

            urlConnection = (HttpURLConnection) registerUrl.openConnection();
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("User-Agent", Utils.getCustomUserAgent(Utils.getMainPrefs(getApplicationContext())));
            // A connect timeout raises an IOException, which reaches the retry branch below.
            urlConnection.setConnectTimeout(3000);
            // The content type marks the body as AES-CBC data, matching the output of
            // Utils.encryption.
            urlConnection.setRequestProperty("Content-Type", "application/x-aes-cbc");
            Utils.writeRawBytes(urlConnection, jsonArgument);
            urlConnection.connect();

            // The time sync runs before the status check, so it happens for any response that
            // arrives, successful or not.
            TransitionUtils.syncTimeFromHeader(urlConnection, getApplicationContext().getSharedPreferences("JRASharedPrefsMain", Context.MODE_PRIVATE));

            // Only exactly 200 counts as success; any other code, including other 2xx codes, leads
            // to a retry.
            if(urlConnection.getResponseCode() == 200){

                BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                StringBuilder sb = new StringBuilder();

                String line;
                // The whole response body is read into memory, with a newline after each line,
                // before the success flag is stored.
                while ((line = in.readLine()) != null) {
                    sb.append(line).append("\n");
                }

                in.close();
                String clientManagerRegistrationResponse = sb.toString();

                String responseLog = "subserver:"+subServer+" client manager register code 200: " + clientManagerRegistrationResponse;

                // The flag is written asynchronously with apply(); success is returned without
                // waiting for the write.
                getApplicationContext().getSharedPreferences("JRASharedPrefsMain", Context.MODE_PRIVATE).edit()
                        .putBoolean("reg_mail_pref_key_success", true)
                        .apply();
                return Result.success();
            } else {
                String errorServerResponse = Utils.convertStreamToString(urlConnection.getErrorStream());
                String errorLog = "subserver:"+subServer+" client manager register code 500: " + errorServerResponse;

                return Result.retry();
            }
        } catch (MalformedURLException | ProtocolException e) {
            String errorLog = "Change email worker exception " + e.getMessage();
            return Result.failure();
        } catch (IOException e) {
            String errorLog = "Change email worker exception " + e.getMessage();
            return Result.retry();
        } finally {
            // The connection is released on every exit after it has been opened, including the
            // early returns.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }

}
