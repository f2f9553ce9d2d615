/*
 * Holds two static values, built once at class load, each made by passing a HomeComposableLambdas
 * lambda to jg.n_2.N.
 */
package app.home.ui;

import composables.HomeComposableLambdas;

public abstract class HomeBannerComposables {
    public static final q0.b_2 headerContent = jg.n_2.N(1701960769, HomeComposableLambdas.headerLambda, false);
    public static final q0.b_2 footerContent = jg.n_2.N(-1751620214, HomeComposableLambdas.footerLambda, false);
}
