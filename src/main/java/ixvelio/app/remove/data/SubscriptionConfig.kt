/*
 * Holds subscription popup settings. Its hand-written copy, componentN, equals, hashCode and
 * toString are built from both stored values, while both public popup getters return false. So two
 * configs that differ only in the stored flag compare unequal, even though they read alike.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class SubscriptionConfig(
    @SerializedName("should_show_premium_popup") private val shouldShowPremiumPopupWhileOpeningApp: Boolean,
    @SerializedName("showing_premium_popup_threshold") val thresholdShowingTimeMs: Long
) {
    // The premium popup is always off, whatever the stored flag says
    val shouldShowPremiumPopup: Boolean
        get() = false

    /**
     * Also always false. The stored flag is reachable only through component1, equality, hashCode
     * and toString.
     */
    fun getShouldShowPremiumPopupWhileOpeningApp(): Boolean = false

    operator fun component1(): Boolean = shouldShowPremiumPopupWhileOpeningApp

    operator fun component2(): Long = thresholdShowingTimeMs

    fun copy(
        shouldShowPremiumPopupWhileOpeningApp: Boolean = this.shouldShowPremiumPopupWhileOpeningApp,
        thresholdShowingTimeMs: Long = this.thresholdShowingTimeMs
    ): SubscriptionConfig = SubscriptionConfig(shouldShowPremiumPopupWhileOpeningApp, thresholdShowingTimeMs)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubscriptionConfig) return false
        if (shouldShowPremiumPopupWhileOpeningApp != other.shouldShowPremiumPopupWhileOpeningApp) return false
        return thresholdShowingTimeMs == other.thresholdShowingTimeMs
    }

    override fun hashCode(): Int {
        // Example: flag true and threshold 5000 give 1 * 31 + 5000 = 5031.
        return (if (shouldShowPremiumPopupWhileOpeningApp) 1 else 0) * 31 + thresholdShowingTimeMs.hashCode()
    }

    override fun toString(): String {
        return "SubscriptionConfig(shouldShowPremiumPopupWhileOpeningApp=$shouldShowPremiumPopupWhileOpeningApp" +
            ", thresholdShowingTimeMs=$thresholdShowingTimeMs)"
    }
}
