/*
 * Edits a picked photo with filter, adjustment, crop, sticker and text tools, and records every
 * change in the view model's undo stack. onCreate fills the lateinit views, seeds the undo history
 * with the original image, configures the menus and finally starts four flow collectors that feed
 * EditorStateHandler. selectTool hands tool switches to EditorStateLoader. Filter and adjustment
 * previews go through previewFilter into the editor view, and each change is pushed through
 * addHistoryItem or dispatch. confirmEdit renders the open tool's result into a PNG in the cache,
 * and startSave hands saving to BitmapSaver.
 */
package ixvelio.app.remove.screen.photoeditor

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.editor.graphic.GraphicListener
import app.editor.graphic.TextGraphicView
import app.overlay.RemoveBackgroundState
import app.overlay.SliderEventDispatcher
import app.overlay.SliderEventHandler
import com.google.android.material.slider.Slider
import app.photoeditor.stickers.BitmapSaver
import app.photoeditor.stickers.EditorActionClickListener
import app.photoeditor.stickers.EditorActionHandler
import app.photoeditor.stickers.EditorStateHandler
import app.photoeditor.stickers.EditorStateLoader
import app.photoeditor.stickers.applySavedFilter
import app.photoeditor.stickers.EditorAdjustState
import app.photoeditor.stickers.EditorFilterState
import app.photoeditor.stickers.EditorUiState
import app.photoeditor.stickers.FilterPresets
import app.photoeditor.stickers.PhotoEditorViewModel
import app.photoeditor.stickers.StickerMenuLoader
import com.canhub.cropper.CropImageView
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.SnapGPUImageView
import ixvelio.app.remove.databinding.ActivityEditorBinding
import ixvelio.app.remove.screen.profilephoto.collectWhenStarted
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustListener
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustMenuView
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustState
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustmentFilter
import ixvelio.app.remove.screen.photoeditor.crop.AvaCropRatio
import ixvelio.app.remove.screen.photoeditor.crop.CropMenuMarker
import ixvelio.app.remove.screen.photoeditor.crop.CropMenuView
import ixvelio.app.remove.screen.photoeditor.crop.CropRatio
import ixvelio.app.remove.screen.photoeditor.crop.FlipHorizontalCropRatio
import ixvelio.app.remove.screen.photoeditor.crop.FreeCropRatio
import ixvelio.app.remove.screen.photoeditor.crop.OriginalCropRatio
import ixvelio.app.remove.screen.photoeditor.crop.PostCropRatio
import ixvelio.app.remove.screen.photoeditor.crop.RotateCropRatio
import ixvelio.app.remove.screen.photoeditor.crop.StoryCropRatio
import ixvelio.app.remove.screen.photoeditor.filter.FilterItem
import ixvelio.app.remove.screen.photoeditor.filter.FilterMenuView
import ixvelio.app.remove.screen.photoeditor.filter.FilterOptionMarker
import ixvelio.app.remove.screen.photoeditor.filter.FilterTab
import ixvelio.app.remove.screen.photoeditor.filter.FilterTabs
import ixvelio.app.remove.screen.photoeditor.filter.FilterState
import ixvelio.app.remove.screen.photoeditor.filter.FilterType
import ixvelio.app.remove.screen.photoeditor.filter.FilterViewModel
import ixvelio.app.remove.screen.photoeditor.navigation.EditorMainBottomNavigationView
import ixvelio.app.remove.screen.photoeditor.navigation.EditorNavigationMarker
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool
import ixvelio.app.remove.screen.photoeditor.stickers.StickerMenuView
import ixvelio.app.remove.screen.photoeditor.stickers.StickerTabSource
import ixvelio.app.remove.screen.photoeditor.view.EditorGraphicView
import ixvelio.app.remove.screen.photoeditor.view.EditorToolMenuView
import ixvelio.app.remove.screen.photoeditor.view.SnapPhotoEditorView
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import filters.isNoneItem
import timber.log.Timber
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import styling.applyTextStyle
import textmenu.RecentTextTab
import textmenu.TextListener
import textmenu.TextMenu
import textmenu.TextTab
import unlock.UnlockDialog
import java.io.File
import java.io.FileOutputStream

/**
 * The photo editor: the picked photo (the picker leaves it in the image processor's input file) under the filter,
 * adjustment, crop, sticker and text tools, then save. Written from its callers (EditorActionHandler, BitmapSaver,
 * LoadPickedImageCoroutine, EditorGraphicView, StickerMenuView). The tools are the first commit's bottom navigation
 * (EditorMainBottomNavigationView) and menus (FilterMenuView, AdjustMenuView, CropMenuView); the filter's intensity is
 * one seek bar. Stickers and texts are layers of the graphic view (EditorGraphicView), drawn into the image when saved.
 * The first commit's EditorStateHandler renders the editor's states, the saves left, the save's popup, the filters'
 * thumbnails and a chosen sticker; EditorStateLoader switches the tools.
 */
class EditorActivity : BaseActivity(), StickerTabSource, GraphicListener, EditorNavigationMarker, FilterOptionMarker,
    AdjustListener, CropMenuMarker, TextListener {

    val photoViewModel: PhotoEditorViewModel by viewModel()
    override fun getViewModel(): PhotoEditorViewModel = photoViewModel
    fun getEditorViewModel(): PhotoEditorViewModel = photoViewModel
    /**
     * Wrapped in Lazy so the filter view model is only created when .value is first read, which
     * happens in onCreate's last collector.
     */
    @JvmField val filterViewModel: Lazy<FilterViewModel> = viewModel<FilterViewModel>()

    /**
     * These are all assigned in onCreate. Reading any of them earlier throws an
     * uninitialized-property error.
     */
    lateinit var binding: ActivityEditorBinding
    lateinit var photoEditorView: SnapPhotoEditorView
    lateinit var cropImageView: CropImageView
    lateinit var filterView: SnapGPUImageView
    lateinit var slider: Slider
    lateinit var graphicView: EditorGraphicView
    lateinit var toolMenuView: EditorToolMenuView
    /**
     * Each getter reads through toolMenuView on every access, so the menus are reachable only
     * after toolMenuView is set.
     */
    val stickerMenu: StickerMenuView get() = toolMenuView.menuSticker
    lateinit var navigation: EditorMainBottomNavigationView
    val menuFilter: FilterMenuView get() = toolMenuView.menuFilter
    val menuAdjust: AdjustMenuView get() = toolMenuView.menuAdjust
    val menuCrop: CropMenuView get() = toolMenuView.menuCrop

    /** The filters of the filter menu; the first is "no filter". */
    val filters: List<FilterItem> = listOf(
        FilterPresets.noFilter,
        FilterItem("Mono", R.string.editor_filter_grayscale, FilterType.GRAYSCALE, 100f),
        FilterItem("Sepia", R.string.editor_filter_sepia, FilterType.SEPIA, 100f),
        FilterItem("Vignette", R.string.editor_filter_vignette, FilterType.VIGNETTE, 30f),
        FilterItem("Invert", R.string.editor_filter_invert, FilterType.INVERT, 100f),
    )

    /** The adjustments: mask 48 gives -100..100 around 0, mask 0 gives 0..maxValue. */
    val adjustments: List<FilterItem> = listOf(
        AdjustmentFilter("Brightness", FilterType.BRIGHTNESS, R.drawable.ic_adjustment_none, R.string.editor_adjust_brightness, 100f, 48),
        AdjustmentFilter("Contrast", FilterType.CONTRAST, R.drawable.ic_adjustment_none, R.string.editor_adjust_contrast, 100f, 48),
        AdjustmentFilter("Saturation", FilterType.SATURATION, R.drawable.ic_adjustment_none, R.string.editor_adjust_saturation, 100f, 48),
        AdjustmentFilter("Exposure", FilterType.EXPOSURE, R.drawable.ic_adjustment_none, R.string.editor_adjust_exposure, 100f, 48),
        AdjustmentFilter("Sharpen", FilterType.SHARPEN, R.drawable.ic_adjustment_none, R.string.editor_adjust_sharpen, 100f, 48),
    )

    /** The text menu's styles (its second tab; the first holds the recently picked ones). */
    val textStyles: List<TextStyleBuilder> = listOf(
        TextStyleBuilder("white"),
        TextStyleBuilder("black", color = 0xFF000000.toInt()),
        TextStyleBuilder("yellow_shadow", color = 0xFFFFEB3B.toInt(), shadowColor = 0xFF000000.toInt(), shadowRadius = 6f),
        TextStyleBuilder("white_on_black", backgroundColor = 0xFF000000.toInt()),
        TextStyleBuilder("red", color = 0xFFF44336.toInt()),
    )

    /**
     * The order here is the crop menu's order; rotate and flip appear as entries next to the
     * aspect ratios.
     */
    val cropRatios: List<CropRatio> = listOf(
        FreeCropRatio.INSTANCE, OriginalCropRatio.INSTANCE, AvaCropRatio.INSTANCE, PostCropRatio.INSTANCE,
        StoryCropRatio.INSTANCE, RotateCropRatio.INSTANCE, FlipHorizontalCropRatio.INSTANCE,
    )

    /** The filter menu's chosen filter ("None" until one is picked). */
    val selectedFilter: FilterItem get() = menuFilter.getFilter() ?: filters.first()
    /**
     * Read from the view model on every access, so it always reflects the tool the view model
     * holds.
     */
    val currentTool: EditorTool get() = photoViewModel.currentTool()
    /** The state EditorStateHandler rendered last (null: none yet, or the editor was reset). */
    var previousState: EditorState? = null
    /** A save counts toward the photos saved today unless it is the sample photo's (EditorStateHandler). */
    val trackUsage: Boolean get() = !isSampleImage

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditorBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        photoEditorView = binding.editorView
        cropImageView = requireViewById(R.id.crop_image_view)
        filterView = requireViewById(R.id.filter_view)
        slider = binding.slider
        toolMenuView = binding.toolMenu
        navigation = binding.mainBottomNavigation
        graphicView = photoEditorView.graphicView
        photoEditorView.setGraphicListener(this)
        stickerMenu.setStickerListener(this)

        val vm = photoViewModel
        // Rebuilt on every onCreate from the image processor's input file.
        vm.originImageUri = Uri.fromFile(vm.imageProcessor.inputImageFile())
        // The history is seeded only when it is empty. A view model that survived a configuration
        // change keeps its existing history instead of being reset to the original image.
        if (vm.undoRedoStack.top() == null) {
            vm.pushState(EditorState(PhotoEditorViewModel.DEFAULT_TOOL, vm.originImageUri), true)
        }

        navigation.listener = this
        navigation.setTools(EditorTool.entries)
        // The filters' tabs: the recently used ones (at first only "None"), then all of them.
        menuFilter.setFilterListener(this)
        menuFilter.setFilterMenu(FilterTabs(listOf(FilterPresets.recentUsedFilter, FilterTab(R.string.photo_editor_filter, filters, "All"))))
        // Null selects nothing, so selectedFilter falls back to the first filter, "None".
        menuFilter.selectFilter(null)
        menuAdjust.adjustListener = this
        menuAdjust.setAdjusts(adjustments)
        menuCrop.setCropListener(this)
        menuCrop.setCropOptions(cropRatios)
        toolMenuView.menuText.setTextListener(this)
        toolMenuView.menuText.setTextMenu(TextMenu(listOf(RecentTextTab, TextTab(R.string.editor_text_tab_styles, textStyles))))
        // The numbers are action kinds for EditorActionClickListener. Save and crop apply both use
        // kind 3, so both go down the same action path.
        binding.toolbar.back.setOnClickListener(EditorActionClickListener(this, 0))
        binding.toolbar.imgReload.setOnClickListener(EditorActionClickListener(this, 1))
        binding.btnUndo.setOnClickListener(EditorActionClickListener(this, 4))
        binding.btnRedo.setOnClickListener(EditorActionClickListener(this, 5))
        binding.toolbar.tvSave.onClick = { EditorActionHandler(this, 3)() }
        val cropNavigation = binding.cropNavigation
        // Closing the crop bar switches to the default tool without applying. Because selectTool
        // skips the confirm when leaving crop, the image stays as it was.
        cropNavigation.setOnCloseClickListener { selectTool(PhotoEditorViewModel.DEFAULT_TOOL) }
        cropNavigation.setOnApplyClickListener(EditorActionClickListener(this, 3))
        // The filter's intensity previews as it moves; a finished drag is kept in the history.
        slider.addOnChangeListener(SliderEventDispatcher(this, 1))
        // Both slider listeners use kind 1: one reacts to value changes, the other to the end of a
        // touch.
        slider.addOnSliderTouchListener(SliderEventHandler(this, 1))

        // A rewarded ad watched to the end in the unlock dialog lets this save through.
        supportFragmentManager.setFragmentResultListener(UnlockDialog.REQUEST_KEY, this) { _, _ ->
            vm.onAdRewarded()
            // The reward is recorded in the view model before the save starts, so the save runs
            // after it.
            startSave()
        }

        // Kinds 1, 2, 0 and 4 choose what EditorStateHandler renders. Each flow is collected only
        // while the screen is started, and all four start only after every view is bound.
        collectWhenStarted(vm.uiModelFlow, this, EditorStateHandler(this, 1))
        collectWhenStarted(vm.availableSavingCounter.map { it.editor }, this, EditorStateHandler(this, 2))
        collectWhenStarted(vm.galleryUiModelFlow, this, EditorStateHandler(this, 0))
        collectWhenStarted(filterViewModel.value.resultsState, this, EditorStateHandler(this, 4))
        // The sticker menu's tabs: the recent stickers, then the backend's sticker groups.
        lifecycleScope.launch(block = StickerMenuLoader(this))
    }

    /** Undo while the history holds an earlier state, redo while an undone one waits. */
    fun updateUndoRedoButtons() {
        // The bottom entry is the seeded original state, so undo needs at least two entries. For
        // example, one filter change makes the size 2, which enables undo.
        requireViewById<View>(R.id.btn_undo).isEnabled = photoViewModel.undoRedoStack.backStack.size > 1
        requireViewById<View>(R.id.btn_redo).isEnabled = photoViewModel.undoRedoStack.forwardStack.isNotEmpty()
    }

    private fun bindSlider(item: FilterItem) {
        // The range is set before the value so that the new value falls inside it.
        slider.valueFrom = item.minValue
        slider.valueTo = item.maxValue
        slider.value = item.currentValue
    }

    /**
     * Opens a tool (EditorStateLoader). The open tool's edit is first confirmed into a new image (a crop is confirmed
     * only by its apply button, so leaving it keeps the image), so every tool works on the result of the ones before.
     */
    fun selectTool(tool: EditorTool) {
        // Tapping the open tool again does nothing, so its edit is not confirmed twice.
        if (tool == currentTool) return
        // The first argument tells the loader whether the tool being left is the crop.
        lifecycleScope.launch(block = EditorStateLoader(currentTool == EditorTool.CROP, this, currentTool, tool))
    }

    /** The filter's intensity on the seek bar, shown for a chosen filter while the filter tool is open. */
    fun showFilterOptions(show: Boolean) {
        // The slider stays hidden for "None" even when show is true, because that filter has no
        // intensity.
        slider.isVisible = show && !selectedFilter.isNoneItem
        if (show) bindSlider(selectedFilter)
    }

    /** The photo as it was opened, over the edited one. */
    fun showOriginalImage(show: Boolean) {
        // The original image is loaded only when it is shown; hiding it just makes the view
        // invisible.
        if (show) binding.imgOriginal.setImageURI(photoViewModel.originImageUri)
        binding.imgOriginal.isVisible = show
    }

    /** The save button: today's free saves used up, or saving. */
    fun refreshSaveState() {
        // Checks the "editor" quota, so this button's look is independent of other screens'
        // limits.
        binding.toolbar.tvSave.state = if (photoViewModel.isLimitReached("editor")) RemoveBackgroundState.LIMIT else RemoveBackgroundState.ENABLE
    }

    /** An export done (EditorStateHandler's kind 3): the dialogs open for it close. */
    fun onExportDone() = dismissAllDialogs()

    /** A filter picked in the filter menu: previewed, its intensity on the slider, and kept in the editor's state when new. */
    fun onFilterPicked(item: FilterItem, changed: Boolean) {
        showFilterOptions(true)
        applyFilter(previewFilter())
        // An unchanged pick adds no history, and a null filter state returns before anything is
        // pushed.
        if (changed) addHistoryItem(EditorFilterState(menuFilter.getFilterState() ?: return))
    }

    /** The adjustment menu's values changed: previewed and kept in the editor's state. */
    override fun onAdjustsChanged(items: List<FilterItem>) {
        applyAdjustments(items)
        // History is recorded only while the adjust tool is open; changes made with another tool
        // open are previewed but not recorded.
        if (currentTool == EditorTool.ADJUST) addHistoryItem(EditorAdjustState(adjustState()))
    }

    override fun onCropSelected(item: CropRatio) = setCropOption(item)

    fun addHistoryItem(toolState: EditorUiState) {
        // An empty history makes this a no-op. The equality check stops repeats, so picking Sepia
        // twice pushes only one entry.
        val current = photoViewModel.undoRedoStack.top() ?: return
        if (current.state != toolState) photoViewModel.pushState(current.copy(state = toolState), true)
    }

    fun adjustState(): AdjustState = menuAdjust.getAdjustState()

    fun applyAdjustments(items: List<FilterItem>) {
        applyFilter(previewFilter())
    }

    /** The filter and the adjustments, in one GPUImage filter group. */
    fun previewFilter(): GPUImageFilter =
        if (currentTool == EditorTool.ADJUST) GPUImageFilterGroup(adjustments.map { it.filter })
        else selectedFilter.filter

    fun applyFilter(filter: GPUImageFilter?) {
        photoEditorView.setFilter(filter)
    }

    fun applyFilter(item: FilterItem) = applyFilter(item.filter)

    fun setCropOption(ratio: CropRatio) = photoEditorView.setCropOption(ratio)

    /** The open tool's result on the current image: the crop, or the filter drawn by GPUImage (null when it fails). */
    fun exportBitmap(): Bitmap? {
        // Returns null when the view model has no cached bitmap yet.
        val source = photoViewModel.cachedBitmap ?: return null
        return when (currentTool) {
            // When nothing is there to draw, the source bitmap is returned as it is and no render
            // is done.
            EditorTool.FILTER, EditorTool.ADJUST -> if (hasFilterEdit()) photoEditorView.renderForTool(currentTool, source) else source
            EditorTool.STICKERS, EditorTool.TEXT -> if (graphicView.hasGraphic()) photoEditorView.renderForTool(currentTool, source) else source
            // A crop is always rendered, even when its rectangle covers the whole image.
            EditorTool.CROP -> photoEditorView.renderForTool(currentTool, source)
        }
    }

    /** Whether a filter other than none is chosen, or an adjustment is off its default (else nothing to draw). */
    fun hasFilterEdit(): Boolean =
        !selectedFilter.isNoneItem || adjustments.any { it.currentValue != it.defaultValue }

    /** Writes the open tool's result to a new file of the cache and gives its URI; null when there is none. */
    suspend fun confirmEdit(): Uri? {
        // Sticker and text need at least one layer, filter and adjust need an edit, and crop
        // always goes on to render.
        if (currentTool.isGraphicTool()) {
            if (!graphicView.hasGraphic()) return null
        } else if (currentTool != EditorTool.CROP && !hasFilterEdit()) return null
        // The filter drawn into the new image is the preview's; the thumbnails of the old image stop.
        if (currentTool != EditorTool.CROP && !currentTool.isGraphicTool()) applySavedFilter(this, previewFilter())
        val bitmap = exportBitmap() ?: return null
        // The millisecond timestamp gives each confirm its own file, so earlier URIs still point
        // to their images.
        val file = File(cacheDir, "editor_${System.currentTimeMillis()}.png")
        // use closes the stream even if compress throws. The quality value has no effect on
        // lossless PNG output.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /** The crop's result as a new image (the crop apply button). */
    suspend fun obtainImageUri(): Uri? = confirmEdit().also { cropImageView.resetCropRect() }

    /** Back to no filter and the adjustments' defaults, as on a new image. */
    fun resetToolSelection() {
        menuFilter.selectFilter(null)
        menuAdjust.resetToDefaults()
        menuCrop.resetSelection()
        // Removes every sticker and text layer from the graphic view.
        graphicView.graphicContainer.removeAllViews()
    }

    fun clearEdits() {
        photoEditorView.resetCrop()
        // With previousState null, EditorStateHandler treats the next state it renders as having
        // no earlier state.
        previousState = null
    }

    /** Saves the open tool's result to the gallery (BitmapSaver). */
    fun startSave() {
        // Launched in lifecycleScope, so the save is cancelled if the activity is destroyed.
        lifecycleScope.launch { BitmapSaver(this@EditorActivity)(this) }
    }

    /** The layers' ids as the open tool's new state (EditorGraphicView tells them when a layer comes or goes). */
    fun dispatch(toolState: EditorUiState) {
        // Unlike addHistoryItem, this pushes even when the new state equals the top one.
        val current = photoViewModel.undoRedoStack.top() ?: return
        photoViewModel.pushState(current.copy(state = toolState), true)
    }

    fun addTextLayer(text: String, style: TextStyleBuilder) {
        val textView = TextGraphicView(this)
        textView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        // A generated id gives each layer a distinct view id within the graphic container.
        textView.id = View.generateViewId()
        textView.objectView.text = text
        textView.styleBuilder = style
        // The style is applied to the inner text view and is also kept on the layer in
        // styleBuilder.
        textView.objectView.applyTextStyle(style)
        graphicView.addGraphic(textView)
    }

    /**
     * Only stickers and text count as layer tools; filter, adjust and crop do not.
     */
    private fun EditorTool.isGraphicTool() = this == EditorTool.STICKERS || this == EditorTool.TEXT

    companion object {
        const val REQUEST_CODE = 1001
    }
}
