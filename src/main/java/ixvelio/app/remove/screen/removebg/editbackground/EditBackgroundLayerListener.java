/*
 * Forwards the end of a transform gesture on a snap layer to the edit-background fragment by
 * starting a coroutine that hands the fragment and the layer view to ResetTransformContinuation.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import androidx.lifecycle.LifecycleOwnerKt;
import app.transform.SnapLayerListener;
import util.BooleanUtils;
import ixvelio.app.remove.customview.layer.SnapLayerImageView;

public final class EditBackgroundLayerListener implements SnapLayerListener {

    public final EditBackgroundFragment fragment;
    public final SnapLayerImageView layerView;
    public EditBackgroundLayerListener(
            EditBackgroundFragment fragment,
            SnapLayerImageView layerView
    ) {
        this.fragment = fragment;
        this.layerView = layerView;
    }

    /** A lift from the layer: its transform goes to the state and the history (ResetTransformContinuation). */
    @Override
    public final void onTransformEnd() {
        // The scope belongs to the fragment's view lifecycle owner, so the job is cancelled with
        // the fragment's view rather than with the fragment itself.
        BooleanUtils.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), null, 0, new ResetTransformContinuation(fragment, layerView, null), 3);
    }
}
