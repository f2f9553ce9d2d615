/*
 * Declares the backend's endpoints for Retrofit: each suspend method waits for its HTTP call and
 * returns the parsed body, throwing on network failure or a non-2xx status, except downloadVideo,
 * which returns the raw Response. Photo work goes up as multipart parts the caller builds, such as
 * FileUtils.filePart's JPEG parts; Retrofit leaves a null part out of the request, so the same
 * method can be called with some parts absent. Device registration sends form fields, and lookups
 * are plain GETs. Paths are relative, so they resolve against the service's base URL; both
 * registerDevice overloads post to the same path with different fields.
 */
package app.auth

import ixvelio.app.remove.data.RestyleEffectsResponse
import ixvelio.app.remove.network.model.AnimeResponse
import ixvelio.app.remove.network.model.AnimeVideoResponse
import ixvelio.app.remove.network.model.EditorSticker
import ixvelio.app.remove.network.model.EnhanceImageResponse
import ixvelio.app.remove.network.model.EraseObjectResponse
import ixvelio.app.remove.network.model.IpInfoModel
import ixvelio.app.remove.network.model.PassportPhotoResponse
import ixvelio.app.remove.network.model.RestyleImageResponse
import ixvelio.app.remove.network.model.ScanObjectResponse
import ixvelio.app.remove.network.model.SkyBackgroundsResponse
import ixvelio.app.remove.network.model.TextDetectionResponse
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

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

    /** Registers the device at its first start, with its country, language and installer. */
    @FormUrlEncoded
    @POST("api/device/register")
    suspend fun registerDevice(
        @Field("device_id") deviceId: String,
        @Field("firebase_token") firebaseToken: String,
        @Field("build_number") buildNumber: String,
        @Field("source") source: String,
        @Field("os_version") osVersion: String,
        @Field("version") version: String,
        @Field("phone_name") phoneName: String,
        @Field("country") country: String,
        @Field("locale") locale: String,
        @Field("from_play_store") fromPlayStore: Boolean
    ): ResponseBody

    /** The country of the caller's IP. */
    @GET("api/ip-info")
    suspend fun fetchIpInfo(): IpInfoModel

    /** Finds the objects in the photo, named in the given language; the photo goes up once, then its session id. */
    @Multipart
    @POST("api/remove-object/scan")
    suspend fun scanObjects(
        @Query("language") language: String,
        @Part sessionId: MultipartBody.Part?,
        @Part originalPreviewImage: MultipartBody.Part?
    ): ScanObjectResponse

    /**
     * Sends the same two parts as scanObjects to the submit path, but with no language query, and
     * gets the same response type.
     */
    @Multipart
    @POST("api/remove-object/submit")
    suspend fun submitScan(
        @Part sessionId: MultipartBody.Part?,
        @Part originalPreviewImage: MultipartBody.Part?
    ): ScanObjectResponse

    /** The mask of the text in the photo. */
    @Multipart
    @POST("api/remove-object/text")
    suspend fun detectText(
        @Part sessionId: MultipartBody.Part?,
        @Part originalPreviewImage: MultipartBody.Part?
    ): TextDetectionResponse

    /** The mask of the wires in the photo. */
    @Multipart
    @POST("api/remove-object/wire")
    suspend fun detectWire(
        @Part sessionId: MultipartBody.Part?,
        @Part originalPreviewImage: MultipartBody.Part?
    ): TextDetectionResponse

    /** Erases the masked areas (the parts of EraseObjectModel). */
    @Multipart
    @POST("api/remove-object/erase")
    suspend fun erase(
        @Part("invoke_sd") invokeSd: Boolean,
        @Part sessionId: MultipartBody.Part?,
        @Part originalImage: MultipartBody.Part?,
        @Part maskBase: MultipartBody.Part?,
        @Part maskBrush: MultipartBody.Part?,
        @Part maskObjects: MultipartBody.Part?,
        @Part originalSessionId: MultipartBody.Part?,
        @Part maskWire: MultipartBody.Part?,
        @Part maskText: MultipartBody.Part?
    ): EraseObjectResponse

    /**
     * Both parts are non-null here and built by the caller, so zoomFactor's field name and value
     * text come from the caller too.
     */
    @Multipart
    @POST("api/enhance/v2")
    suspend fun enhanceStandard(
        @Part zoomFactor: MultipartBody.Part,
        @Part inputImage: MultipartBody.Part
    ): EnhanceImageResponse

    /**
     * Same parts and response type as enhanceStandard; only the path differs.
     */
    @Multipart
    @POST("api/enhance/v2/pro")
    suspend fun enhancePro(
        @Part zoomFactor: MultipartBody.Part,
        @Part inputImage: MultipartBody.Part
    ): EnhanceImageResponse

    /** Turns the photo (uploaded once, then named by its id) into anime images of a style. */
    @Multipart
    @POST("api/anime/edit")
    suspend fun edit(
        @Part imageId: MultipartBody.Part?,
        @Part inputImage: MultipartBody.Part?,
        @Part style: MultipartBody.Part,
        @Part runConfig: MultipartBody.Part,
        @Part resultCount: MultipartBody.Part
    ): AnimeResponse

    /** Makes a video of one of the anime images. */
    @FormUrlEncoded
    @POST("api/anime/video")
    suspend fun fetchAnime(
        @Field("image_id") imageId: String,
        @Field("output_image_id") outputImageId: String,
        @Field("style_id") styleId: String
    ): AnimeVideoResponse

    @Streaming
    @GET
    suspend fun downloadVideo(@Url url: String): Response<ResponseBody>

    /**
     * Takes no parameters; the body comes back parsed as RestyleEffectsResponse.
     */
    @GET("api/restyle/styles")
    suspend fun fetchStyles(): RestyleEffectsResponse

    /**
     * inputImage and imageId may each be null and are then left out, while styleId is always sent.
     */
    @Multipart
    @POST("api/restyle")
    suspend fun restyleImage(
        @Part inputImage: MultipartBody.Part?,
        @Part imageId: MultipartBody.Part?,
        @Part styleId: MultipartBody.Part
    ): RestyleImageResponse

    /**
     * Takes one required image part and no id, so every call uploads the image.
     */
    @Multipart
    @POST("api/passport-photo")
    suspend fun makePassportPhoto(@Part inputImage: MultipartBody.Part): PassportPhotoResponse

    /**
     * Takes no parameters and parses the body into one EditorSticker.
     */
    @GET("api/editor/stickers")
    suspend fun getEditorStickers(): EditorSticker

    /** The sky backgrounds of the Sky Wizard, in named sets. */
    @GET("api/sky-wizard/backgrounds")
    suspend fun getSkyBackgrounds(): SkyBackgroundsResponse
}
