package photogallery.gallery.comman

import android.content.Context

class Config(context: Context) : BaseConfig(context) {


    companion object {

        fun create(context: Context): Config {
            return Config(context)
        }
    }


    var isRated: Boolean
        get() = prefs.getBoolean("IS_RATED", false)
        set(b) {
            val edit = prefs.edit()
            edit.putBoolean("IS_RATED", b)
            // apply() updates the in-memory value at once and writes to disk in the background, so
            // the next get already sees it.
            edit.apply()
        }


    var userEnteredInApp: Int
        get() = prefs.getInt("user_entered_in_app", 0)
        set(value) {
            val edit = prefs.edit()
            edit.putInt("user_entered_in_app", value)
            edit.apply()
        }
    var userEnteredInHome: Int
        get() = prefs.getInt("user_entered_in_home", 0)
        set(value) {
            val edit = prefs.edit()
            edit.putInt("user_entered_in_home", value)
            edit.apply()
        }
    var afterSplashShowCount: Int
        get() = prefs.getInt("after_splash_premium_screen_show_count", 0)
        set(value) {
            val edit = prefs.edit()
            edit.putInt("after_splash_premium_screen_show_count", value)
            edit.apply()
        }

    var subscriptionNewWeekly: String
        get() = prefs.getString("subscription_new_weekly", "") ?: ""
        set(value) {
            val edit = prefs.edit()
            edit.putString("subscription_new_weekly", value)
            edit.apply()
        }

    /**
     * Nothing here writes this key, and a missing key reads as 2, unlike the other counters that
     * default to 0.
     */
    val homeEnterCount:Int
        get() = prefs.getInt("home_screen_enter_count", 2)
}
