/*
 * Gson model of a two-level JSON tree in which services hold items. Each level is nullable except
 * the ids, so readers must handle missing lists and titles. The nested classes need no outer
 * instance.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * HOME_USECASES_CONFIG: the home service sections and their use cases. Titles are looked up as
 * string resources by titleIdName first, then taken from title.
 */
@Keep
data class HomeService(
    @field:SerializedName("services") val services: List<ServiceItem>?,
) {

    /**
     * gridCol and ratio apply to every use case of the section.
     */
    @Keep
    data class ServiceItem(
        @field:SerializedName("id") val id: String,
        @field:SerializedName("title_id_name") val titleIdName: String?,
        @field:SerializedName("title") val title: String?,
        @field:SerializedName("items") val items: List<ServiceUseCaseItem>?,
        @field:SerializedName("grid_col") val gridCol: String?,
        @field:SerializedName("ratio") val ratio: String?,
        @field:SerializedName("badge") val badge: String?,
    ) {

        /**
         * One tile of a section. Its id is declared non-null, while showTitle and proIcon may be
         * null and need a reader's fallback.
         */
        @Keep
        data class ServiceUseCaseItem(
            @field:SerializedName("id") val id: String,
            @field:SerializedName("title_id_name") val titleIdName: String?,
            @field:SerializedName("title") val title: String?,
            @field:SerializedName("show_title") val showTitle: Boolean?,
            @field:SerializedName("image_url") val imageUrl: String?,
            @field:SerializedName("gif_url") val gifUrl: String?,
            @field:SerializedName("deep_link") val deepLink: String?,
            @field:SerializedName("pro_icon") val proIcon: Boolean?,
        )
    }
}
