/*
 * Holds six Compose lambda instances for the home screen sections, created once at class load and
 * shared by every caller. Each one wraps a HomeComposableLambdas lambda through
 * composableLambdaInstance.
 */
package app.home.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import composables.HomeComposableLambdas;

public abstract class HomeScreenComposables {
    /**
     * The first argument is the group key, and each constant has its own; false marks the instance
     * as not tracked.
     */
    public static final ComposableLambda topBarContent = ComposableLambdaKt.composableLambdaInstance(-1057616203, false, HomeComposableLambdas.topBarLambda);
    public static final ComposableLambda bannerContent = ComposableLambdaKt.composableLambdaInstance(-1837692680, false, HomeComposableLambdas.bannerLambda);
    public static final ComposableLambda tier1Content = ComposableLambdaKt.composableLambdaInstance(635054369, false, HomeComposableLambdas.tier1Lambda);
    public static final ComposableLambda tier2Content = ComposableLambdaKt.composableLambdaInstance(2045077934, false, HomeComposableLambdas.tier2Lambda);
    public static final ComposableLambda useCaseContent = ComposableLambdaKt.composableLambdaInstance(-1178550100, false, HomeComposableLambdas.useCaseLambda);
    public static final ComposableLambda popupContent = ComposableLambdaKt.composableLambdaInstance(-1879848294, false, HomeComposableLambdas.popupLambda);
}
