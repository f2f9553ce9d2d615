/*
 * Dispatches observed values to the editor screen, with the integer type choosing how the untyped
 * argument is cast and handled: 0 gallery-save results, 1 editor UI states, 2 the save counter, 3
 * export events, 4 filter preview URIs, and any other value a sticker bitmap to add. Case 1 does
 * most of the work. It sets toolbar and navigation visibility for the tool, resizes or animates
 * the tool menu, restores per-tool state, and reloads the image when the URI changed. It then
 * stores the state in previousState so the next call can compare URIs. An argument of the wrong
 * type for its case fails the cast at runtime.
 */
package app.photoeditor.stickers

import actions.ToolMenuAction
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.core.view.marginStart
import androidx.core.view.updateLayoutParams
import callbacks.ActionCallback
import common.orFalse
import editorview.MenuHeightEndListener
import editorview.MenuHeightUpdateListener
import export.ExportDone
import export.ExportError
import export.ExportEvent
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.SaveButton
import ixvelio.app.remove.screen.photoeditor.EditorActivity
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool
import app.editor.graphic.StickerGraphicView as ImageStickerView
import app.remove.erase.ImageProcessor
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import sticker.fitToRatio
import timber.log.Timber
import tooling.hideToolMenuBar
import uikit.getHeightToolMenuEditor

class EditorStateHandler(
    private val activity: EditorActivity,
    private val type: Int
) : (Any?) -> Unit {
    /**
     * Only cases 1, 2 and 4 cast to nullable types; cases 0, 3 and the sticker case throw when the
     * argument is null.
     */
    override fun invoke(`it`: Any?) {
        val screen = activity
        when (type) {
            0 -> {
                val event = it as SaveGalleryUiModel
                // The popup shows once per result: the update below rewrites the flow with the
                // flag false, so a later emission of the same result does not show it again.
                if (event.shouldShowSaveImagePopup) {
                    screen.showSavedImagePopup(event.saveImageResult, null, null)
                    // The call below runs only when trackUsage holds.
                    if (screen.trackUsage.orFalse()) {
                        com.facebook.internal.y_2.Z(com.facebook.internal.y_2.A() + 1)
                    }
                    // Mark the result as consumed.
                    screen.viewModel.galleryUiModelFlow.update { current -> SaveGalleryUiModel(current.saveImageResult, false) }
                }
            }
            1 -> {
                var toolMsg = it as EditorUiModel?
                if (toolMsg != null && toolMsg.needUpdateUI) {
                    val state = toolMsg.editorState
                    val tool = state.tool
                    // When the tool hides the menu bar, the toolbar, action view and main
                    // navigation become INVISIBLE, which keeps their layout space so the screen
                    // does not shift, and the crop navigation is shown instead; the divider uses
                    // GONE.
                    val hide = tool.hideToolMenuBar()
                    with(screen.binding.toolbar) {
                        tvSave.visibility = if (hide) View.INVISIBLE else View.VISIBLE
                        imgReload.visibility = if (hide) View.INVISIBLE else View.VISIBLE
                        back.visibility = if (hide) View.INVISIBLE else View.VISIBLE
                    }
                    // Leaving the filter tool hides its options; entering it does not show them
                    // here.
                    if (tool != EditorTool.FILTER) {
                        screen.showFilterOptions(false)
                    }
                    screen.binding.viewAction.visibility = if (hide) View.INVISIBLE else View.VISIBLE
                    screen.binding.cropNavigation.visibility = if (hide) View.VISIBLE else View.GONE
                    screen.binding.mainBottomNavigation.visibility = if (hide) View.INVISIBLE else View.VISIBLE
                    screen.binding.bottomNavigationDivider.visibility = if (hide) View.GONE else View.VISIBLE
                    screen.binding.mainBottomNavigation.tool = tool
                    screen.photoEditorView.setTool(tool)

                    // setupState is the shared finishing step: it runs at once, after the height
                    // animation via onEnd, or before a direct resize, depending on the branch
                    // below.
                    val setupState = ToolMenuAction(25, screen, tool)
                    // A menu with no height yet, such as one not laid out, is set up directly with
                    // no animation and no explicit resize.
                    if (screen.toolMenuView.height <= 0) {
                        setupState()
                    } else {
                        val hideTool = tool.hideToolMenuBar()
                        // Animation is used only when neither the new tool nor the menu's current
                        // tool hides the menu bar; otherwise the height is set at once.
                        if (!hideTool && !screen.toolMenuView.currentTool?.hideToolMenuBar().orFalse()) {
                            // Animate the menu from its current height to the height of the new tool.
                            val menu = screen.toolMenuView
                            val container = screen.binding.space
                            val endHeight = tool.getHeightToolMenuEditor(screen)
                            val onEnd = ActionCallback(13, setupState)

                            val spaceHeight = container.height
                            // Spacer and menu heights are captured before animating, e.g. 300 +
                            // 200 = 500, and handed to the listeners as fixed starting values,
                            // since the menu's height changes as the animation runs.
                            val totalHeight = spaceHeight + menu.height
                            val from = menu.height
                            val to = endHeight
                            val valueAnimator =
                                ValueAnimator.ofInt(from, to)
                            valueAnimator.addUpdateListener(
                                MenuHeightUpdateListener(menu, container, from, totalHeight))
                            // Duration in milliseconds.
                            valueAnimator.duration = 199
                            // The end listener receives onEnd, which wraps setupState, and the
                            // spacer's starting height.
                            valueAnimator.addListener(MenuHeightEndListener(onEnd, container, spaceHeight))
                            valueAnimator.start()
                        } else {
                            setupState()
                            screen.toolMenuView.updateLayoutParams<ViewGroup.LayoutParams> {
                                height = tool.getHeightToolMenuEditor(screen)
                            }
                        }
                    }
                    val newToolStates: EditorUiState? = state.state
                    // Branches on the tool's ordinal, so reordering EditorTool changes which
                    // branch runs: 0 restores filter state, 2 adjust state, 3 and 4 graphic state,
                    // and other ordinals restore nothing here.
                    when (state.tool.ordinal) {
                        0 -> {
                            // A state of another type becomes null via as? and is passed on to
                            // selectFilter as null.
                            val mToolStates: EditorFilterState? = newToolStates as? EditorFilterState
                            screen.toolMenuView.menuFilter.selectFilter(mToolStates?.filterState)
                            val filterType = screen.binding.toolMenu.menuFilter.getFilter()
                            // The filter is read back from the menu after selection, falling back
                            // to FilterPresets.noFilter when the menu reports none.
                            screen.applyFilter(filterType ?: FilterPresets.noFilter)
                        }
                        2 -> {
                            val mToolStates: EditorAdjustState? = newToolStates as? EditorAdjustState
                            screen.toolMenuView.menuAdjust.applyState(mToolStates?.state)
                        }
                        3, 4 -> {
                            val mToolStates: EditorGraphicState? = newToolStates as? EditorGraphicState
                            val editorView = screen.photoEditorView
                            val graphicState = mToolStates?.graphicItem
                            val graphicView = editorView.graphicView
                            graphicView.hideBoundaries()
                            // Graphic views are synced to the state's id list; a null state gives
                            // an empty list, so every child is removed.
                            val viewIds: List<Int> = graphicState?.viewIds ?: emptyList()
                            // Remove views that are not part of the state.
                            val staleViews = graphicView.graphicContainer.children.toList()
                                .filter { view -> !viewIds.contains(view.id) }
                            for (view in staleViews) {
                                graphicView.graphicContainer.removeView(view)
                            }
                            // Re-add views of the state that are missing from the container.
                            val missingIds = viewIds.filter { id ->
                                !graphicView.graphicContainer.children.toList().map { view -> view.id }.contains(id)
                            }
                            for (id in missingIds) {
                                // Missing ids are looked up in graphicViews; an id with no view
                                // there is skipped.
                                val view = graphicView.graphicViews.firstOrNull { graphic -> graphic.id == id }
                                if (view != null) {
                                    graphicView.graphicContainer.addView(view)
                                }
                            }
                        }
                    }
                    val uri = state.uri
                    // previousState is written only at the end of this branch, so these checks
                    // compare against the previously handled state.
                    if (uri != null && uri != screen.previousState?.uri) {
                        screen.photoEditorView.setImageUri(uri)
                    }
                    // Unlike the check above, this also runs when the URI changes to null.
                    if (state.uri != screen.previousState?.uri) {
                        val vm = screen.viewModel
                        val metrics = screen.resources.displayMetrics
                        val viewZoomDim = metrics.heightPixels
                        // The cached bitmap is scaled to the screen height in pixels; a failure is
                        // logged and a null bitmap is set.
                        val bitmap = try {
                            ImageProcessor.scaleDown(vm.cachedBitmap, viewZoomDim)
                        } catch (e: Exception) {
                            Timber.e(e)
                            null
                        }
                        screen.photoEditorView.setImageBitmap(bitmap)
                    }
                    // Filter thumbnails are rebuilt only when the filter tool is shown with a
                    // changed image; the cached bitmap is first scaled to the filter option width.
                    if (state.tool == EditorTool.FILTER && screen.previousState?.uri != state.uri) {
                        val filterImageSize = screen.resources.getDimensionPixelSize(R.dimen.editor_filter_option_width)
                        val vm = screen.viewModel
                        val bitmap = try {
                            ImageProcessor.scaleDown(vm.cachedBitmap, filterImageSize)
                        } catch (e: Exception) {
                            Timber.e(e)
                            null
                        }
                        // A failed scale-down skips the thumbnail job.
                        if (bitmap != null) {
                            // The job runs in the activity's lifecycleScope, so it is cancelled
                            // when the activity is destroyed.
                            screen.lifecycleScope.launch(block = ApplyThumbnailFilterCoroutine(screen, bitmap, null) as suspend CoroutineScope.() -> Unit)
                        }
                    }
                    screen.updateUndoRedoButtons()
                    // Stored last so every URI comparison above saw the old state.
                    screen.previousState = toolMsg.editorState
                }
            }
            2 -> {
                with(screen.binding.toolbar) {
                    (tvSave as SaveButton).setCounter(it as Int?)
                    screen.refreshSaveState()
                }
            }
            3 -> {
                // Events other than an error or completion are ignored.
                when (it as ExportEvent) {
                    is ExportError -> screen.showApiErrorDialog()
                    ExportDone -> screen.onExportDone()
                    else -> {
                    }
                }
            }
            4 -> {
                val filterUris: Map<String, Uri>? = it as Map<String, Uri>?
                if (!filterUris.isNullOrEmpty()) {
                    screen.binding.toolMenu.menuFilter.setFilterUris(filterUris)
                    if (screen.binding.imgOriginal.visibility == View.VISIBLE) {
                        screen.showOriginalImage(false)
                    }
                }
            }
            else -> {
                // The sticker starts as a centered square of stickerSize and is then reshaped to
                // the bitmap's aspect ratio.
                val sticker: Bitmap = it as Bitmap
                val graphicView = screen.photoEditorView.graphicView
                val context = graphicView.context
                val stickerView = ImageStickerView(context)
                val size = graphicView.stickerSize
                val params = FrameLayout.LayoutParams(size, size)
                params.gravity = Gravity.CENTER
                stickerView.layoutParams = params
                // A generated id lets graphic states refer to this sticker when views are removed
                // or re-added.
                stickerView.id = View.generateViewId()
                graphicView.addGraphic(stickerView)
                stickerView.bitmap = sticker
                stickerView.objectView.setImageBitmap(sticker)
                // The initial scale maps bitmap width to the square side, e.g. size 300 and width
                // 600 give 0.5.
                stickerView.setInitialBitmapScale(size.toFloat() / sticker.width)
                val margin = stickerView.objectView.marginStart
                // Width over height, e.g. a 600 by 300 bitmap gives 2.0.
                val ratio = sticker.width.toFloat() / sticker.height
                // The outer view includes the image's start margin on both sides, e.g. margin 20
                // and size 300 give 340, and is fitted with that margin; the inner image view is
                // fitted within size with no margin.
                val outerSize = margin * 2 + size
                fitToRatio(stickerView, ratio, outerSize, outerSize, margin.toFloat())
                fitToRatio(stickerView.objectView, sticker.width.toFloat() / sticker.height, size,
                    size, 0.0f)
                // Undo and redo buttons are refreshed after the sticker is added.
                screen.updateUndoRedoButtons()
            }
        }
    }
}
