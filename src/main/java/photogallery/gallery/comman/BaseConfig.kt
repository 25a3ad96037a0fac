package photogallery.gallery.comman

import android.content.Context
import android.content.SharedPreferences

// Base configuration class that provides access to SharedPreferences
open class BaseConfig(val context: Context) {

    // SharedPreferences instance opened when the config is created
    val prefs: SharedPreferences = context.openPrefs()

    companion object

    // Extension function on Context to easily get the app's SharedPreferences
    // This function retrieves the SharedPreferences named "Prefs" in private mode
    fun Context.openPrefs(): SharedPreferences {
        // All Config keys live in this one file, so renaming it leaves every previously stored
        // value unread.
        return getSharedPreferences("Prefs", Context.MODE_PRIVATE)
    }

}
