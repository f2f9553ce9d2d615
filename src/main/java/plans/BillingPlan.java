package plans;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.SkuDetails;

import ixvelio.app.remove.data.PremiumPlan;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * One premium plan as Play Billing describes it: its ProductDetails, or its SkuDetails on devices
 * where the product details API is not supported. Exactly one of the two is set. premiumPlan is its entry of
 * PREMIUM_PLANS, where known.
 */
public final class BillingPlan {
    public final PremiumPlan premiumPlan;
    public final ProductDetails productDetails;
    public final SkuDetails skuDetails;

    public BillingPlan(PremiumPlan premiumPlan, ProductDetails productDetails, SkuDetails skuDetails) {
        this.premiumPlan = premiumPlan;
        this.productDetails = productDetails;
        this.skuDetails = skuDetails;
    }

    public BillingPlan(ProductDetails productDetails) {
        this(null, productDetails, null);
    }

    public BillingPlan(SkuDetails skuDetails) {
        this(null, null, skuDetails);
    }

    public String getProductId() {
        return productDetails != null ? productDetails.getProductId() : skuDetails.getSku();
    }

    /**
     * The first paid phase of the first subscription offer, i.e. the price charged after any free
     * trial (an introductory price when the offer has one). Null for SkuDetails plans and for
     * products without subscription offers.
     */
    public ProductDetails.PricingPhase priceDetails() {
        for (ProductDetails.PricingPhase phase : firstOfferPhases()) {
            if (phase.getPriceAmountMicros() > 0) {
                return phase;
            }
        }
        return null;
    }

    /**
     * The full price in micros: the last (recurring) phase of the first subscription offer, or
     * for a SkuDetails plan its price before any discount. 0 when neither is known.
     */
    public long originalPriceMicros() {
        List<ProductDetails.PricingPhase> phases = firstOfferPhases();
        if (!phases.isEmpty()) {
            return phases.get(phases.size() - 1).getPriceAmountMicros();
        }
        return skuDetails != null ? skuDetails.getOriginalPriceAmountMicros() : 0L;
    }

    /** True when the price charged is below the full price. */
    public boolean isDiscounted() {
        ProductDetails.PricingPhase phase = priceDetails();
        if (phase != null) {
            return phase.getPriceAmountMicros() < originalPriceMicros();
        }
        return skuDetails != null && skuDetails.getPriceAmountMicros() < originalPriceMicros();
    }

    private List<ProductDetails.PricingPhase> firstOfferPhases() {
        List<ProductDetails.SubscriptionOfferDetails> offers =
                productDetails != null ? productDetails.getSubscriptionOfferDetails() : null;
        if (offers == null || offers.isEmpty()) {
            return Collections.emptyList();
        }
        return offers.get(0).getPricingPhases().getPricingPhaseList();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof BillingPlan)) {
            return false;
        }
        BillingPlan plan = (BillingPlan) other;
        return Objects.equals(productDetails, plan.productDetails) && Objects.equals(skuDetails, plan.skuDetails);
    }

    @Override
    public int hashCode() {
        return Objects.hash(productDetails, skuDetails);
    }
}
