/*
 * Sets up the whole process when the app starts. It stores itself as a singleton, applies the
 * saved dark-mode choice, configures Fresco's image caches and initializes the ad library. The
 * preferences helper is initialized before the dark-mode flag is read. Fresco is initialized
 * before any drawee view loads an image. That order must stay ahead of any activity code that
 * depends on these services.
 */
package photogallery.gallery

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import com.facebook.cache.disk.DiskCacheConfig
import com.facebook.common.internal.Supplier
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.cache.MemoryCacheParams
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.jaltanix.customadstimer.AppDataUtils
import com.jaltanix.customadstimer.utils.LogUtils
import photogallery.gallery.ui.activity.SplashActivity
import photogallery.gallery.utils.SharePrefUtils

class MyApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // instance is lateinit, so getInstance throws if it is called before this assignment has
        // run.
        instance = this;

        // The helper must be initialized before getBoolean below can read the stored flag.
        SharePrefUtils.getInstance(this)
        val isDarkMode = SharePrefUtils.getBoolean("IS_DARK_MODE", false)
        if (isDarkMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }

        // Caps the decoded-bitmap memory cache at 100 MiB (100*1024*1024 = 104,857,600 bytes) and
        // 1000 entries, and caps the disk cache under cacheDir/gallery_cache at the same byte
        // size.
        val config = ImagePipelineConfig.newBuilder(this)
            .setBitmapMemoryCacheParamsSupplier(Supplier {
                MemoryCacheParams(
                    100 * 1024 * 1024,
                    1000,
                    100 * 1024 * 1024,
                    Int.MAX_VALUE,
                    Int.MAX_VALUE
                )
            })
            .setMainDiskCacheConfig(
                DiskCacheConfig.newBuilder(this)
                    .setBaseDirectoryPath(cacheDir).setBaseDirectoryName("gallery_cache").setMaxCacheSize(100 * 1024 * 1024.toLong())
                    .build()
            ).build()
        Fresco.initialize(this, config)

        val activityList = ArrayList<String>()
        // The list passed to the ad initializer holds only the splash activity's simple class
        // name.
        activityList.add(SplashActivity::class.java.getSimpleName())
        AppDataUtils.initAds(this,
            this.packageName,
            "YOUR_APP_ID",
            2, R.layout.y, true,false,20,activityList,"production"
        )

        LogUtils.c(false)
    }


    companion object {
        private lateinit var instance: MyApplication

        fun getInstance(): MyApplication {
            return instance
        }
    }
}
