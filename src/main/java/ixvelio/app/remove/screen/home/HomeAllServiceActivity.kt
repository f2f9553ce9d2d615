/*
 * Shows all services in a two-column Epoxy grid whose models come from `ScreenCallback`. It closes
 * when the `image` view is tapped and logs a launch event.
 */
package ixvelio.app.remove.screen.home

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.ImageListBinding
import app.home.ui.ActivityBindingFactory
import com.airbnb.epoxy.EpoxyController
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import velvavel.result.ScreenCallback

class HomeAllServiceActivity : AppCompatActivity() {

    /**
     * `NONE` skips locking; the binding is first built on the main thread in `onCreate`.
     */
    val binding: Lazy<ImageListBinding> = lazy(LazyThreadSafetyMode.NONE) {
        ActivityBindingFactory(this, 0).invoke() as ImageListBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This first `binding.value` call inflates the binding, and later calls reuse it.
        setContentView(binding.value.root)
        binding.value.image.setOnClickListener {
            finish()
        }
        binding.value.list.layoutManager = GridLayoutManager(this, 2)
        binding.value.list.withModels(ScreenCallback(this, 2) as EpoxyController.() -> Unit)
        val params = Bundle()
        Firebase.analytics.logEvent("HOMEPAGE_ALL_SERVICE_LAUNCH", params)
    }
}
