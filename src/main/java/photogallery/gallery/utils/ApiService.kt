/*
 * Declares the Retrofit endpoint that sends an app review as a multipart POST, with text fields as
 * RequestBody parts, an optional list of file parts and an api-key header. The returned Call sends
 * nothing until the caller executes or enqueues it.
 */
package photogallery.gallery.utils

import okhttp3.MultipartBody
import okhttp3.RequestBody
import photogallery.gallery.model.FeedbackData
import retrofit2.Call
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface ApiService {

    @Multipart
    @POST("/api/v3/app-review")
    fun postAppReview(
        @Part("app_id") appId: RequestBody?,
        @Part("rating") rating: RequestBody?,
        @Part("device_name") deviceName: RequestBody?,
        @Part("review") review: RequestBody?,
        @Part("hint") hint: RequestBody?,
        @Part voiceFiles: MutableList<MultipartBody.Part>?,
        @Header("api-key") key: String?): Call<FeedbackData>?
}
