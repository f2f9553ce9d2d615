/*
 * Gson model of the sky backgrounds reply: a list of named groups, each with its own list of
 * backgrounds.
 */
package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import ixvelio.app.remove.data.PhotoBackground

/** The sky backgrounds the backend offers, in named sets (the Sky Wizard's tabs). */
@Keep
data class SkyBackgroundsResponse(
    @SerializedName("groups") val groups: List<Group> = emptyList()
) {
    /**
     * One named set of backgrounds, kept in the order the reply lists them.
     */
    data class Group(
        @SerializedName("name") val name: String,
        @SerializedName("backgrounds") val backgrounds: List<PhotoBackground>
    )
}
