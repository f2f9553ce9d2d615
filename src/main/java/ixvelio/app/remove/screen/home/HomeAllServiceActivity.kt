package ixvelio.app.remove.screen.home

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.ImageListBinding
import velvavel.result.ScreenCallback

/**
 * Screen listing all services in a two-column grid; tapping the image view closes it.
 */
class HomeAllServiceActivity : AppCompatActivity() {

    /**
     * Inflated only on first access from the main thread, so no synchronisation is used.
     */
    val binding: Lazy<ImageListBinding> = lazy(LazyThreadSafetyMode.NONE) {
        ImageListBinding.inflate(LayoutInflater.from(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.value.root)
        binding.value.image.setOnClickListener {
            finish()
        }
        binding.value.list.layoutManager = GridLayoutManager(this, 2)
        // The span count passed here matches the grid's two columns.
        binding.value.list.c(ScreenCallback(this, 2))
        val params = Bundle()
        Analytics.instance().logEvent("HOMEPAGE_ALL_SERVICE_LAUNCH", params)
    }
}
