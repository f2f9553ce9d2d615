/*
 * Runs the editor launch block under the activity's lifecycle: it restarts each time the activity
 * reaches CREATED and is cancelled when it falls below.
 */
package app.remove.coroutine

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import ixvelio.app.remove.screen.editor.RemoveObjectActivity

internal suspend fun collectOnCreatedCoroutine(activity: RemoveObjectActivity) {
    // The block object is cast to the suspend lambda type that repeatOnLifecycle takes, and the
    // call suspends until the activity is destroyed.
    @Suppress("UNCHECKED_CAST")
    activity.repeatOnLifecycle(Lifecycle.State.CREATED, EditorLaunchCoroutine(activity, null) as suspend CoroutineScope.() -> Unit)
}
