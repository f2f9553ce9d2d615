package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The headline shown over a home banner, with the fields of app.editor.models.HeadlineOption; the
 * resource ids are string resource names, the plain titles their fallbacks.
 */
@Keep
data class HeadlineOptionConfig(
    @field:SerializedName("mode") val mode: String?,
    @field:SerializedName("title_resource_id") val titleResourceId: String?,
    @field:SerializedName("title") val title: String?,
    @field:SerializedName("button_title_resource_id") val buttonTitleResourceId: String?,
    @field:SerializedName("button_title") val buttonTitle: String?,
)
