package common

import android.view.animation.Animation
import android.view.animation.RotateAnimation

/**
 * The spinning loading animation (one turn a second about the view's centre, repeated without end) that the sky
 * backgrounds' items build lazily through ScreenProvider's source 14. (Missing from the tree; written from its caller,
 * SkyBackgroundItemView, which casts it to RotateAnimation.)
 */
fun defaultInstance(): RotateAnimation =
    RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
        duration = 1000L
        repeatCount = Animation.INFINITE
    }
