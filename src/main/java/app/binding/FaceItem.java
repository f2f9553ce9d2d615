/*
 * Holds the views of either a sticker layer, a text layer or the colour picker dialog, with one
 * constructor for each. The layer fields are final and set by the two layer constructors. The
 * dialog's fields are plain mutable fields that only the third constructor fills, after it has
 * nulled every layer field through the sticker constructor. Which of image, text or the dialog
 * fields is non-null therefore tells a holder what kind of layout it wraps.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.sliders.AlphaSlideBar;
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar;

import androidx.viewbinding.ViewBinding;

/**
 * The binding of a photo editor layer: a sticker (layout snap_graphic_sticker: its image) or a text (layout
 * snap_graphic_text: its text), with the frame, its close, resize and rotate icons and the dashed bounds; or of the
 * colour picker dialog (layout dialog_fragment_color_picker). Written from its callers (StickerGraphicView,
 * TextGraphicView, colorpicker.ColorPickerDialogFragment), which name it by this merged name.
 */
public final class FaceItem implements ViewBinding {
    public final ViewGroup root;
    public final View boundaryContainer;
    public final View icClose;
    public final View icResize;
    public final View icRotate;
    public final View imageContainer;
    public final View viewBounding;
    /** The sticker's image; null for a text. */
    public final View image;
    /** The text's view; null for a sticker. */
    public final View text;
    /** The colour picker dialog's views; null for a layer. */
    public View alphaSlideBar, brightnessSlideBar, cancel, colorPicker, select, selectedColor, selectedColorHex;

    /** A sticker layer. */
    public FaceItem(ViewGroup root, View boundaryContainer, View icClose, View icResize, View icRotate, View image,
            View imageContainer, View viewBounding) {
        this.root = root;
        this.boundaryContainer = boundaryContainer;
        this.icClose = icClose;
        this.icResize = icResize;
        this.icRotate = icRotate;
        this.image = image;
        this.imageContainer = imageContainer;
        this.viewBounding = viewBounding;
        // Assigned explicitly because Java requires every final field to be set in each
        // constructor.
        this.text = null;
    }

    /** A text layer (kind 3). */
    public FaceItem(ViewGroup root, View boundaryContainer, View icClose, View icResize, View icRotate,
            View imageContainer, View text, View viewBounding, int kind) {
        this.root = root;
        this.boundaryContainer = boundaryContainer;
        this.icClose = icClose;
        this.icResize = icResize;
        this.icRotate = icRotate;
        this.imageContainer = imageContainer;
        this.text = text;
        this.viewBounding = viewBounding;
        this.image = null;
    }

    /** The colour picker dialog. */
    public FaceItem(ViewGroup root, AlphaSlideBar alphaSlideBar, BrightnessSlideBar brightnessSlideBar, TextView cancel,
            ColorPickerView colorPicker, TextView select, ShapeableImageView selectedColor, TextView selectedColorHex) {
        // The (View) cast on the second argument makes this call resolve to the sticker
        // constructor; with a bare null, this more specific colour picker constructor would match
        // instead. Every layer field, image and text included, ends up null.
        this(root, (View) null, null, null, null, null, null, null);
        this.alphaSlideBar = alphaSlideBar;
        this.brightnessSlideBar = brightnessSlideBar;
        this.cancel = cancel;
        this.colorPicker = colorPicker;
        this.select = select;
        this.selectedColor = selectedColor;
        this.selectedColorHex = selectedColorHex;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
