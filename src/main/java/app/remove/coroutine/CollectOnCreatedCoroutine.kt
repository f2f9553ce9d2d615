package app.remove.coroutine

import androidx.lifecycle.Lifecycle
import ixvelio.app.remove.screen.editor.RemoveObjectActivity

/**
 * Runs EditorLaunchCoroutine tied to the activity lifecycle at the CREATED state.
 */
internal suspend fun collectOnCreatedCoroutine(activity: RemoveObjectActivity) {
    com.bumptech.glide.f_2.s0(activity, Lifecycle.State.CREATED, EditorLaunchCoroutine(activity))
}
