/*
 * Epoxy click listener that forwards a model click to a FacesController companion handler chosen
 * by kind. Kind 0 goes to handleImageClick, and any other value goes to handleFaceClick.
 */
package app.enhance;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;
import facelist.AdditionalFaceEpoxyModel_;
import facelist.AdditionalFaceHolder;

import ixvelio.app.remove.screen.enhance.FacesController;

public final class FaceClickListener implements OnModelClickListener {
    public final FacesController controller;
    public final int kind;

    public FaceClickListener(FacesController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void onClick(EpoxyModel model, Object holder, View view, int position) {
        switch (kind) {
            case 0:
                FacesController.Companion.handleImageClick(controller, (AdditionalFaceEpoxyModel_) model, (AdditionalFaceHolder) holder, view, position);
                break;
            default:
                FacesController.Companion.handleFaceClick(controller, (AdditionalFaceEpoxyModel_) model, (AdditionalFaceHolder) holder, view, position);
                break;
        }
    }
}
