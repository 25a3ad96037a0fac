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

    fun createLocalizedContext(context: Context, configuration: Configuration, locale: Locale?): Context {
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)
        return context.createConfigurationContext(configuration)
    }

}
