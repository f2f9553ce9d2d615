/*
 * Gson model of Sky Wizard size limits for free and premium users; maskDimension is nullable for
 * when the key is absent.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SkyWizardConfig(
    @SerializedName("free_dimension") val freeDimension: Int,
    @SerializedName("premium_dimension") val premiumDimension: Int,
    @SerializedName("mask_dimension") val maskDimension: Int?
)
