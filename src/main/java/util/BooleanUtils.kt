/*
 * Static helpers for Java callers: null-tolerant boolean checks, hiding the soft keyboard, and a
 * launch that reproduces Kotlin's default arguments through a bit mask. For launch, defaults 3
 * gives the scope's context and CoroutineStart.DEFAULT. Defaults 0 with start 1 gives
 * CoroutineStart.entries[1], LAZY, and a null context still falls back to EmptyCoroutineContext.
 */
package util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object BooleanUtils {
    /**
     * Both helpers treat null as false, and they give the same answer for each of null, true and
     * false.
     */
    @JvmStatic
    fun orFalse(value: Boolean?): Boolean = value ?: false

    @JvmStatic
    fun isTrue(value: Boolean?): Boolean = value == true

    /** Hides the soft keyboard from the focused view, or from the window when nothing has focus. */
    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        // A fresh view stands in when nothing has focus, so the call always receives a view. Flag
        // 0 asks for no special hide behaviour.
        val view = activity.currentFocus ?: View(activity)
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * `launch` for Java callers, with Kotlin's defaults: bit 1 of [defaults] leaves out [context] (the scope's own
     * context), bit 2 leaves out [start] (CoroutineStart.DEFAULT); otherwise [start] is a CoroutineStart ordinal.
     */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: Int,
        block: suspend CoroutineScope.() -> Unit,
        defaults: Int,
    ): Job = scope.launch(
        if (defaults and 1 != 0 || context == null) EmptyCoroutineContext else context,
        if (defaults and 2 != 0) CoroutineStart.DEFAULT else CoroutineStart.entries[start],
        block,
    )
}
