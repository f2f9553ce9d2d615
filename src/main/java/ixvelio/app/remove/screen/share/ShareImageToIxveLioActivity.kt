/*
 * Takes an image URI from the intent's EXTRA_STREAM and closes at once when there is none.
 * Otherwise it shows the image above one button for each service name in the remote config's top
 * services. Each button is titled by the tool entry built for that name. A tap prepares the image
 * off the main thread into the processor's input file at the configured standard dimension. It
 * then opens the service, or shows the API error dialog when preparation returns false.
 */
package ixvelio.app.remove.screen.share

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.remove.erase.ImageProcessor
import app.remove.erase.RemoteConfigManager
import coil.compose.AsyncImage
import graphics.Palette
import models.PlanEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

/**
 * An image shared into the app (EXTRA_STREAM, forwarded by the home): shows it and the app's services; the chosen
 * service gets the image as its input, as if it had been picked.
 */
class ShareImageToIxveLioActivity : BaseActivity() {
    private val imageProcessor: ImageProcessor by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // IntentCompat gives the typed Parcelable lookup across Android versions; a missing or
        // non-Uri extra comes back null.
        val image = IntentCompat.getParcelableExtra(intent, Intent.EXTRA_STREAM, Uri::class.java)
        if (image == null) {
            finish()
            return
        }
        // Read once at creation; a null list gives no buttons, leaving only the image.
        val services = RemoteConfigManager.animeConfig.topServices.orEmpty()
        setContent {
            Column(
                Modifier.fillMaxSize().background(Color.Black).verticalScroll(rememberScrollState()).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                AsyncImage(model = image, contentDescription = null, modifier = Modifier.fillMaxWidth().height(240.dp))
                for (service in services) {
                    Surface(
                        onClick = { open(image, service) }, shape = RoundedCornerShape(12.dp), color = Palette.accent,
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Text(stringResource(PlanEvent.createToolEntry(service).titleRes), Modifier.padding(12.dp), color = Palette.contrast)
                    }
                }
            }
        }
    }

    /** Prepares the shared image as the input of the service, then opens the service. */
    private fun open(image: Uri, service: String) {
        // lifecycleScope cancels the work if the screen is destroyed, so a preparation still
        // running then never opens a service.
        lifecycleScope.launch {
            // Bitmap decoding and file writing run on the IO dispatcher; the result is back on the
            // main thread before openService or the dialog.
            val prepared = withContext(Dispatchers.IO) {
                imageProcessor.initProcessBitmap(image, RemoteConfigManager.standardDimension, imageProcessor.inputImageFile())
            }
            if (prepared) openService(service) else showApiErrorDialog()
        }
    }
}
