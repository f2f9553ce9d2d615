/*
 * Lets callers read prices, periods and trials without caring which Play Billing API described the
 * product. Each getter tries the first subscription offer's pricing phases or the one-time offer,
 * then the SkuDetails fields, then an empty string or 0. The helpers offers and firstOfferPhases
 * turn a missing offer list into an empty one. selectedOffer is set once in the constructor and
 * never written again in this class.
 */
package plans;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.SkuDetails;

import ixvelio.app.remove.data.PremiumPlan;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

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
    /** The subscription offer bought when no free trial is taken: the base plan's, else the first. */
    public final MutableStateFlow<ProductDetails.SubscriptionOfferDetails> selectedOffer;

    public BillingPlan(PremiumPlan premiumPlan, ProductDetails productDetails, SkuDetails skuDetails) {
        this.premiumPlan = premiumPlan;
        this.productDetails = productDetails;
        this.skuDetails = skuDetails;
        ProductDetails.SubscriptionOfferDetails basePlanOffer = null;
        for (ProductDetails.SubscriptionOfferDetails offer : offers()) {
            // Keeps the first offer but swaps in the first later one with a null offer id, which
            // marks the base plan; a held null-id offer is never replaced. E.g. [trial with id,
            // base, promo with null id] gives base.
            if (basePlanOffer == null || offer.getOfferId() == null && basePlanOffer.getOfferId() != null) {
                basePlanOffer = offer;
            }
        }
        // Holds null when there are no subscription offers, as for SkuDetails and one-time plans.
        this.selectedOffer = StateFlowKt.MutableStateFlow(basePlanOffer);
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
        // Always reads the first offer in list order, not selectedOffer, and skips zero-priced
        // trial phases; phases [free P3D, 1.99, 9.99] return the 1.99 phase.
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
            // The last phase is the recurring one: for [free, 1.99, 9.99] this gives 9,990,000
            // micros.
            return phases.get(phases.size() - 1).getPriceAmountMicros();
        }
        // A one-time ProductDetails plan has no phases and no SkuDetails, so it gets 0 here.
        return skuDetails != null ? skuDetails.getOriginalPriceAmountMicros() : 0L;
    }

    /** The plan's name in the store. */
    public String getTitle() {
        return productDetails != null ? productDetails.getName() : skuDetails.getTitle();
    }

    /** The price charged, as the store formats it: the paid phase's, the one-time price, or the SkuDetails price. */
    public String getFormattedPrice() {
        ProductDetails.PricingPhase phase = priceDetails();
        ProductDetails.OneTimePurchaseOfferDetails oneTime = oneTimeOffer();
        // Falls through in order: paid subscription phase, one-time offer, SkuDetails price, then
        // an empty string when none is known.
        return phase != null ? phase.getFormattedPrice() : oneTime != null ? oneTime.getFormattedPrice() : skuDetails != null ? skuDetails.getPrice() : "";
    }

    public long getPriceAmountMicros() {
        ProductDetails.PricingPhase phase = priceDetails();
        ProductDetails.OneTimePurchaseOfferDetails oneTime = oneTimeOffer();
        // Same fallback order as getFormattedPrice, so the amount and the text always come from
        // one source; 0 when none is known.
        return phase != null ? phase.getPriceAmountMicros() : oneTime != null ? oneTime.getPriceAmountMicros() : skuDetails != null ? skuDetails.getPriceAmountMicros() : 0L;
    }

    public String getPriceCurrencyCode() {
        ProductDetails.PricingPhase phase = priceDetails();
        ProductDetails.OneTimePurchaseOfferDetails oneTime = oneTimeOffer();
        return phase != null ? phase.getPriceCurrencyCode() : oneTime != null ? oneTime.getPriceCurrencyCode() : skuDetails != null ? skuDetails.getPriceCurrencyCode() : "";
    }

    /** The full price, formatted: the recurring phase's, the SkuDetails price before any discount, else the price charged. */
    public String getOriginalPrice() {
        List<ProductDetails.PricingPhase> phases = firstOfferPhases();
        if (!phases.isEmpty()) {
            return phases.get(phases.size() - 1).getFormattedPrice();
        }
        // A one-time product falls back to the charged price, so its original and charged texts
        // are the same.
        return skuDetails != null ? skuDetails.getOriginalPrice() : getFormattedPrice();
    }

    /** The discount in whole percent of the full price, e.g. 50 for 29.99 instead of 59.99; 0 when not discounted. */
    public int getSavings() {
        long original = originalPriceMicros();
        // The float ratio is scaled and truncated toward zero: 7.99 charged against 9.99 gives
        // 2.00 / 9.99 * 100 = 20.02, returned as 20. The original > 0 test keeps the division off
        // zero.
        return isDiscounted() && original > 0 ? (int) ((original - getPriceAmountMicros()) / (float) original * 100) : 0;
    }

    /** The ISO 8601 period of the free trial, e.g. "P3D"; empty when there is none. */
    public String getFreeTrialPeriod() {
        ProductDetails.SubscriptionOfferDetails offer = getFreeTrialOffer();
        if (offer != null) {
            // The offer was chosen for holding a zero-priced phase, so this loop always returns
            // when offer is set; the SkuDetails fallback runs only without one.
            for (ProductDetails.PricingPhase phase : offer.getPricingPhases().getPricingPhaseList()) {
                if (phase.getPriceAmountMicros() == 0) {
                    return phase.getBillingPeriod();
                }
            }
        }
        return skuDetails != null ? skuDetails.getFreeTrialPeriod() : "";
    }

    /** The first subscription offer that starts with a free phase, or null. */
    public ProductDetails.SubscriptionOfferDetails getFreeTrialOffer() {
        for (ProductDetails.SubscriptionOfferDetails offer : offers()) {
            // A zero-priced phase anywhere in the offer qualifies; offers are scanned in list
            // order, so the first such offer wins, which need not be selectedOffer.
            for (ProductDetails.PricingPhase phase : offer.getPricingPhases().getPricingPhaseList()) {
                if (phase.getPriceAmountMicros() == 0) {
                    return offer;
                }
            }
        }
        return null;
    }

    public boolean hasFreeTrial() {
        return getFreeTrialOffer() != null || skuDetails != null && !skuDetails.getFreeTrialPeriod().isEmpty();
    }

    /** A one-time (in-app) product: bought once, never renewed. */
    public boolean isLifetime() {
        String type = productDetails != null ? productDetails.getProductType() : skuDetails.getType();
        return BillingClient.ProductType.INAPP.equals(type);
    }

    /** The ISO 8601 period of the recurring price, e.g. "P1Y"; empty for a one-time product. */
    public String getBillingPeriod() {
        List<ProductDetails.PricingPhase> phases = firstOfferPhases();
        if (!phases.isEmpty()) {
            return phases.get(phases.size() - 1).getBillingPeriod();
        }
        return skuDetails != null ? skuDetails.getSubscriptionPeriod() : "";
    }

    /** The unit of the billing period as a word ("Week", "Month", "Year"); empty when there is none. */
    public String getPeriodUnit() {
        String period = getBillingPeriod();
        // Only the last character counts: "P1Y" gives Year, "P3D" gives Day, and a mixed period
        // such as "P1Y2M" gives Month; an empty period maps to a blank and so to the default.
        switch (period.isEmpty() ? ' ' : period.charAt(period.length() - 1)) {
            case 'D': return "Day";
            case 'W': return "Week";
            case 'M': return "Month";
            case 'Y': return "Year";
            default: return "";
        }
    }

    /** True when the price charged is below the full price. */
    public boolean isDiscounted() {
        ProductDetails.PricingPhase phase = priceDetails();
        if (phase != null) {
            // Charged and full price come from the same first offer, so a single-phase offer
            // compares a phase with itself and is never discounted.
            return phase.getPriceAmountMicros() < originalPriceMicros();
        }
        // One-time ProductDetails plans have no SkuDetails, so they are never discounted.
        return skuDetails != null && skuDetails.getPriceAmountMicros() < originalPriceMicros();
    }

    private ProductDetails.OneTimePurchaseOfferDetails oneTimeOffer() {
        return productDetails != null ? productDetails.getOneTimePurchaseOfferDetails() : null;
    }

    private List<ProductDetails.SubscriptionOfferDetails> offers() {
        List<ProductDetails.SubscriptionOfferDetails> offers =
                productDetails != null ? productDetails.getSubscriptionOfferDetails() : null;
        return offers != null ? offers : Collections.emptyList();
    }

    private List<ProductDetails.PricingPhase> firstOfferPhases() {
        List<ProductDetails.SubscriptionOfferDetails> offers = offers();
        if (offers.isEmpty()) {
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
        // Only the two detail objects count; premiumPlan and selectedOffer are ignored, matching
        // hashCode below.
        return Objects.equals(productDetails, plan.productDetails) && Objects.equals(skuDetails, plan.skuDetails);
    }

    @Override
    public int hashCode() {
        return Objects.hash(productDetails, skuDetails);
    }
}
