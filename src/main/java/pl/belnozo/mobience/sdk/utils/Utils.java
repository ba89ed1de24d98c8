package pl.belnozo.mobience.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.reflect.HitEncoder;
import pl.belnozo.mobience.sdk.MobienceSDK;
import pl.belnozo.mobience.sdk.log.LogAddingIntentService;
import pl.belnozo.mobience.sdk.room.pojo.MyLog;

/**
 * The SDK's shared helpers.
 */
public final class Utils {
    /**
     * AES-128/CBC/PKCS5Padding key and IV (hex) of every payload sent as application/x-aes-cbc and
     * of the stored hits; the SDK's servers decrypt with the same.
     */
    public static final String AES_KEY_HEX = "e8a0b83219b3deb9c0e64519b8f9031a";
    public static final String AES_IV_HEX = "7e5fa7cea4e9cba307e99dedc6b0c8f4";
    /** Basic credentials of the log server, in the same placeholder form as the campaign server's. */
    private static final String LOG_CREDENTIALS = "API_USER:API_PASSWORD";

    private Utils() {
    }

    public static SharedPreferences getMainPrefs(Context context) {
        return context.getSharedPreferences("JRASharedPrefsMain", Context.MODE_PRIVATE);
    }

    /** The hit emitter reads the preferences the remote config copied for the collectors. */
    public static SharedPreferences getHitUserAgentData(Context context) {
        return context.getSharedPreferences("JRASharedPrefsRemote", Context.MODE_PRIVATE);
    }

    public static String getCustomUserAgent(SharedPreferences prefs) {
        return "MobienceSDK (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ") partner/"
                + prefs.getInt("mobience_partner_id", 0);
    }

    /** Writes to the Android log and adds the entry to the SDK's log, which LogSenderWorker sends. */
    public static void log(Context context, int level, String message, String tag) {
        Log.println(level, tag, message);
        LogAddingIntentService.enqueueLog(context, new MyLog(System.currentTimeMillis(), level, message, tag));
    }

    /** Errors the callers already handle; nothing more is done with them. */
    public static void noOp() {
    }

    private static byte[] aes(int mode, byte[] data) throws IOException {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(HitEncoder.fromRadixString(AES_KEY_HEX, 16), "AES"),
                    new IvParameterSpec(HitEncoder.fromRadixString(AES_IV_HEX, 16)));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public static byte[] encrypt(byte[] data) throws IOException {
        return aes(Cipher.ENCRYPT_MODE, data);
    }

    /** The UTF-8 bytes of the text, encrypted. */
    public static byte[] encryption(String text) throws IOException {
        return encrypt(text.getBytes("UTF-8"));
    }

    /** The plain bytes of what encrypt gave. */
    public static byte[] decrypt(byte[] encrypted) throws IOException {
        return aes(Cipher.DECRYPT_MODE, encrypted);
    }

    public static void writeRawBytes(HttpURLConnection connection, byte[] body) throws IOException {
        connection.setDoOutput(true);
        OutputStream out = connection.getOutputStream();
        out.write(body);
        out.close();
    }

    /** The UTF-8 text of the stream, closed after; "" for no stream. */
    public static String convertStreamToString(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }

    public static String md5(String text) {
        try {
            return HitEncoder.toRadixString(MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8")), 16);
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getBasicAuthHeader() {
        return "Basic " + Base64.encodeToString(LOG_CREDENTIALS.getBytes(), Base64.NO_WRAP);
    }

    /** Adds the advertising id (as AdvertisingDownloaderJobIntentService stored it) and the device. */
    public static void addAdvertisingInfo(JSONObject json, Context context) {
        SharedPreferences remote = context.getSharedPreferences("JRASharedPrefsRemote", Context.MODE_PRIVATE);
        try {
            json.put("advertisingID", remote.getString("advertisingID", ""));
            json.put("limitTracking", remote.getBoolean("advertisingID_limitTracking", false));
            json.put("osVersion", Build.VERSION.RELEASE);
            json.put("device", Build.MANUFACTURER + " " + Build.MODEL);
        } catch (JSONException e) {
            noOp();
        }
    }

    public static void addInstallEventInfo(JSONObject json, Context context) throws JSONException {
        try {
            json.put("installTs", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime);
        } catch (PackageManager.NameNotFoundException e) {
            noOp();
        }
    }

    /**
     * Stores the identifiers every request carries: "user_identificator" (the user of the config,
     * ads and user requests) and "hit_identificators" (the head of every hit batch), in both
     * preference files, since the realtime emitter reads the main one and the hit emitter the
     * remote one.
     */
    public static void refreshIdentifiers(Context context) {
        SharedPreferences remote = context.getSharedPreferences("JRASharedPrefsRemote", Context.MODE_PRIVATE);
        JSONObject ids = new JSONObject();
        try {
            ids.put("uai", MobienceSDK.uniqueIdentifier(context));
            ids.put("advertisingID", remote.getString("advertisingID", ""));
            ids.put("packageName", context.getPackageName());
        } catch (JSONException e) {
            noOp();
        }
        String value = ids.toString();
        getMainPrefs(context).edit().putString("user_identificator", value).putString("hit_identificators", value).apply();
        remote.edit().putString("hit_identificators", value).apply();
    }
}
