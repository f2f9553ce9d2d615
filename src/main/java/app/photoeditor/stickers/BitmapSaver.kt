/*
 * Runs as a suspend function that exports the editor's current image and passes it, with the app
 * name, to SaveImageCoroutine, launched in the view model's scope.
 */
package app.photoeditor.stickers

import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import ixvelio.app.remove.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ixvelio.app.remove.screen.photoeditor.EditorActivity

class BitmapSaver(val activity: EditorActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Nothing is saved when the export yields null.
        val image: Bitmap = activity.exportBitmap() ?: return
        val vm = activity.viewModel
        val name = activity.getString(R.string.app_name)
        @Suppress("UNCHECKED_CAST")
        vm.viewModelScope.launch(block = SaveImageCoroutine(vm, image, name, null) as suspend CoroutineScope.() -> Unit)
    }
}
