/*
 * Lets the user pick an app language from a fixed list, saves the choice and opens the next screen
 * after an interstitial ad. initViews fills the list, wires the buttons and registers the back
 * callback. confirmLanguage stores the selected index and a selected flag, applies the locale and
 * navigates. The FROM_SPLASH extra decides which screen opens next and whether back leaves or
 * confirms.
 */
package photogallery.gallery.ui.activity

import android.content.Intent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaltanix.customadstimer.AppDataUtils
import java.util.Locale
import photogallery.gallery.R
import photogallery.gallery.ad.AdManager
import photogallery.gallery.adapter.LanguageAdapter
import photogallery.gallery.base.BaseActivity
import photogallery.gallery.databinding.ActivityLanguageBinding
import photogallery.gallery.utils.LocaleHelper
import photogallery.gallery.utils.SharePrefUtils
import photogallery.gallery.utils.isActivityAlive

class LanguageActivity : BaseActivity<ActivityLanguageBinding>(ActivityLanguageBinding::inflate) {

    private var languageAdapter: LanguageAdapter? = null
    /**
     * True only when the launching intent carried FROM_SPLASH set to true; it picks the next
     * screen and makes back act as confirm.
     */
    private var fromSplash: Boolean = false
    /**
     * Each entry is a flag drawable, a display name and a locale; a choice is saved as its
     * position here, so this order gives meaning to stored SelectedLanguage values.
     */
    private val items = ArrayList<Triple<Int, String, Locale>>()
    override fun initViews() {
        languageAdapter = LanguageAdapter(activity)

        // The back button is hidden whenever the extra is present, even if its value is false.
        if (intent.hasExtra("FROM_SPLASH")) {
            fromSplash = intent.getBooleanExtra("FROM_SPLASH", false)
            binding.backButton.visibility = View.GONE
        } else {
            binding.backButton.visibility = View.VISIBLE
        }

        // English is index 0 and German index 3, so picking German saves 3 and applies
        // Locale("de").language, which is "de".
        items.add(Triple(R.drawable.g, "English", Locale("en")))
        items.add(Triple(R.drawable.a, "Afrikaans", Locale("af")))
        items.add(Triple(R.drawable.g0, "Chinese", Locale("zh")))
        items.add(Triple(R.drawable.f, "German", Locale("de")))
        items.add(Triple(R.drawable.h, "Spanish", Locale("es")))
        items.add(Triple(R.drawable.i, "French", Locale("fr")))
        items.add(Triple(R.drawable.j, "Hindi", Locale("hi")))
        items.add(Triple(R.drawable.E, "Indonesian", Locale("in")))
        items.add(Triple(R.drawable.F, "Italian", Locale("it")))
        items.add(Triple(R.drawable.G, "Japanese", Locale("ja")))
        items.add(Triple(R.drawable.H, "Korean", Locale("ko")))
        items.add(Triple(R.drawable.I, "Malay", Locale("ms")))
        items.add(Triple(R.drawable.J, "Dutch", Locale("nl")))
        items.add(Triple(R.drawable.Q, "Portuguese", Locale("pt")))
        items.add(Triple(R.drawable.W, "Roman", Locale("ro")))
        items.add(Triple(R.drawable.Z, "Russian", Locale("ru")))
        items.add(Triple(R.drawable.a0, "Swedish", Locale("sv")))
        items.add(Triple(R.drawable.c0, "Thai", Locale("th")))
        items.add(Triple(R.drawable.e0, "Turkish", Locale("tr")))
        items.add(Triple(R.drawable.f0, "Vietnamese", Locale("vi")))

        languageAdapter?.submitList(items)

        binding.languageList.layoutManager = LinearLayoutManager(this)
        binding.languageList.adapter = languageAdapter

        binding.doneButton.setOnClickListener {
            confirmLanguage()
        }

        // Going through the dispatcher makes this button run the same callback registered in
        // registerBackCallback.
        binding.backButton.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        loadNativeAd()
        registerBackCallback()
    }

    private fun loadNativeAd() {
        if (isActivityAlive()) {
            AdManager.showNativeAd(this, binding.linearAdContainer, binding.bannerAd.shimmerContainerMediumNative, "Native_Language_Screen", R.layout.m0)
        }
    }

    /**
     * The activity is checked before the ad is requested and again in the completion callback,
     * which can run after the screen is gone; finish keeps back on the next screen from returning
     * here.
     */
    private fun navigateWithInterstitial(intent: Intent) {
        if (isActivityAlive()) {
            AdManager.showInterstitialAd(this, "Interstitial_Language_Activity") {
                if (isActivityAlive()) {
                    startActivity(intent)
                    finish()
                }
            }
        }
    }

    fun registerBackCallback() {
        // Enabled from the start, so it replaces default back handling: from splash, back confirms
        // the current choice instead of leaving.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (fromSplash) confirmLanguage()
                else finish()
            }
        })
    }

    fun confirmLanguage() {
        if (fromSplash) {
            SharePrefUtils.putInt("SelectedLanguage", languageAdapter!!.selectedIndex)
            SharePrefUtils.putBoolean("IS_LANGUAGE_SELECTED", true)
            // The locale is read at the same index from the list submitted in initViews, and its
            // language code goes to both LocaleHelper and AppDataUtils.
            val selectedLocale = languageAdapter?.currentList?.get(languageAdapter!!.selectedIndex)?.third
            LocaleHelper.applyLocale(this, selectedLocale?.language)
            AppDataUtils.setLanguage(this, selectedLocale?.language)
            navigateWithInterstitial(Intent(activity, ChooseModeActivity::class.java))
        } else {
            languageAdapter?.let {
                SharePrefUtils.putInt("SelectedLanguage", it.selectedIndex)
            }
            SharePrefUtils.putBoolean("IS_LANGUAGE_SELECTED", true)
            val selectedLocale = languageAdapter?.currentList?.get(languageAdapter!!.selectedIndex)?.third
            LocaleHelper.applyLocale(this, selectedLocale?.language)
            AppDataUtils.setLanguage(this, selectedLocale?.language)
            navigateWithInterstitial(Intent(activity, MainActivity::class.java))
        }
    }
}
