package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * showToggle shows the free-trial toggle on the plan screen; switchOn is its initial state.
 */
@Keep
data class OnboardingPlanConfig(
    @field:SerializedName("show_toggle") val showToggle: Boolean?,
    @field:SerializedName("switch_on") val switchOn: Boolean?,
)
