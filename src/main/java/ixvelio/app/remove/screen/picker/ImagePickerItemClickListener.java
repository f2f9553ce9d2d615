/*
 * Epoxy click listener for the image picker grid that forwards a click to one of three static
 * handlers on ImagePickerController, chosen by the variant fixed at construction. The model and
 * holder are cast to the types that variant expects, so each instance must only be attached to
 * models of the matching kind.
 */
package ixvelio.app.remove.screen.picker;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;

import zenvivia.CameraHolder;
import zenvivia.CameraModel;
import zenvivia.EmptyImageHolder;
import zenvivia.EmptyImageModel;
import zenvivia.ImageHolder;
import items.ImageModel;

public final class ImagePickerItemClickListener implements OnModelClickListener {

    /**
     * 0 sends clicks to the image handler, 1 to the empty-image handler, and any other value to
     * the camera handler.
     */
    public final int variant;
    public final ImagePickerController controller;

    public ImagePickerItemClickListener(ImagePickerController imagePickerController, int arg) {
        this.variant = arg;
        this.controller = imagePickerController;
    }

    @Override
    public final void onClick(EpoxyModel model, Object parentView, View view, int position) {
        int variant = this.variant;
        ImagePickerController imagePickerController = this.controller;
        switch (variant) {
            case 0:
                // A model of another type here throws ClassCastException.
                ImagePickerController.onImageClick(imagePickerController, (ImageModel) model, (ImageHolder) parentView, view, position);
                return;
            case 1:
                ImagePickerController.onEmptyImageClick(imagePickerController, (EmptyImageModel) model, (EmptyImageHolder) parentView, view, position);
                return;
            default:
                // Catch-all branch: any variant other than 0 or 1 is treated as a camera click.
                ImagePickerController.onCameraClick(imagePickerController, (CameraModel) model, (CameraHolder) parentView, view, position);
                return;
        }
    }
}
