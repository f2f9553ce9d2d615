/*
 * Sends a view click to one of three static handlers on BackgroundSelectionController, chosen by a
 * type code that is fixed when the listener is built.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.view.View;

/**
 * Forwards a click to one of the controller's click handlers, chosen by {@code type}.
 */
public final class BackgroundClickListener implements View.OnClickListener {
    public final int type;
    public final BackgroundSelectionController controller;

    public BackgroundClickListener(BackgroundSelectionController controller, int type) {
        this.type = type;
        this.controller = controller;
    }

    @Override
    public final void onClick(final View view) {
        final int n = this.type;
        final BackgroundSelectionController controller = this.controller;
        // Type 0 goes to the photo picker item handler and type 1 goes to the large photo picker
        // handler. Any other value, not only 2, falls through to the color picker item handler.
        switch (n) {
            case 0: {
                BackgroundSelectionController.onPhotoPickerItemClick(controller, view);
                return;
            }
            case 1: {
                BackgroundSelectionController.onPhotoPickerLargeClick(controller, view);
                return;
            }
            default: {
                BackgroundSelectionController.onColorPickerItemClick(controller, view);
                return;
            }
        }
    }
}
