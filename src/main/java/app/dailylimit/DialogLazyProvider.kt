/*
 * Each instance is a zero-argument function whose result depends on the index fixed at
 * construction, so callers cast the returned Any to the type their index yields. Both results are
 * read from the fragment when invoke is called, not when the instance is created.
 */
package app.dailylimit

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.DownloadImageSelectionBinding
import dialog.DownloadEnhanceImageFragment
import kotlin.jvm.internal.Lambda
import ixvelio.app.remove.R

// Index 0 builds the dialog's view binding, any other index reads the session id argument.
class DialogLazyProvider(
    private val dialog: DownloadEnhanceImageFragment,
    private val index: Int
) : Lambda<Any>(0), () -> Any {

    /**
     * Index 0 inflates and verifies the selection layout on every call; any other index returns
     * the session id.
     */
    override fun invoke(): Any {
        when (index) {
            0 -> {
                // Inflating with a null parent and attachToRoot false leaves the root detached, so
                // it is added nowhere and gets no layout params from a container.
                val view = dialog.layoutInflater.inflate(R.layout.download_image_selection_dialog, null, false)
                // missingId moves ahead before each lookup, so when a check fails it still holds
                // the ID that was not found.
                var missingId = R.id.divider
                val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
                if (divider != null) {
                    missingId = R.id.divider2
                    val divider2 = ViewBindings.findChildViewById<View>(view, R.id.divider2)
                    if (divider2 != null) {
                        missingId = R.id.ibClose
                        val closeButton = ViewBindings.findChildViewById<ImageButton>(view, R.id.ibClose)
                        if (closeButton != null) {
                            missingId = R.id.ivBestIcon
                            // ivBestIcon, ivIcon, ivProBadge, the four text views from
                            // textBestQuality to textHighQuality, and tvSelectQuality are only
                            // checked for presence; the binding keeps the root plus six children.
                            if (ViewBindings.findChildViewById<ImageView>(view, R.id.ivBestIcon) != null) {
                                missingId = R.id.ivIcon
                                if (ViewBindings.findChildViewById<ImageView>(view, R.id.ivIcon) != null) {
                                    missingId = R.id.ivProBadge
                                    if (ViewBindings.findChildViewById<ImageView>(view, R.id.ivProBadge) != null) {
                                        missingId = R.id.textBestQuality
                                        if (ViewBindings.findChildViewById<TextView>(view, R.id.textBestQuality) != null) {
                                            missingId = R.id.textDescriptionBest
                                            if (ViewBindings.findChildViewById<TextView>(view, R.id.textDescriptionBest) != null) {
                                                missingId = R.id.textDescriptionHigh
                                                if (ViewBindings.findChildViewById<TextView>(view, R.id.textDescriptionHigh) != null) {
                                                    missingId = R.id.textHighQuality
                                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.textHighQuality) != null) {
                                                        missingId = R.id.tvSale
                                                        val sale = ViewBindings.findChildViewById<TextView>(view, R.id.tvSale)
                                                        if (sale != null) {
                                                            missingId = R.id.tvSelectQuality
                                                            if (ViewBindings.findChildViewById<TextView>(view, R.id.tvSelectQuality) != null) {
                                                                missingId = R.id.vBestQuality
                                                                val bestQuality = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.vBestQuality)
                                                                if (bestQuality != null) {
                                                                    missingId = R.id.vHighQuality
                                                                    val highQuality = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.vHighQuality)
                                                                    if (highQuality != null) {
                                                                        // Reached only when all fourteen lookups succeed; a
                                                                        // layout whose root is not a ConstraintLayout throws
                                                                        // ClassCastException here.
                                                                        return DownloadImageSelectionBinding(
                                                                            view as ConstraintLayout,
                                                                            divider, divider2, closeButton, sale, bestQuality,
                                                                            highQuality
                                                                        )
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Any failed lookup falls through to here; for example, a missing tvSale gives a
                // message naming tvSale's resource, since missingId was set just before that
                // lookup.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> {
                // Missing arguments and a missing ARG_SESSION_ID key both give an empty string, so
                // this index never returns null.
                return dialog.arguments?.getString("ARG_SESSION_ID") ?: ""
            }
        }
    }
}
