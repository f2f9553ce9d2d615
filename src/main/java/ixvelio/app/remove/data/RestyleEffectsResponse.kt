/*
 * Gson model for the restyle styles list; an absent key leaves it null.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RestyleEffectsResponse(
    @SerializedName("styles") val styles: List<Effect>? = null
)
