/*
 * Thin wrapper over an injected SharedPreferences that exposes typed getters and setters keyed by
 * string. Each put opens its own editor and applies it asynchronously. A write is visible in
 * memory at once but reaches disk later, and separate puts are not committed together.
 */
package pl.belnozo.utils

import android.content.SharedPreferences
import javax.inject.Inject

class MySharedPrefs @Inject constructor(val prefs: SharedPreferences) {

    fun getPreferences(): SharedPreferences {
        return prefs
    }

    fun putIntData(key: String, value: Int) {
        prefs
            .edit()
            .putInt(key, value)
            .apply()
    }

    fun getIntData(key: String, defaultValue: Int): Int {
        return prefs.getInt(key, defaultValue)
    }

    fun putLongData(key: String, value: Long) {
        prefs
            .edit()
            .putLong(key, value)
            .apply()
    }

    fun getLongData(key: String, defaultValue: Long): Long {
        return prefs.getLong(key, defaultValue)
    }

    fun putBooleanData(key: String, value: Boolean) {
        prefs
            .edit()
            .putBoolean(key, value)
            .apply()
    }

    fun getBooleanData(key: String, defaultValue: Boolean): Boolean {
        return prefs.getBoolean(key, defaultValue)
    }

    /**
     * The return type is nullable because SharedPreferences.getString is declared nullable. A
     * value of another type stored under the key throws ClassCastException.
     */
    fun getStringData(key: String, defaultValue: String): String? {
        return prefs.getString(key, defaultValue)
    }

    fun putStringData(key: String, value: String) {
        prefs
            .edit()
            .putString(key, value)
            .apply()
    }

    /**
     * True for a value of any type stored under the key, whereas the typed getters fall back to
     * their default when the key is missing.
     */
    fun constains(key: String): Boolean {
        return prefs.contains(key)
    }

}
