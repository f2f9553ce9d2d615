package ixvelio.app.remove.data

import androidx.annotation.Keep
import bg.SerializedName

/**
 * The list is null when the "styles" field is absent, so callers must handle null as well as
 * empty.
 */
@Keep
data class RestyleEffectsResponse(
    @SerializedName("styles") val styles: List<Effect>? = null
)
