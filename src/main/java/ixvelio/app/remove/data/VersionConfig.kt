package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Update prompt settings. A null title or message is replaced by the app's own text; url is the
 * store page the update action opens.
 */
@Keep
data class VersionConfig(
    @field:SerializedName("is_force_update") val isForceUpdate: Boolean?,
    @field:SerializedName("is_new_update") val isNewUpdate: Boolean?,
    @field:SerializedName("title") val title: String?,
    @field:SerializedName("message") val message: String?,
    @field:SerializedName("url") val url: String?,
)
