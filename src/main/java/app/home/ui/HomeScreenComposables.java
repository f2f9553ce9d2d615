package app.home.ui;

import composables.HomeComposableLambdas;

/**
 * Composable content holders for the sections of the home screen.
 */
public abstract class HomeScreenComposables {
    public static final q0.b_2 topBarContent = jg.n_2.N(-1057616203, androidx.compose.material3.i0_2.n, false);
    public static final q0.b_2 bannerContent = jg.n_2.N(-1837692680, HomeComposableLambdas.bannerLambda, false);
    public static final q0.b_2 tier1Content = jg.n_2.N(635054369, HomeComposableLambdas.tier1Lambda, false);
    public static final q0.b_2 tier2Content = jg.n_2.N(2045077934, androidx.compose.material3.i0_2.o, false);
    public static final q0.b_2 useCaseContent = jg.n_2.N(-1178550100, HomeComposableLambdas.useCaseLambda, false);
    public static final q0.b_2 popupContent = jg.n_2.N(-1879848294, HomeComposableLambdas.popupLambda, false);
}
