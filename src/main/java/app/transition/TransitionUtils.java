/*
 * Static helpers for transition recognition: building the broadcast PendingIntent, converting
 * between org.json values and Java maps, arrays, lists and pairs, checking permissions, joining
 * and splitting semicolon lists, parsing query strings, storing strings in a private preferences
 * file, and keeping a server clock offset. The JSON helpers recurse through each other: mapToJSON,
 * listToJSON, arrayToJSON and pairToJSON hand every value to putJsonValue or addJsonValue, which
 * dispatch nested containers back to them, while jsonToMap and jsonToArray walk the other way.
 * toValidTimestamp undoes the boot-clock offset that saveTimeDelta stores.
 */
package app.transition;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.util.Log;
import android.util.Pair;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.belnozo.mobience.sdk.datacollectors.movement.TransitionActivityBroadcastReceiver;
import pl.belnozo.mobience.sdk.utils.Utils;

public class TransitionUtils {

    /**
     * The pair of action and request code 543 identifies this broadcast, so repeated calls return
     * the same PendingIntent. FLAG_UPDATE_CURRENT replaces the extras of the existing intent.
     */
    public static PendingIntent getTransitionPendingIntent(Context context) {
        // The explicit component means only TransitionActivityBroadcastReceiver receives this
        // broadcast.
        Intent intent = new Intent(context, TransitionActivityBroadcastReceiver.class);
        intent.setAction("com.example.sdk.transition");
        return PendingIntent.getBroadcast(context, 543, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Nested objects become maps and nested arrays become Object[] through jsonToArray; a null
     * input gives null.
     */
    public static Map<String, Object> jsonToMap(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        Map<String, Object> javaMap = new HashMap<>(jsonObject.length());
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = null;
            try {
                // If get throws, the key is still stored, with a null value.
                value = jsonObject.get(key);
            } catch (JSONException e) {
            }
            if (value instanceof JSONObject) {
                value = jsonToMap((JSONObject) value);
            } else if (value instanceof JSONArray) {
                value = jsonToArray((JSONArray) value);
            }
            // JSONObject.NULL is neither a JSONObject nor a JSONArray, so it is stored as that
            // sentinel object.
            javaMap.put(key, value);
        }
        return javaMap;
    }

    /**
     * Each element goes through addJsonValue, so nested arrays, lists, maps and pairs become
     * nested JSON.
     */
    public static JSONArray arrayToJSON(Object[] array) {
        JSONArray jsonArray = new JSONArray();
        for (Object item : array) {
            addJsonValue(item, jsonArray);
        }
        return jsonArray;
    }

    public static Object[] jsonToArray(JSONArray jsonArray) {
        if (jsonArray == null) {
            return null;
        }
        // The array is sized to the JSON length, so a slot whose get throws stays null and later
        // indexes stay aligned.
        Object[] values = new Object[jsonArray.length()];
        for (int i = 0; i < values.length; i++) {
            try {
                Object value = jsonArray.get(i);
                if (value instanceof JSONObject) {
                    value = jsonToMap((JSONObject) value);
                } else if (value instanceof JSONArray) {
                    value = jsonToArray((JSONArray) value);
                }
                values[i] = value;
            } catch (JSONException e) {
            }
        }
        return values;
    }

    /**
     * Same as arrayToJSON, but for a List.
     */
    public static JSONArray listToJSON(List<?> list) {
        JSONArray jsonArray = new JSONArray();
        for (Object item : list) {
            addJsonValue(item, jsonArray);
        }
        return jsonArray;
    }

    /**
     * A pair becomes a one-key object, for example Pair("a", 1) gives {"a":1}.
     */
    public static JSONObject pairToJSON(Pair<String, ?> pair) {
        if (pair == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        putJsonValue(pair.first, pair.second, jsonObject);
        return jsonObject;
    }

    /**
     * Each entry goes through putJsonValue, so {"k": [1, 2] as a List} becomes {"k":[1,2]}.
     */
    public static JSONObject mapToJSON(Map<String, ?> map) {
        if (map == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            putJsonValue(entry.getKey(), entry.getValue(), jsonObject);
        }
        return jsonObject;
    }

    /**
     * Containers are checked in the order Object[], List, Map, Pair before falling back to a plain
     * put. Any exception thrown while converting or putting leaves this key unset and is not
     * reported.
     */
    public static void putJsonValue(String key, Object value, JSONObject jsonObject) {
        try {
            if (value instanceof Object[]) {
                jsonObject.put(key, arrayToJSON((Object[]) value));
            } else if (value instanceof List) {
                jsonObject.put(key, listToJSON((List) value));
            } else if (value instanceof Map) {
                jsonObject.put(key, mapToJSON((Map) value));
            } else if (value instanceof Pair) {
                jsonObject.put(key, pairToJSON((Pair) value));
            } else {
                jsonObject.put(key, value);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Array counterpart of putJsonValue with the same dispatch order. If the put throws, no
     * element is added and the following values land one index earlier.
     */
    public static void addJsonValue(Object value, JSONArray jsonArray) {
        try {
            if (value instanceof Object[]) {
                jsonArray.put(arrayToJSON((Object[]) value));
            } else if (value instanceof List) {
                jsonArray.put(listToJSON((List) value));
            } else if (value instanceof Map) {
                jsonArray.put(mapToJSON((Map) value));
            } else if (value instanceof Pair) {
                jsonArray.put(pairToJSON((Pair) value));
            } else {
                jsonArray.put(value);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Containers convert as in the helpers above, while a String is parsed as JSON text. Any other
     * type, a null value or text that fails to parse yields null, because getClass on null or the
     * parse error is caught.
     */
    public static Object toJsonValue(Object value) {
        try {
            if (value instanceof Object[]) {
                return arrayToJSON((Object[]) value);
            }
            if (value instanceof List) {
                return listToJSON((List) value);
            }
            if (value instanceof Map) {
                return mapToJSON((Map) value);
            }
            if (value instanceof Pair) {
                return pairToJSON((Pair) value);
            }
            if (value instanceof String) {
                String str = (String) value;
                // Text starting with '[' is parsed as an array and anything else as an object, so
                // "[1,2]" gives a JSONArray and "" fails as an object and returns null.
                if (str.length() <= 0 || str.charAt(0) != '[') {
                    return new JSONObject(str);
                }
                return new JSONArray(str);
            }
            String message = "EX javaToJSON unexpected java type: " + value.getClass().toString();
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Keeps only parts that parse as integers, for example "1;x;3" gives [1, 3], and "" gives an
     * empty list.
     */
    public static ArrayList<Integer> parseIntList(String str) {
        String[] separated = str.split(";");
        ArrayList<Integer> arrayList = new ArrayList();
        for (String part : separated) {
            try {
                arrayList.add(Integer.valueOf(part));
            } catch (NumberFormatException e) {
            }
        }
        return arrayList;
    }

    /**
     * A null context counts as not granted.
     */
    public static boolean hasPermission(String permission, Context context) {
        // checkCallingOrSelfPermission passes if either the calling process or this app holds the
        // permission.
        boolean granted = context != null && context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        if (!granted && context != null) {
            String message = "Permission " + permission + " is missing.";
        }
        return granted;
    }

    /**
     * Stops at the first granted permission; an empty list gives false.
     */
    public static boolean hasAnyPermission(Context context, String... permissions) {
        boolean found = false;
        for (String permission : permissions) {
            if (hasPermission(permission, context)) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Stops at the first missing permission; an empty list gives true, even with a null context.
     */
    public static boolean hasAllPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!hasPermission(permission, context)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Puts ';' only between elements, so [1, 2, 3] gives "1;2;3" and an empty list gives "". For
     * integer lists this is the reverse of parseIntList.
     */
    public static String joinWithSemicolon(ArrayList<?> arrayList) {
        String str = "";
        for (int i = 0; i < arrayList.size() - 1; i++) {
            str = new StringBuilder(str).append(arrayList.get(i)).append(";").toString();
        }
        if (arrayList.size() > 0) {
            return new StringBuilder(str).append(arrayList.get(arrayList.size() - 1)).toString();
        }
        return str;
    }

    /**
     * Returns key/value pairs in the order they appear, taken from the text after the first '?',
     * or from the whole string when there is no '?'.
     */
    public static HashMap<String, String> parseQueryParams(String query) {
        try {
            HashMap<String, String> hashMap = new LinkedHashMap();
            // With several '?', only the text between the first and second is parsed, so
            // "a?b=1?c=2" yields just b=1.
            if (query.split("\\?").length > 1) {
                query = query.split("\\?")[1];
            }
            for (String pair : query.split("&")) {
                // A pair without '=' gives -1 here, substring(0, -1) throws, and the whole call
                // returns null. For example, "x=1&y" gives null, while "x=1&y=" maps y to "". A
                // repeated key keeps its last value.
                int separatorIndex = pair.indexOf("=");
                hashMap.put(pair.substring(0, separatorIndex), pair.substring(separatorIndex + 1));
            }
            return hashMap;
        } catch (StringIndexOutOfBoundsException e) {
            StringBuilder message = new StringBuilder("Ex in method getHashMapFromListOfParams, trying parse referrer into hashmap, referrer: ");
            if (query == null) {
                query = "";
            }
            message.append(query).append(" reson: ").append(e.getMessage()).toString();
            return null;
        }
    }

    /**
     * Stores values[0] as "source" and values[1] as "resp", skipping null or empty entries so
     * earlier stored values stay. With fewer than two arguments, the index error is swallowed
     * after any write already made.
     */
    public static void saveSourceAndResponse(Context context, String... values) {
        SharedPreferences.Editor edit = null;
        try {
            // The same preferences file that saveInstallInfo writes to.
            edit = context.getSharedPreferences("JRASharedPrefsRemote", Context.MODE_PRIVATE).edit();
            if (values[0] != null && !values[0].isEmpty()) {
                edit.putString("source", values[0]).apply();
            }
            if (values[1] != null && !values[1].isEmpty()) {
                edit.putString("resp", values[1]).apply();
            }
        } catch (Exception e) {
            Utils.noOp();
        } finally {
            // Runs even after an exception, so puts made before the failure are still committed.
            if (edit != null) {
                edit.apply();
            }
        }
    }

    /**
     * Maps values[0] to values[5] by position onto the six install keys, so callers must pass them
     * in that order. Entries are skipped and errors swallowed as in saveSourceAndResponse.
     */
    public static void saveInstallInfo(Context context, String... values) {
        SharedPreferences.Editor edit = null;
        try {
            edit = context.getSharedPreferences("JRASharedPrefsRemote", Context.MODE_PRIVATE).edit();
            if (values[0] != null && !values[0].isEmpty()) {
                edit.putString("installCampaignAppID", values[0]).apply();
            }
            if (values[1] != null && !values[1].isEmpty()) {
                edit.putString("installChannelID", values[1]).apply();
            }
            if (values[2] != null && !values[2].isEmpty()) {
                edit.putString("installCampaignID", values[2]).apply();
            }
            if (values[3] != null && !values[3].isEmpty()) {
                edit.putString("installOrganicSource", values[3]).apply();
            }
            if (values[4] != null && !values[4].isEmpty()) {
                edit.putString("installOrganicMedium", values[4]).apply();
            }
            if (values[5] != null && !values[5].isEmpty()) {
                edit.putString("jra_guid", values[5]).apply();
            }
        } catch (Exception e) {
            Utils.noOp();
        } finally {
            if (edit != null) {
                edit.apply();
            }
        }
    }

    public static void recordAction(String message) {
        // Logged at debug level under a fixed tag.
        Log.d("MobienceSDK", message);
    }

    // Only timestamps between 2018-01-01 and 2030-01-01 (UTC) count as valid.
    public static synchronized long toValidTimestamp(Long delta) {
        // Locks the class, the same monitor that saveTimeDelta uses.
        synchronized (TransitionUtils.class) {
            if (delta != null) {
                // The delta saveTimeDelta stores is server milliseconds minus the boot clock, so
                // adding the current boot clock gives the server time now. For example, a delta of
                // 1_600_000_000_000 taken 5_000 ms after boot gives 1_600_000_005_000.
                long timestamp = delta + SystemClock.elapsedRealtime();
                if (timestamp > 1514764800000L && timestamp < 1893456000000L) {
                    return timestamp;
                }
                // An out-of-range result and a null delta both give 0, which buildTimestampPair
                // reads as no valid value.
                return 0;
            }
            return 0;
        }
    }

    /**
     * Returns (server-adjusted time, false) when toValidTimestamp succeeds, otherwise (device
     * wall-clock time, true), so the flag marks a fallback to the local clock.
     */
    public static Pair<Long, Boolean> buildTimestampPair(Long delta) {
        long validTimestamp = toValidTimestamp(delta);
        if (validTimestamp != 0) {
            return Pair.create(validTimestamp, false);
        }
        return Pair.create(System.currentTimeMillis(), true);
    }

    // The server time is given in seconds.
    public static synchronized void saveTimeDelta(long seconds, SharedPreferences sharedPreferences) {
        synchronized (TransitionUtils.class) {
            // Seconds become milliseconds, so 1_700_000_000 becomes 1_700_000_000_000.
            long millis = seconds * 1000;
            // The boot-clock offset is unaffected by later wall-clock changes, while the second
            // offset is measured against currentTimeMillis.
            long delta = millis - SystemClock.elapsedRealtime();
            long wallClockDelta = millis - System.currentTimeMillis();
            // apply writes both offsets under fixed keys without blocking the caller.
            sharedPreferences.edit().putLong("timestamp_synchronizer_delta_t", delta).putLong("timestamp_synchronizer_delta_t_wall_clock", wallClockDelta).apply();
        }
    }

    public static void syncTimeFromHeader(HttpURLConnection httpURLConnection, SharedPreferences sharedPreferences) {
        if (httpURLConnection != null) {
            // The header is read as whole seconds. A missing or non-numeric header leaves the
            // stored offsets unchanged.
            String headerField = httpURLConnection.getHeaderField("X-server-ts");
            if (headerField != null) {
                try {
                    saveTimeDelta(Long.parseLong(headerField), sharedPreferences);
                } catch (NumberFormatException e) {
                }
            }
        }
    }
}
