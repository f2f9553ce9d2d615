/*
 * Compose views for the home's top banners: a static image loaded with Coil, and a Lottie
 * animation hosted in an AndroidView. Both share one modifier for full width, a 2:1 ratio and
 * rounded clipping. Each takes an active flag and a step-on callback. The image banner times its
 * own duration, while the Lottie banner relies on its animation's end.
 */
package app.home.components

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.editor.models.LottieBanner
import app.editor.models.StaticImageBanner
import coil.compose.AsyncImage
import com.airbnb.lottie.LottieAnimationView
import ixvelio.app.remove.R
import kotlinx.coroutines.delay

// The home's top banners as app.home.ui.PresetListContent draws them (in no file; written from it): a tap opens the
// banner's deep link; the current page's banner, once shown for its duration (or its animation played), steps the
// carousel on.

private val bannerModifier = Modifier.fillMaxWidth().aspectRatio(2f).clip(RoundedCornerShape(12.dp))

/** An image banner: shown for its duration (milliseconds) while it is the current page, then onClick steps on. */
@Composable
fun PreviewBanner(
    banner: StaticImageBanner, active: Boolean, onClick: () -> Unit, onDismiss: (String) -> Unit,
    @Suppress("UNUSED_PARAMETER") onDoubleTap: (() -> Unit)?
) {
    // rememberUpdatedState lets the running effect call the latest onClick when the parent
    // recomposes with a new lambda, without restarting the delay.
    val next by rememberUpdatedState(onClick)
    // Keyed on active, so becoming inactive cancels a pending delay, and becoming active again
    // waits the full duration anew.
    LaunchedEffect(active) {
        if (active) {
            delay(banner.duration)
            next()
        }
    }
    AsyncImage(
        model = banner.imageUrl, contentDescription = null,
        modifier = bannerModifier.clickable { onDismiss(banner.deeplink) },
        contentScale = ContentScale.Crop,
        placeholder = painterResource(R.drawable.ixvelio_place_holder),
        error = painterResource(R.drawable.ixvelio_place_holder)
    )
}

/** A Lottie banner: plays once while it is the current page; at its end onPick steps on. */
@Composable
fun AdBanner(
    banner: LottieBanner, onPick: () -> Unit, onLongPress: (String) -> Unit, active: Boolean,
    @Suppress("UNUSED_PARAMETER") onDoubleTap: (() -> Unit)?
) {
    val next by rememberUpdatedState(onPick)
    AndroidView(
        factory = { context ->
            LottieAnimationView(context).apply {
                setAnimationFromUrl(banner.lottieUrl)
                addAnimatorListener(object : AnimatorListenerAdapter() {
                    // Calls next, the remembered latest onPick, so this listener, which is added
                    // once, still reaches a current callback.
                    override fun onAnimationEnd(animation: Animator) = next()
                })
            }
        },
        modifier = bannerModifier.clickable { onLongPress(banner.deeplink) },
        update = { view -> if (!active) view.pauseAnimation() else if (!view.isAnimating) view.playAnimation() }
    )
}
