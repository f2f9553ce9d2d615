package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One entry of PREMIUM_PLANS. A plan is sold only when show is true and it has a product id;
 * isSubscription and isInApp pick the billing product type it is queried as.
 */
@Keep
data class PremiumPlan(
    @field:SerializedName("product_id") val productId: String?,
    @field:SerializedName("show") val show: Boolean,
    @field:SerializedName("is_subscription") val isSubscription: Boolean,
    @field:SerializedName("is_in_app") val isInApp: Boolean,
    @field:SerializedName("is_open_app_popup") val isOpenAppPopup: Boolean,
)
