package photogallery.gallery.utils

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

object LocaleHelper {

    /**
     * Saves the code before applying it. A null code leaves the default locale unchanged. The
     * context is built from an empty Configuration, not from the context's own.
     */
    fun wrapContext(context: Context, languageCode: String?): Context {
        SharePrefUtils.putString("SelectedLanguageCode", languageCode)

        val locale = languageCode?.let { Locale(it) }
        locale?.let { Locale.setDefault(it) }
        val config = Configuration()
        return createLocalizedContext(context, config, locale)
    }

    /**
     * Stores the chosen code (through wrapContext) and makes it the default locale; activities
     * created afterwards pick it up in BaseActivity.attachBaseContext.
     */
    fun applyLocale(context: Context, languageCode: String?) {
        wrapContext(context, languageCode)
    }

    /**
     * Applies a stored code without writing it. An empty code (no language chosen yet) leaves the
     * context as it is.
     */
    fun setLocale(context: Context, languageCode: String): Context {
        if (languageCode.isEmpty()) return context
        val locale = Locale(languageCode)
        Locale.setDefault(locale)
        return createLocalizedContext(context, Configuration(), locale)
    }

    fun createLocalizedContext(context: Context, configuration: Configuration, locale: Locale?): Context {
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)
        return context.createConfigurationContext(configuration)
    }

}
