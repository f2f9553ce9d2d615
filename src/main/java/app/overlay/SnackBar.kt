/*
 * SnackBar copies the message, icon, color, duration and three callbacks from a MessageConfig at
 * construction. show builds a SnackMessageView, adds it to the activity's decor view, fades it in
 * after layout and schedules hideRunnable after the duration; dismiss cancels that pending
 * runnable and plays the fade-out with a RemoveViewOnEndListener. show must run first, because
 * dismiss reads lateinit fields that only show assigns.
 */
package app.overlay

import androidx.fragment.app.FragmentActivity
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.view.doOnLayout
import ixvelio.app.remove.R

class SnackBar(config: MessageConfig) {
    lateinit var enterAnimation: Animation
    lateinit var exitAnimation: Animation
    lateinit var rootView: ViewGroup
    lateinit var snackMessageView: SnackMessageView
    val hideRunnable = Runnable { dismiss() }
    val message = config.message
    val icon = config.iconRes
    val color = config.style.color
    val duration = config.duration.millis
    val onShow = config.primaryAction
    val onHide = config.secondaryAction
    val onAction = config.closeAction

    fun dismiss() {
        // Removing the pending runnable stops the timer from calling dismiss again after a manual
        // close.
        rootView.removeCallbacks(hideRunnable)
        exitAnimation.setAnimationListener(RemoveViewOnEndListener(this))
        snackMessageView.startAnimation(exitAnimation)
    }

    companion object {

        fun show(g: SnackBar, activity: FragmentActivity) {
            g.snackMessageView = SnackMessageView(activity)
            g.snackMessageView.run {
                setIcon(g.icon)
                setMessage(g.message)
                setColor(g.color)
                setOnClosePressedListener {
                    // The close action runs before the dismiss animation starts.
                    g.onAction?.invoke()
                    g.dismiss()
                }
            }

            val window = activity.window
            val rootView = if (window == null) null else window.decorView as ViewGroup
            // With no window nothing is added, no animations are loaded and onShow is never
            // called.
            if (rootView != null) {
                g.rootView = rootView
                g.exitAnimation =
                    AnimationUtils.loadAnimation(activity, R.anim.abc_fade_out)
                g.enterAnimation =
                    AnimationUtils.loadAnimation(activity, R.anim.abc_fade_in).apply {
                        duration = 100
                    }

                rootView.addView(g.snackMessageView)

                // doOnLayout runs now if the view is already laid out, otherwise after the next
                // layout; the hide timer starts only then.
                rootView.doOnLayout {
                    g.snackMessageView.startAnimation(g.enterAnimation)
                    g.rootView.postDelayed(g.hideRunnable, g.duration)
                }
                g.onShow?.invoke()
            }
        }
    }
}
