/*
 * Uploads the stored hits of one type from HitRepository in a single batch. enqueueHit queues an
 * intent carrying the hit type and server URL. onHandleWork loads all hits of that type, decrypts
 * the encrypted ones, and wraps them in a JSON object built from the identifiers in the remote
 * preferences. That JSON is compressed and encrypted by compressAndEncode and then sent by
 * sendHit, either in one request or, for long payloads of types other than 2, in numbered parts.
 * The loaded hits are deleted only when every request succeeded. The remotePrefs field is assigned
 * in onHandleWork and read by sendHit, so sendHit depends on onHandleWork having run first.
 */
package pl.belnozo.mobience.sdk.hitemitter;

import common.ErrorLogger;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import app.monitor.HitDaoImpl;
import app.monitor.HitRepository;
import app.monitor.model.FutureHit;
import app.transition.TransitionUtils;
import app.util.reflect.HitEncoder;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.belnozo.mobience.sdk.utils.Utils;

public class GemiusHitEmitterIntentService extends JobIntentService {

    /**
     * JobIntentService needs the same job id for every enqueueWork call for a given class, so all
     * hit types share this one.
     */
    private static final int JOB_ID = 5152775;

    /**
     * Indexed directly by hitType, so only types 0, 1 and 2 are valid; any other value throws
     * ArrayIndexOutOfBoundsException at the lookup in onHandleWork.
     */
    public final String[] hitEmitterNames = new String[] { "NewGemiusHitEmitterManager", "NewCrashHitEmitterManager", "HitEmitterManager"};
    public SharedPreferences remotePrefs;

    /**
     * Upper limit on the encoded payload length for a single request of types 0 and 1; type 2 is
     * never split.
     */
    private static final int MAX_CHARACTERS = 2000;

    public GemiusHitEmitterIntentService() {
        super();
    }

    /**
     * Each call enqueues separate work, so one broadcast can queue one job per hit type.
     */
    public static void enqueueHit(Context context, int hitType, String serverUrl){
        Intent intent = new Intent(context, GemiusHitEmitterIntentService.class);
        intent.putExtra("hitType", hitType);
        intent.putExtra("serverUrl", serverUrl);
        JobIntentService.enqueueWork(context, GemiusHitEmitterIntentService.class, JOB_ID, intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onHandleWork(@NonNull Intent intent) {

        HitRepository hitRepository = HitRepository.getInstance(getApplicationContext());
        remotePrefs = getApplicationContext().getSharedPreferences("JRASharedPrefsRemote", MODE_PRIVATE);

        // A missing hitType extra defaults to 0.
        int hitType = intent.getIntExtra("hitType", 0);
        String serverUrl = intent.getStringExtra("serverUrl");

        // hitsToRemove keeps every loaded hit and is the list that gets deleted, so hits that fail
        // decryption and are left out of the payload are still deleted after a successful send.
        // The copy holds the same objects, so replacing hit.data below also changes the entries in
        // hitsToRemove.
        List<FutureHit> hitsToRemove = hitRepository.hitDao.getHits(hitType);
        List<FutureHit> hits = new ArrayList<>(hitsToRemove);

        String hitEmitterName = hitEmitterNames[hitType];

        ErrorLogger.newBuilder("Hits number to send: ").append(hits.size()).toString();

        if (hits.size() > 0) {

            // decrypt any encrypted hits

            List<FutureHit> decryptedHits = new ArrayList<>();

            for (FutureHit hit : hits) {
                String data = null;
                // Encrypted hit data goes through HitEncoder.decode, then Utils.decrypt, then Java
                // deserialization, then conversion to a JSON value. If any step throws or the
                // conversion yields null, data stays null and the hit is skipped.
                if (hit.crypted) {
                    String hitData = hit.data;
                    try {
                        ByteArrayInputStream bais = new ByteArrayInputStream(Utils.decrypt(HitEncoder.decode(hitData)));
                        ObjectInputStream ois = new ObjectInputStream(bais);
                        Object objForJSON = ois.readObject();
                        ois.close();
                        bais.close();
                        Object objAfterJSON = TransitionUtils.toJsonValue(objForJSON);
                        if (objAfterJSON != null) data = objAfterJSON.toString();
                    } catch (IOException | ClassNotFoundException e) {
                        ErrorLogger.log(e, ErrorLogger.newBuilder("EX decrypt() Exception: "));
                    }
                    if (data != null) {
                        hit.data = data;
                        decryptedHits.add(hit);
                    }
                } else
                    decryptedHits.add(hit);
            }

            String jsonString = null;

            if (decryptedHits.size() > 0) {

                // The stored identifiers must be a JSON object string. The empty default makes the
                // constructor throw JSONException, which leaves jsonString null, so nothing is
                // sent and the hits are kept.
                String identyficatorStr = remotePrefs.getString("hit_identificators", "");
                try {
                    JSONObject identyficatorJson = new JSONObject(identyficatorStr);
                    // The same device timestamp is stamped once on the whole batch, next to the
                    // identifiers.
                    long deviceTs = System.currentTimeMillis();
                    identyficatorJson.put("deviceTs", deviceTs);
                    JSONArray hitsArray = new JSONArray();
                    for (FutureHit decryptedHit : decryptedHits) {
                        JSONObject hitJson = new JSONObject();
                        hitJson.put("ts", decryptedHit.hitTimestamp);
                        // locTs is set from each hit's own hitType field, not from the type of the
                        // batch being sent.
                        if (decryptedHit.hitType == 1) {
                            hitJson.put("locTs", true);
                        }
                        Object objAfterJSON = TransitionUtils.toJsonValue(decryptedHit.data);
                        // A hit whose data converts to null is left out of the array without
                        // stopping the batch.
                        if (objAfterJSON != null) {
                            hitJson.put(decryptedHit.dataCollectorName, objAfterJSON);
                            hitsArray.put(hitJson);
                        } else {
                            String hitNotSentLog = hitEmitterNames[hitType];
                        }
                    }
                    identyficatorJson.put("hits", hitsArray);

                    jsonString = identyficatorJson.toString();

                } catch (JSONException e) {
                    //
                }

                // Stays false when no payload could be built, so the hits are kept for a later run.
                boolean hitSentSuccessfully = false;

                if (jsonString != null) {
                    // compressAndEncode returns null on an IOException; in that case, or if the
                    // encoded string is null, nothing is sent and the hits remain.
                    Pair<String, Boolean> compressed = compressAndEncode(jsonString);
                    boolean isCompressed;
                    if (compressed != null && compressed.first != null) {
                        isCompressed = compressed.second;
                        // Type 2 sends the whole encoded payload in one request, whatever its
                        // length.
                        if (hitType == 2) {
                            Utils.log(getApplicationContext(), Log.VERBOSE, "Send hit data to log server", "GemiusHitEmitterIntentService");
                            hitSentSuccessfully = sendHit(serverUrl, compressed.first, isCompressed, null, hitType);
                        } else {
                            // long payloads are sent in numbered parts of MAX_CHARACTERS
                            if (compressed.first.length() > MAX_CHARACTERS) {
                                // With an encoded length of 4500, there are 4500/2000 = 2 full
                                // parts and a remainder of 500, so the count is 3. The parts are
                                // [0,2000), [2000,4000) and [4000,4500), tagged "1-3_md5",
                                // "2-3_md5" and "3-3_md5", where md5 is the hash of the whole
                                // encoded string and is shared by all parts.
                                String extra = compressed.first;
                                String md5 = Utils.md5(extra);
                                int extraLength = extra.length();
                                int extraPartCount = extraLength / MAX_CHARACTERS;
                                int extraPartDiv = extraLength % MAX_CHARACTERS;
                                if (extraPartDiv > 0)
                                    extraPartCount++;
                                String[] parts = new String[extraPartCount];
                                String[] arguments = new String[extraPartCount];
                                for (int i = 0; i < extraLength / MAX_CHARACTERS; i++) {
                                    parts[i] = extra.substring(i * MAX_CHARACTERS, (i + 1) * MAX_CHARACTERS);
                                    arguments[i] = (i + 1) + "-" + extraPartCount + "_" + md5;
                                }
                                if (extraPartDiv > 0) {
                                    parts[extraPartCount - 1] = extra.substring((extraPartCount - 1) * MAX_CHARACTERS);
                                    arguments[extraPartCount - 1] = extraPartCount + "-" + extraPartCount + "_" + md5;
                                }
                                // Parts are sent in order and sending stops at the first failure,
                                // which leaves the flag false so no hits are deleted.
                                for (int i = 0; i < extraPartCount; i++) {
                                    hitSentSuccessfully = sendHit(serverUrl, parts[i], isCompressed, arguments[i], hitType);
                                    if (!hitSentSuccessfully)
                                        break;
                                }
                            } else {
                                Utils.log(getApplicationContext(), Log.VERBOSE, "Send hit data to server", "GemiusHitEmitterIntentService");
                                hitSentSuccessfully = sendHit(serverUrl, compressed.first, isCompressed, null, hitType);
                            }
                        }
                    }
                }

                if (hitSentSuccessfully) {
                    Utils.log(getApplicationContext(), Log.VERBOSE, "Sended successfully hit data to server", "GemiusHitEmitterIntentService");
                    // The delete runs inside a Room transaction through the concrete DAO's
                    // generated deletion adapter. endTransaction sits in finally so the
                    // transaction is closed, and rolled back if setTransactionSuccessful was not
                    // reached, when handleMultiple throws.
                    HitDaoImpl hitDao = (HitDaoImpl) hitRepository.hitDao;
                    hitDao.database.assertNotSuspendingTransaction();
                    hitDao.database.beginTransaction();
                    try {
                        hitDao.hitDeletionAdapter.handleMultiple(hitsToRemove);
                        hitDao.database.setTransactionSuccessful();
                    } finally {
                        hitDao.database.endTransaction();
                    }
                }
            }
        }
        stopSelf();
    }

    /**
     * The input is gzipped with the platform default charset, and the gzip output is kept only if
     * it is smaller than the raw bytes. The chosen bytes are then encrypted and rendered as a
     * base-16 string. For example, a 50-byte string whose gzip output is 70 bytes is encrypted raw
     * and paired with false. Returns null on an IOException.
     */
    public static Pair <String, Boolean> compressAndEncode(String originatorData) {
        try {
            byte[] output;
            boolean isAESCompressed = false;
            byte[] unencodedData = originatorData.getBytes();
            ByteArrayOutputStream os = new ByteArrayOutputStream(unencodedData.length);
            GZIPOutputStream gos = new GZIPOutputStream(os);
            gos.write(unencodedData);
            gos.close();

            if (os.size()< unencodedData.length) {
                output = os.toByteArray();
                isAESCompressed = true;
            } else output = unencodedData;
            os.close();
            originatorData = HitEncoder.toRadixString(Utils.encrypt(output),16);
            return new Pair <>(originatorData, isAESCompressed);
        } catch (IOException e) {
            return null;
        }

    }

    /**
     * Returns true only for a 2xx response. The compression flag becomes arg "3" or "1" in the
     * query. FTPfileinfo, when non-null, carries the part tag as "sarg".
     */
    public final boolean sendHit(String requestUrl, String parameter, boolean isAESCompressed, String FTPfileinfo, int hitType) {
        HttpURLConnection urlConnection = null;
        BufferedInputStream responseStream = null;

        String arg = isAESCompressed ? "3" : "1";

        // For type 2 the requestUrl argument is ignored: the URL comes from a system property with
        // a built-in default, and the payload goes in the body instead of the query. Other types
        // append "&extra=", so requestUrl must already contain a query string.
        if (hitType == 2) {
            requestUrl = System.getProperty("mobience.sdk.hitlog.url", "https://app.service.example/log/");
        } else if (FTPfileinfo != null) requestUrl = requestUrl + "&extra=" + parameter + "&arg=" + arg + "&sarg=" + FTPfileinfo;
        else requestUrl = requestUrl + "&extra=" + parameter + "&arg=" + arg;

        try {
            URL url = new URL(requestUrl);
            urlConnection = (HttpURLConnection) url.openConnection();

            if (hitType == 2) urlConnection.setRequestMethod("POST");
            else urlConnection.setRequestMethod("GET");

            String contentType = isAESCompressed ? "application/x-aes-cbc" : "application/json";
            urlConnection.setRequestProperty("Content-Type", contentType);
            urlConnection.setRequestProperty("User-Agent", Utils.getCustomUserAgent(Utils.getHitUserAgentData(getApplicationContext())));
            // Content-Encoding is set to gzip whenever the payload was compressed, alongside the
            // AES content type.
            if (isAESCompressed) urlConnection.setRequestProperty("Content-Encoding", "gzip");
            urlConnection.setConnectTimeout(60000);

            if (hitType == 2) {
                // The base-16 string is turned back into the encrypted bytes so that type 2 posts
                // binary data rather than text.
                Utils.writeRawBytes(urlConnection, HitEncoder.fromRadixString(parameter, 16));
            }

            urlConnection.connect();

            // Any status outside 200 to 299 counts as failure, and the batch is kept for a later
            // run.
            if (urlConnection.getResponseCode() < 200 || urlConnection.getResponseCode() >= 300) {
                String status = " failed, response code: " + urlConnection.getResponseCode();
                String errorLog = hitEmitterNames[hitType] + status;
                Utils.log(getApplicationContext(), Log.ERROR,"failed, response code: "+ urlConnection.getResponseCode(), "GemiusHitEmitterIntentService");
                responseStream = new BufferedInputStream(urlConnection.getErrorStream());
                return false;
            } else {
                String statusLog = "request has been sent successfully (response code:" + urlConnection.getResponseCode() + ")";
                String status = hitEmitterNames[hitType] + statusLog;
                String logKey = "Send collected data to server";
                TransitionUtils.recordAction(logKey);
                // data_sent is written once, on the first successful type 0 send, and never
                // changed again here.
                if (hitType == 0 && !remotePrefs.contains("data_sent"))
                    remotePrefs.edit().putBoolean("data_sent", true).apply();
                responseStream = new BufferedInputStream(urlConnection.getInputStream());
                return true;
            }
        } catch (IOException e) {
            String statusEx = " EX sendMobileTrackingHit - HTTP request exception";
            String errorLog = "EX sendHit() IOException: " + e.getMessage();
            Utils.log(getApplicationContext(), Log.ERROR, statusEx, "GemiusHitEmitterIntentService");
            return false;
        } finally {
            // A close error is ignored, so it cannot replace the result already returned.
            if (responseStream != null) {
                try {
                    responseStream.close();
                } catch (IOException e) {
                    //
                }
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }
}
