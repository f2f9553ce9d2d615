/*
 * Shows its image scaled on each axis to fill its bounds, ignoring aspect ratio; FIT_XY is set
 * once at construction.
 */
package ixvelio.app.remove.screen.skywizard

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView

/** The chosen sky, stretched over the whole photo (missing from the tree; written from its callers). */
class SkyWizardImageView(context: Context) : AppCompatImageView(context) {
    init {
        scaleType = ScaleType.FIT_XY
    }
}
