package app.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * The binding of a photo editor layer: a sticker (layout snap_graphic_sticker: its image) or a text (layout
 * snap_graphic_text: its text), with the frame, its close, resize and rotate icons and the dashed bounds. Written from
 * its callers (StickerGraphicView, TextGraphicView), which name it by this merged name.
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

    @Override
    public View getRoot() {
        return root;
    }
}
