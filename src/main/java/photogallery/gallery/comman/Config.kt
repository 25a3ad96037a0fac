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

    /**
     * Counts the premium screens reached from the first-run flow (splash or mode choice); the
     * premium screen is offered while this stays below getLaunchLimit(). Stored under
     * user_entered_in_app, the same key as userEnteredInApp.
     */
    var launchCount: Int
        @JvmName("readLaunchCount") get() = userEnteredInApp
        set(value) {
            userEnteredInApp = value
        }

    fun getLaunchCount(): Int = launchCount

    // The remote in_app_purchase.after_splash_premium_screen_show_count.
    fun getLaunchLimit(): Int = afterSplashShowCount

    fun setPremiumScreenShowCount(count: Int) {
        afterSplashShowCount = count
    }

    fun getOpenCount(): Int = launchCount

    fun getPremiumLimit(): Int = getLaunchLimit()

    // The remote subscription_new_weekly product id.
    val subscriptionId: String
        get() = subscriptionNewWeekly

    fun setWeeklySubscriptionId(id: String) {
        subscriptionNewWeekly = id
    }

    /**
     * Home screen launches counted towards the rate dialog, stored as userEnteredInHome.
     */
    var appOpenCount: Int
        get() = userEnteredInHome
        set(value) {
            userEnteredInHome = value
        }

    // The rate dialog shows once appOpenCount reaches this.
    val rateShowCount: Int
        get() = homeEnterCount

    fun setFeedbackSubmitted(submitted: Boolean) {
        val edit = prefs.edit()
        edit.putBoolean("IS_FEEDBACK_SUBMITTED", submitted)
        edit.apply()
    }
}
