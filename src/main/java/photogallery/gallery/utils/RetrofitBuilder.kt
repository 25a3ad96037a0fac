/*
 * Creates a single Retrofit instance when the object is first used, with getStoreDomain as the
 * base URL, a 10-second connect timeout, a 30-second read timeout and Gson conversion. If the
 * domain is empty at that moment, retrofit stays null for the rest of the process and
 * getApiService returns null.
 */
package photogallery.gallery.utils

import com.jaltanix.customadstimer.AppDataUtils
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitBuilder {

    private var retrofit: Retrofit? = null

    init {
        if (AppDataUtils.getStoreDomain().isNotEmpty()) {
            val okHttpClient = OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build()

            // Retrofit's build throws IllegalArgumentException when the base URL does not end in
            // "/", which would fail this object's initialization.
            retrofit = Retrofit.Builder()
                .baseUrl(AppDataUtils.getStoreDomain())
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }
    }

    fun getApiService(): ApiService? = retrofit?.create(ApiService::class.java)

}
