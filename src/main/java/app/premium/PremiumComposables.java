/*
 * Holds seven composable content blocks that are built once at class load and shared as constants.
 * Each is made by ContextExtensions.composableLambda from a fixed integer key, a lambda and false.
 * Five lambdas come from PremiumLambdas or BadgeLambdas and two from i0_2. Because the fields are
 * static finals, every read returns the same instance.
 */
package app.premium;

import badges.BadgeLambdas;

import blocks.ComposableBlock;

import extensions.ContextExtensions;

import premiumparts.PremiumLambdas;

public abstract class PremiumComposables {
    public static final ComposableBlock planTitleContent = ContextExtensions.composableLambda(641945756, PremiumLambdas.planTitle, false);
    public static final ComposableBlock planPriceContent = ContextExtensions.composableLambda(-1819499543, PremiumLambdas.planPrice, false);
    public static final ComposableBlock planBadgeContent = ContextExtensions.composableLambda(406127930, BadgeLambdas.planBadge, false);
    public static final ComposableBlock planFeatureContent = ContextExtensions.composableLambda(-428504339, PremiumLambdas.planFeature, false);
    public static final ComposableBlock planDiscountContent = ContextExtensions.composableLambda(2108973128, androidx.compose.material3.i0_2.p, false);
    public static final ComposableBlock planFooterContent = ContextExtensions.composableLambda(-887057103, androidx.compose.material3.i0_2.q, false);
    public static final ComposableBlock planButtonContent = ContextExtensions.composableLambda(166770879, PremiumLambdas.planButton, false);
}
