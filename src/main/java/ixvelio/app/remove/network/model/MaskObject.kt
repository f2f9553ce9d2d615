package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One object to erase, as sent in EraseObjectModel's mask_objects JSON: its box (left, top, right, bottom) and mask. */
@Keep
data class MaskObject(
    @SerializedName("box") val box: List<Int>,
    @SerializedName("mask") val mask: String?
)
