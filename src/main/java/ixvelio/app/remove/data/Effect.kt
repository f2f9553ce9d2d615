/*
 * Describes one effect parsed from JSON; every field except isPremium is nullable, so consumers
 * must handle missing names, ids, thumbnails or categories.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

@Keep
data class Effect(
    @field:b_2("name") val name: String?,
    @field:b_2("style_id") val styleId: String?,
    @field:b_2("thumbnail_url") val thumbnailUrl: String?,
    @field:b_2("category") val category: String?,
    @field:b_2("premium") val isPremium: Boolean
)
