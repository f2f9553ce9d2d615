/*
 * Gson model of sticker groups, where each tab holds an icon URL and its sticker strings.
 */
package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class EditorSticker(
        @JsonKey("sticker_group")
        val stickerTab: List<StickerTab> = emptyList()
) {
    data class StickerTab(
            @JsonKey("icon_url")
            val iconUrl: String,
            @JsonKey("stickers")
            val stickers: List<String>
    )
}
