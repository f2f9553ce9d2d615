/*
 * Shows the full-screen result dialog after an image is saved. It loads `imageUri` into
 * `imgResult` with Coil and writes the image size and file size into `actionText`. It also lays
 * out up to eight services from the remote config as Epoxy models in a grid. Caller-set properties
 * (`imageUri`, `imageSize`, callbacks) are read during `onViewCreated`, so they must be set before
 * the dialog is shown. Taps on the fixed views go to `DownloadBannerClickListener` with indexes 0
 * to 4. A tap on a service calls `resultCallback` with that service's `toolId`.
 */
package app.dailylimit

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.DialogSaveFinishBinding
import coil.imageLoader
import coil.request.ImageRequest
import com.airbnb.epoxy.EpoxyController
import com.facebook.internal.y_2
import com.google.android.material.imageview.ShapeableImageView
import models.PlanEvent
import app.remove.erase.RemoteConfigManager
import service.ServiceEpoxyModel
import service.ServiceStyle
import java.io.FileNotFoundException
import java.text.DecimalFormat
import kotlin.math.log10
import kotlin.math.pow
import ixvelio.app.remove.R

class PremiumPlanDialog : DialogFragment() {
    companion object {
        private const val INITIAL_VALUE = 0

        /**
         * Adds one `ServiceEpoxyModel` to the controller, keyed by "ServiceView" plus `toolId` so
         * Epoxy can tell items apart between builds.
         */
        private fun buildBaseItems(
            dialog: PremiumPlanDialog,
            controller: EpoxyController,
            service: PlanEvent,
            index: Int,
            style: ServiceStyle
        ) {
            ServiceEpoxyModel().apply {
                id("ServiceView", service.toolId)
                this.service = service
                this.style = style
                clickListener = View.OnClickListener {
                    // `resultCallback` is read at click time, so it can be set after the models
                    // are built; while it is null the tap does nothing.
                    dialog.resultCallback?.invoke(service.toolId)
                }
                // In the 12-span grid, each item takes 1 span except the one at index 2, which
                // takes 2.
                spanSizeOverride { _, _, _ -> if (index == 2) 2 else 1 }
            }.addTo(controller)
        }
    }

    var closeAction: (() -> Unit)? = null
    var shareAction: (() -> Unit)? = null
    var newImageAction: (() -> Unit)? = null
    var cancelCallback: (() -> Unit)? = null
    var resultCallback: ((Any?) -> Unit)? = null
    var imageUri: Uri? = null
    var imageSize: Pair<Int, Int>? = null
    var itemSet: Set<*>? = null

    /**
     * Valid only from `onCreateView` to `onDestroyView`; every use goes through `binding?.let`, so
     * calls outside that window do nothing.
     */
    private var binding: DialogSaveFinishBinding? = null

    /**
     * Runs on cancel (back press or outside tap), not on a plain `dismiss()`.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelCallback?.invoke()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_save_finish, container, false).also {
            binding = DialogSaveFinishBinding.bind(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Set in `onStart`, once the window exists, so the layout fills the screen instead of
        // using the default dialog size; the transparent background lets the layout's own
        // background show.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.let { window ->
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        dialog?.window?.statusBarColor = ContextCompat.getColor(requireContext(), R.color.white)
        binding?.let {
            with(it.root) {
                // Lays content out under the status bar. `StatusBarInsetsListener` then gives the
                // `statusBar` view the top inset's height and gives `contentLayout` a bottom
                // margin equal to the bottom inset.
                val uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                systemUiVisibility = uiOptions
                setOnApplyWindowInsetsListener(StatusBarInsetsListener(it))
            }
        }

        binding?.let {
            // The index tells the shared listener which view was tapped: 1 thumbnail, 2 tabs, 4
            // hint text, 3 unlock.
            it.thumbnail.setOnClickListener(DownloadBannerClickListener(this, 1))
            it.tabs.setOnClickListener(DownloadBannerClickListener(this, 2))
            it.hintText.setOnClickListener(DownloadBannerClickListener(this, 4))
            it.unlockPro.setOnClickListener(DownloadBannerClickListener(this, 3))
        }

        // At most 8 services from the remote config are shown
        val itemList = RemoteConfigManager.animeConfig.services.asSequence()
            .mapNotNull { it?.let { id -> PlanEvent.createToolEntry(id) } }
            .take(8)
            .toList()

        // `itemList` has already dropped null ids and ids that `createToolEntry` maps to null, so
        // the limit of 8 counts only usable entries.
        binding?.let {
            with(it.rvServices) {
                // With 12 spans, eight items use 7×1 + 2 = 9 spans, so all of them fit on one row.
                val layoutManager = GridLayoutManager(requireContext(), 12)
                this.layoutManager = layoutManager
                withModels {
                    itemList.forEachIndexed { index, planEvent ->
                        planEvent?.let {
                            buildBaseItems(
                                this@PremiumPlanDialog,
                                this@withModels,
                                planEvent,
                                index,
                                ServiceStyle.SMALL
                            )
                        }
                    }
                }
            }

            // The divider shows only when exactly two services are listed.
            it.viewDivider.isVisible = itemList.size == 2

            // Without an image URI, both the preview and `actionText` are left as the layout
            // defines them.
            imageUri?.let { imageUri ->
                run {
                    val iv: ShapeableImageView = it.imgResult
                    val loader = iv.context.imageLoader
                    val request =
                        ImageRequest.Builder(iv.context)
                            .data(imageUri)
                            .target(iv)
                    loader.enqueue(request.build())
                }
                // A null `imageSize` gives "0x0"; `Pair(1080, 1920)` gives "1080x1920".
                it.actionText.text = getString(R.string.popup_saved_image_output_format,
                    String.format("%dx%d", imageSize?.first ?: 0, imageSize?.second ?: 0), run {
                        val contentResolver = requireContext().contentResolver
                        // `AssetFileDescriptor.length` is -1 when the length is unknown; a null
                        // descriptor or a missing file also gives -1.
                        val fileSize = try {
                            contentResolver.openAssetFileDescriptor(imageUri, "r")?.use { assetFileDescriptor ->
                                assetFileDescriptor.length
                            } ?: -1L
                        } catch (e: FileNotFoundException) {
                            -1L
                        }
                        // Only content URIs get the `OpenableColumns.SIZE` fallback. A missing
                        // column yields 0, an unreadable value yields -1, and a null cursor
                        // becomes 0 through the trailing `?: 0L`.
                        val actualFileSize = if (fileSize == -1L && imageUri.scheme.equals("content")) {
                            contentResolver.query(imageUri, arrayOf(OpenableColumns.SIZE), null, null, null)?.use { cursor ->
                                val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                                if (sizeIndex != -1) {
                                    cursor.moveToFirst()
                                    return@use try {
                                        cursor.getLong(sizeIndex)
                                    } catch (e: Throwable) {
                                        -1L
                                    }
                                }
                                return@use 0L
                            }
                        } else {
                            fileSize
                        } ?: 0L

                        // Zero and negative sizes print as "0", with no unit.
                        if (actualFileSize <= 0) {
                            return@run "0"
                        }
                        val units = arrayOf("B", "KB", "MB", "GB", "TB")
                        // `digitGroups` is the floored base-1024 logarithm. For 1,500,000 bytes,
                        // 6.176 / 3.010 ≈ 2.05 gives 2, and 1,500,000 / 1,048,576 ≈ 1.43 formats
                        // as "1.4 MB".
                        val digitGroups: Int = (log10(actualFileSize.toDouble()) / log10(1024.0)).toInt()
                        return@run DecimalFormat("#,##0.#").format(
                            actualFileSize / 1024.0.pow(digitGroups.toDouble())
                        ) + " " + units[digitGroups]
                    }
                )
            }
            it.unlockPro.isVisible = !y_2.K()

            // Index 0 marks the close button for the shared listener.
            it.closeButton.setOnClickListener(DownloadBannerClickListener(this@PremiumPlanDialog, 0))
        }
    }
}
