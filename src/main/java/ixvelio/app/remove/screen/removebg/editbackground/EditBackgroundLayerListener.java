package ixvelio.app.remove.screen.removebg.editbackground;

import listener.LayerListener;
import ixvelio.app.remove.customview.layer.SnapLayerImageView;

/**
 * Holds the fragment and the layer view it was created for; both references are fixed at
 * construction.
 */
public final class EditBackgroundLayerListener implements LayerListener {

    public final EditBackgroundFragment fragment;
    public final SnapLayerImageView layerView;
    public EditBackgroundLayerListener(
            EditBackgroundFragment fragment,
            SnapLayerImageView layerView
    ) {
        this.fragment = fragment;
        this.layerView = layerView;
    }
}
