package app.photoeditor.stickers

import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import com.karumi.dexter.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ixvelio.app.remove.screen.photoeditor.EditorActivity

class BitmapSaver(val activity: EditorActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null export saves nothing.
        val image: Bitmap = activity.exportBitmap() ?: return
        val vm = activity.viewModel
        val name = activity.getString(R.string.app_name)
        // Launched in the view model scope so the save continues after this coroutine's scope
        // ends.
        vm.viewModelScope.launch(block = SaveBitmapTask(vm, image, name))
    }
}
