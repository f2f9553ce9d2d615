package app.auth

import okhttp3.ResponseBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The app's backend client (a Retrofit service on R.string.base_endpoint).
 */
interface ImageRepository {
    /** Registers the device and its push token. */
    @FormUrlEncoded
    @POST("api/device/register")
    suspend fun registerDevice(
        @Field("device_id") deviceId: String,
        @Field("platform") platform: String,
        @Field("version") version: String,
        @Field("country") country: String,
        @Field("code") code: Long,
        @Field("phone_name") phoneName: String,
        @Field("os_version") osVersion: String,
        @Field("build_number") buildNumber: String,
        @Field("build_id") buildId: Int,
        @Field("firebase_token") firebaseToken: String
    ): ResponseBody
}
