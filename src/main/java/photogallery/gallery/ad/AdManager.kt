/*
 * Wraps the ad library's static calls in one singleton, so screens request banner, interstitial
 * and native ads through a single object. Banners always use the library's standard banner size.
 * The interstitial wrapper forwards the close only when the library reports that the ad was not
 * skipped. Several members are aliases: loadBannerAd and showBanner call showBannerAd, and
 * showInterstitial calls showInterstitialAd. isAdReady, isPremium and adsEnabled all read the
 * library's premium-user flag.
 */
package photogallery.gallery.ad

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.jaltanix.customadstimer.AppDataUtils

object AdManager {


    fun showBannerAd(
        activity: Activity?,
        adContainer: ViewGroup?,
        forceRefresh: View?,
        adPlacementName: String?,
        callback: AppDataUtils.BannerAdCallback?
    ) {
        AppDataUtils.showBannerAd(activity, adContainer, forceRefresh, adPlacementName, AppDataUtils.CustomBannerAdSize.BANNER, callback)
    }


    fun showInterstitialAd(
        activity: Activity?,
        placement: String?,
        callback: AppDataUtils.InterstitialAdCallback?
    ) {
        AppDataUtils.showInterstitialAdWithPlacement(activity, placement) { isAdSkipNeeded: Boolean ->
            notifyInterstitialClosed(callback, isAdSkipNeeded)
        }
    }
    /**
     * The callback gets no call when it is null or when isAdSkipNeeded is true, so callers waiting
     * on onAdClose are not notified in the skipped case.
     */
    private fun notifyInterstitialClosed(
        callback: AppDataUtils.InterstitialAdCallback?,
        isAdSkipNeeded: Boolean
    ) {
        if (!isAdSkipNeeded && callback != null) {
            callback.onAdClose()
        }
    }

    fun showNativeAd(
        activity: Activity,
        adContainer: ViewGroup,
        forceRefresh: View?,
        adPlacementNameNative: String,
        layoutResId: Int,
        callback: AppDataUtils.NativeAdCallback? = null
    ) {
        AppDataUtils.showNativeAd(activity, adContainer, forceRefresh, adPlacementNameNative, layoutResId, callback)
    }

    val isAdReady: Boolean
        get() {
            return AppDataUtils.isPremiumUser()
        }

    /**
     * The value is stored as the library's premium-user flag, which isAdReady, isPremium and
     * adsEnabled read back.
     */
    fun setAdsEnabled(enable: Boolean) {
        AppDataUtils.setPremiumUser(enable)
    }

    /**
     * Returns the object itself, for callers that expect an instance accessor.
     */
    val instance get() = this

    fun isPremium() = AppDataUtils.isPremiumUser()

    /**
     * Without the rename, this function and the isAdReady property getter would both compile to a
     * JVM method named isAdReady().
     */
    @JvmName("isAdReadyNow")
    fun isAdReady() = isAdReady

    /**
     * Same flag as setAdsEnabled: true stores the premium state.
     */
    var adsEnabled: Boolean
        get() = isAdReady
        /**
         * The setter is renamed because its default JVM name, setAdsEnabled(boolean), would clash
         * with the setAdsEnabled function.
         */
        @JvmName("putAdsEnabled") set(value) = setAdsEnabled(value)

    fun loadBannerAd(activity: Activity?, adContainer: ViewGroup?, forceRefresh: View?, adPlacementName: String?, callback: AppDataUtils.BannerAdCallback? = null) =
        showBannerAd(activity, adContainer, forceRefresh, adPlacementName, callback)

    fun showBanner(activity: Activity?, adContainer: ViewGroup?, forceRefresh: View?, adPlacementName: String?, callback: AppDataUtils.BannerAdCallback? = null) =
        showBannerAd(activity, adContainer, forceRefresh, adPlacementName, callback)

    fun showInterstitial(activity: Activity?, placement: String?, callback: AppDataUtils.InterstitialAdCallback?) =
        showInterstitialAd(activity, placement, callback)


}
