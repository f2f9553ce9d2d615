@file:JvmName("ContextExtensions")

package extensions

import android.view.View

/** Runs the action on the view's thread after the delay. */
fun postDelayed(view: View, delayMillis: Long, action: () -> Unit) {
    view.postDelayed({ action() }, delayMillis)
}
