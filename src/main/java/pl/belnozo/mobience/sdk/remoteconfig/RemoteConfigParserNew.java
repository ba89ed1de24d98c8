/*
 * Turns a downloaded remote configuration JSON into SharedPreferences entries and, when the ads
 * download interval changes, reschedules RemoteAdsWorker. parseFromMain and parseFromRemote each
 * store the raw response under "config_remote", run a fixed sequence of section parsers against
 * one shared Editor, and apply it once at the end. A section parser that throws stops the
 * remaining ones, but entries already put on the editor are still applied. validateConfig is the
 * gate RemoteConfigWorker uses before parsing, accepting only responses with a usable "partnerID".
 */
package pl.belnozo.mobience.sdk.remoteconfig;

import common.ErrorLogger;

import android.content.SharedPreferences;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import app.transition.TransitionUtils;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import pl.belnozo.mobience.sdk.remoteads.RemoteAdsWorker;

public class RemoteConfigParserNew {
    public static final String LOG_TAG = "RemoteConfigParserNew";

    /**
     * Parses the partner ID, ads, config and collector sections in that order. Because parseAds
     * throws when "ads" lacks "keywords" or "freq", a malformed ads section also skips the config
     * and collector sections. The returned RemoteConfigMap is newly constructed and not filled by
     * any step.
     */
    public static RemoteConfigMap parseFromMain(SharedPreferences prefs, String response) {
        SharedPreferences.Editor editor = prefs.edit();
        // Stored before parsing, so even a response that is not valid JSON is saved.
        editor.putString("config_remote", response);
        RemoteConfigMap retConfig = new RemoteConfigMap();
        try {
            JSONObject jsonObject = new JSONObject(response);
            parsePartnerID(jsonObject, editor);
            parseAds(prefs, editor, jsonObject);
            parseConfig(jsonObject, editor);
            parseCollectors(jsonObject, editor);
        } catch (Exception e) {
            ErrorLogger.log(e, ErrorLogger.newBuilder("EX parseFromMain() parse exception "));
        }
        // apply runs after the catch, so keys put before a failing step are still written.
        editor.apply();
        return retConfig;
    }

    /**
     * Unlike parseFromMain, this skips the ads and config sections and additionally reads the
     * exception collector URL.
     */
    public static RemoteConfigMap parseFromRemote(SharedPreferences prefs, String response) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("config_remote", response);
        RemoteConfigMap retConfig = new RemoteConfigMap();
        try {
            JSONObject jsonObject = new JSONObject(response);
            parsePartnerID(jsonObject, editor);
            parseCollectors(jsonObject, editor);
            parseExceptionCollector(jsonObject, editor);
        } catch (Exception e) {
            ErrorLogger.log(e, ErrorLogger.newBuilder("EX parseFromRemote() parse exception "));
        }
        editor.apply();
        return retConfig;
    }


    /**
     * Stores "exception"."url" under "exceptionsUrl" only when "exception" is a JSON object and
     * its url entry, after TransitionUtils.jsonToMap, is a String; any other shape leaves the
     * editor untouched.
     */
    public static void parseExceptionCollector(JSONObject jsonObject, SharedPreferences.Editor editor) throws JSONException {
        try{
            if (!jsonObject.has("exception")) {
                return;
            }

            Object excObj = jsonObject.get("exception");
            if (excObj == null || !(excObj instanceof JSONObject)) {
                return;
            }
            JSONObject excJson = (JSONObject) excObj;
            Map<String, Object> excJsonMap = TransitionUtils.jsonToMap(excJson);
            if (excJsonMap == null || excJsonMap.isEmpty()) {
                return;
            }

            Object excUrlObj = excJsonMap.get("url");
            if (excUrlObj != null && (excUrlObj instanceof String)) {
                String excUrl = (String) excUrlObj;
                editor.putString("exceptionsUrl", excUrl);
            }
        } finally {
        }
    }

    public static void parseCollectors(JSONObject jsonObject, SharedPreferences.Editor editor) throws JSONException {
        try{
            if (!jsonObject.has("hitCollector")) {
                return;
            }

            Object hitCollectorObj = jsonObject.get("hitCollector");
            if (hitCollectorObj == null || !(hitCollectorObj instanceof JSONObject)) {
                return;
            }
            JSONObject hitCollectorJson = (JSONObject) hitCollectorObj;
            Map<String, Object> hitCollectorJsonMap = TransitionUtils.jsonToMap(hitCollectorJson);
            parseHitCollectors(hitCollectorJsonMap, editor);
        } finally {
        }
    }

    public static void parseHitCollectors(Map<String, Object> hitCollectors, SharedPreferences.Editor editor) {
        if (hitCollectors == null || hitCollectors.isEmpty()) {
            return;
        }
        Object collectorUrl = hitCollectors.get("audienceUrl");
        if (collectorUrl != null && collectorUrl instanceof String) {
            editor.putString("audienceUrl", (String) collectorUrl);
        }

        collectorUrl = hitCollectors.get("gemiusUrl");
        if (collectorUrl != null && collectorUrl instanceof String) {
            editor.putString("gemiusUrl", (String) collectorUrl);
        }

        // The value is cast to Object[], and a different type throws ClassCastException, which
        // escapes to the catch in parseFromMain or parseFromRemote. Only the first URL is kept,
        // e.g. ["a","b"] stores "a", and an empty array stores nothing.
        Object[] realtimeGemiusUrlsObjects = (Object[]) hitCollectors.get("realtimeGemiusUrls");
        if (realtimeGemiusUrlsObjects != null) {
            String[] realtimeGemiusUrls = new String[realtimeGemiusUrlsObjects.length];
            for (int i = 0; i < realtimeGemiusUrls.length; ++i) {
                realtimeGemiusUrls[i] = realtimeGemiusUrlsObjects[i].toString();
            }
            if (realtimeGemiusUrls.length > 0) {
                editor.putString("realtimeGemiusUrls", realtimeGemiusUrls[0]);
            }
        }
    }

    public static void parseConfig(JSONObject jsonObject, SharedPreferences.Editor editor) throws JSONException {
        try {
            if (jsonObject.has("config")) {
                JSONObject config = jsonObject.getJSONObject("config");
                if (config.has("freq")) {
                    // optInt falls back to 86,400,000 (24 hours in milliseconds) only when "freq"
                    // exists but cannot be read as an int; the value is stored without unit
                    // conversion.
                    int freq = config.optInt("freq", 1000 * 60 * 60 * 24);
                    editor.putInt("config_download_frequency", freq);
                }
            }
        } finally {
        }
    }

    public static void parsePartnerID(JSONObject jsonObject, SharedPreferences.Editor editor) {
        if (jsonObject.has("partnerID")) {
            // optInt yields 0 when the value cannot be read as an int, so such a partnerID is
            // stored as 0.
            int partnerID = jsonObject.optInt("partnerID");
            editor.putInt("mobience_partner_id", partnerID);
        }
    }

    public static void parseAds(SharedPreferences prefs, SharedPreferences.Editor editor, JSONObject jsonObject) throws JSONException {
        try {
            // Ads settings are applied only while "ids_profiles_status" is true in the
            // preferences.
            if (jsonObject.has("ads") && prefs.getBoolean("ids_profiles_status", false)) {
                JSONObject ads = jsonObject.getJSONObject("ads");
                Object keywordsObject = ads.get("keywords");
                if (keywordsObject != null && keywordsObject instanceof JSONObject) {
                    JSONObject keywords = (JSONObject) keywordsObject;
                    int freq = keywords.getInt("freq");
                    int actualAdsTimestamp = prefs.getInt("ads_download_frequency", 1000 * 60 * 60 * 24);
                    // The remote freq is in seconds and the stored value is in milliseconds. E.g.
                    // freq 3600 gives 3,600,000, which differs from the 86,400,000 default, so the
                    // worker is rescheduled and 3,600,000 is stored; an equal value leaves the
                    // schedule alone.
                    if(freq * 1000 != actualAdsTimestamp){
                        ErrorLogger.newBuilder("Parsing remote config: Detected ADS timestamp change, saved timestamp: ")
                                .append(prefs.getInt("ads_download_frequency", 1000 * 60 * 60 * 24))
                                .append(" remote timestamp: ")
                                .append(freq * 1000)
                                .append(", reconfiguring ads downloader").toString();
                        reconfigureAdsWorker(freq, prefs);
                        editor.putInt("ads_download_frequency", freq * 1000);
                    }
                    // The URL is written on every pass through this branch, even when freq is
                    // unchanged, falling back to the system property and then the built-in
                    // default.
                    String url = keywords.optString("url", System.getProperty("mobience.sdk.ads.url", "https://app.adsdk.example/keywords"));
                    editor.putString("ads_download_url", url);
                }
            }
        } finally {
        }
    }

    /**
     * Schedules RemoteAdsWorker as unique periodic work every freq seconds on any connected
     * network, passing the stored user identifier as its "user" input. REPLACE cancels the
     * previously enqueued request with the same unique name, so only one such schedule exists at a
     * time. WorkManager raises intervals under its 15-minute minimum to that minimum.
     */
    public static void reconfigureAdsWorker(int freq, SharedPreferences prefs) {
        try {
            Data data = new Data.Builder()
                    .putString("user", prefs.getString("user_identificator", ""))
                    .build();

            Constraints constraints = new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build();

            PeriodicWorkRequest remoteAdsWorkRequest =
                    new PeriodicWorkRequest.Builder(RemoteAdsWorker.class, freq, TimeUnit.SECONDS)
                            .setInputData(data)
                            .setConstraints(constraints)
                            .build();

            WorkManager.getInstance().enqueueUniquePeriodicWork("pl.belnozo.mobience.sdk.remote.ads.id", ExistingPeriodicWorkPolicy.REPLACE, remoteAdsWorkRequest);
        } catch (IllegalStateException ex) {
            ErrorLogger.newBuilder("WorkManager is not initialized properly, reason: ")
                    .append(ex.getMessage()).toString();
        }
    }

    /**
     * Returns true only when the response parses as a JSON object containing "partnerID" whose
     * optInt value is not -1. A non-numeric partnerID reads as 0 and therefore passes, while
     * unparseable JSON returns false.
     */
    public static boolean validateConfig(String configResponse) {
        boolean valid = false;
        String reason = "invalid response";
        JSONObject configJson = null;
        try {
            configJson = new JSONObject(configResponse);
            int partnerID = -1;
            if (configJson.has("partnerID")) {
                partnerID = configJson.optInt("partnerID");
                reason = "partnerID=" + partnerID;
            }
            valid = partnerID != -1;
        } catch (JSONException jsEx) {

        }
        return valid;
    }
}
