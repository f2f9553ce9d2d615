/*
 * Reacts to a reward result: only a Boolean true starts the view model's load. False, null or any
 * other value does nothing.
 */
package ixvelio.app.remove.screen.removebg.editbackground

/**
 * The background editor's callback of kind 2 (PopupActionHandler's): the rewarded ad's end; watched to the end, the
 * image saves. (In no file; written from PopupActionHandler.)
 */
class EditBackgroundCallback(private val fragment: EditBackgroundFragment, @Suppress("unused") private val kind: Int) : (Any?) -> Unit {
    override fun invoke(watched: Any?) {
        if (watched == true) fragment.viewModel.load()
    }
}
