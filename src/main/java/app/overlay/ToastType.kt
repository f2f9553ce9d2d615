/*
 * Each type holds a color resource id rather than a color value, so it must be resolved before
 * drawing.
 */
package app.overlay

import androidx.annotation.ColorRes
import ixvelio.app.remove.R

/** The look of an in-app message (missing from the tree): the card color SnackBar gives it. */
enum class ToastType(@ColorRes val color: Int) {
    WARNING(R.color.toast_warning),
    SUCCESS(R.color.toast_success),
}
