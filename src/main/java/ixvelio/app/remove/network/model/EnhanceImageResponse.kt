/*
 * Gson model of an image-enhance reply holding output image strings, face entries, face counts and
 * an error string, all nullable because any key may be absent.
 */
package ixvelio.app.remove.network.model

import com.google.gson.annotations.SerializedName as JsonKey

data class EnhanceImageResponse(
        @JsonKey("output_images")
        var outputImages: List<String>? = null,
        @JsonKey("faces")
        val additionalFaces: List<AdditionFaceResponse>?,
        @JsonKey("num_face_models")
        val numOfModels: Int?,
        @JsonKey("num_total_faces")
        val numOfTotalFace: Int?,
        @JsonKey("error")
        val error: String?,
)
