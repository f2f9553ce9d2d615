/*
 * The JSON keys map only to the four constructor fields. The mutable state is declared in the
 * class body.
 */
package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One object the scan found: its mask id, its type (what it is), its box (left, top, right, bottom) and its mask. The editor keeps the
 * object's cut-out preview and whether it is selected or removed on the same object.
 */
@Keep
data class DetectObjectModel(
    @SerializedName("mask_id") val maskId: String?,
    @SerializedName("box") val box: List<Float>,
    @SerializedName("mask") val mask: String?,
    @SerializedName("type") val type: String? = null
) {
    /** The mask id as the key of the selection and removal sets; an object without one has "". */
    val requiredMaskId: String get() = maskId.orEmpty()

    /**
     * Because they are declared outside the constructor, these three fields are left out of
     * equals, hashCode, toString and copy. Two objects that differ only in them compare equal, and
     * copy resets them to null and false.
     */
    var maskImageBase64: String? = null
    var isSelected: Boolean = false
    var isRemoved: Boolean = false
}
