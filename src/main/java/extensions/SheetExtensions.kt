@file:JvmName("SheetExtensions")

package extensions

import android.view.View
import androidx.core.view.doOnLayout

/** Hands a bottom sheet's content view to the callback once it is laid out, so the sheet can size itself from it. */
fun bindSheetBehavior(view: View, callback: (View) -> Unit) = view.doOnLayout(callback)
