package photogallery.gallery.ad

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.jaltanix.customadstimer.AppDataUtils

object AdManager {


    /**
     * Every banner is requested at BANNER size whatever the container.
     */
    fun showBannerAd(
        activity: Activity?,
        adContainer: ViewGroup?,
        forceRefresh: View?,
        adPlacementName: String?,
        callback: AppDataUtils.BannerAdCallback?
    ) {
        AppDataUtils.T(activity, adContainer, forceRefresh, adPlacementName, AppDataUtils.CustomBannerAdSize.BANNER, callback)
    }


    fun showInterstitialAd(
        activity: Activity?,
        placement: String?,
        callback: AppDataUtils.InterstitialAdCallback?
    ) {
        AppDataUtils.b0(activity, placement) { isAdSkipNeeded: Boolean ->
            notifyInterstitialClosed(callback, isAdSkipNeeded)
        }
    }
    /**
     * When isAdSkipNeeded is true the callback is never told, so callers must not wait on
     * onAdClose in that case.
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
        AppDataUtils.d0(activity, adContainer, forceRefresh, adPlacementNameNative, layoutResId, callback)
    }

    /**
     * Read anew on every access, never cached.
     */
    val isAdReady: Boolean
        get() {
            return AppDataUtils.w()
        }

    fun setAdsEnabled(enable: Boolean) {
        AppDataUtils.Q(enable)
    }


}
