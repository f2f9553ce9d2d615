package app.home.ui

import androidx.compose.runtime.Composable
import app.editor.models.LottieBanner
import app.editor.models.StaticImageBanner
import kotlin.jvm.internal.Lambda
import sd.AdSessionController

/**
 * Composable lambda for rendering banner content based on banner type.
 * Captures the banner data, callbacks and modifier, and renders a lottie banner,
 * an image banner or the boolean-driven action content.
 */
class ComposeContentLambda private constructor(
    private val variant: Int,
    private val enabled: Boolean,
    private val onAction: Function0<Unit>,
    private val payload: Any,
    private val onMore: Function<*>,
    private val colors: u0.l_2
) : Lambda<Unit>(2) {

    /**
     * Constructor for lottie banners.
     */
    constructor(
        payload: LottieBanner,
        onAction: () -> Unit,
        enabled: Boolean,
        onMore: Function1<*, Unit>,
        modifier: u0.l_2
    ) : this(
        variant = 0,
        enabled = enabled,
        onAction = onAction,
        payload = payload,
        onMore = onMore,
        colors = modifier
    )

    /**
     * Constructor for image banners.
     */
    constructor(
        payload: StaticImageBanner,
        enabled: Boolean,
        onAction: () -> Unit,
        onMore: Function1<*, Unit>,
        modifier: u0.l_2
    ) : this(
        variant = 2,
        enabled = enabled,
        onAction = onAction,
        payload = payload,
        onMore = onMore,
        colors = modifier
    )

    /**
     * Constructor for the action content.
     */
    constructor(
        enabled: Boolean,
        onAction: () -> Unit,
        payload: () -> Unit,
        onMore: () -> Unit,
        modifier: u0.l_2
    ) : this(
        variant = 1,
        enabled = enabled,
        onAction = onAction,
        payload = payload,
        onMore = onMore,
        colors = modifier
    )

    /**
     * Renders the content based on the variant type.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun renderContent() {
        // Any variant other than 0 and 1 renders as an image banner.
        when (variant) {
            0 -> {
                // Lottie banner variant
                AdSessionController.LottieBannerContent(
                    payload as LottieBanner,
                    onAction,
                    enabled,
                    onMore as (Any?) -> Unit,
                    colors
                )
            }
            1 -> {
                // Custom content variant
                AdSessionController.ActionsContent(
                    enabled,
                    onAction,
                    payload as () -> Unit,
                    onMore as () -> Unit,
                    colors
                )
            }
            else -> {
                // Image banner variant
                AdSessionController.ImageBannerContent(
                    payload as StaticImageBanner,
                    enabled,
                    onAction,
                    onMore as (Any?) -> Unit,
                    colors
                )
            }
        }
    }
}
