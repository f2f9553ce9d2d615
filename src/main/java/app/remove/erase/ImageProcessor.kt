package app.remove.erase

import android.content.Context

/**
 * The app's bitmap reading, scaling and saving.
 */
class ImageProcessor(val context: Context)
