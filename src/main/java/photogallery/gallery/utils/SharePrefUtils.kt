/*
 * Wraps the default SharedPreferences in static helpers that every caller shares. init, or
 * getInstance, which does the same, must run first. Until then, puts are skipped and gets return
 * false, 0 or "" instead of the caller's default. Writes use apply, so they show in memory at once
 * and reach disk asynchronously. The save and getPref names forward to the put methods and
 * getString.
 */
package photogallery.gallery.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

class SharePrefUtils {

    companion object {

        /**
         * Stays null until init runs, and every method reaches it through ?. rather than failing.
         */
        private var preferences: SharedPreferences? = null

        fun init(context: Context) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context)
        }

        // Same as init; MyApplication calls it so reads made before the first activity see the
        // stored values.
        fun getInstance(context: Context) = init(context)

        fun saveBoolean(key: String?, value: Boolean) = putBoolean(key, value)

        fun saveInt(key: String?, value: Int) = putInt(key, value)

        fun saveString(key: String?, value: String?) = putString(key, value)

        fun getPref(key: String?, defValue: String?): String = getString(key, defValue)

        fun putBoolean(key: String?, value: Boolean) {
            val editor = preferences?.edit()
            editor?.putBoolean(key, value)
            editor?.apply()
        }

        fun getBoolean(key: String?, defValue: Boolean): Boolean {
            // Once initialized, a missing key returns defValue.
            return preferences?.getBoolean(key, defValue) ?: false
        }

        fun putInt(key: String?, preference: Int) {
            val editor = preferences?.edit()
            editor?.putInt(key, preference)
            editor?.apply()
        }

        fun getInt(key: String?, defValue: Int): Int {
            return preferences?.getInt(key, defValue) ?: 0
        }

        fun putString(key: String?, value: String?) {
            val editor = preferences?.edit()
            editor?.putString(key, value)
            editor?.apply()
        }

        fun getString(key: String?, defValue: String?): String {
            // A missing key with a null default comes back as "" rather than null.
            return preferences?.getString(key, defValue) ?: ""
        }
    }
}
