package restyle;

import android.content.Context;
import android.os.Bundle;

import app.base.BaseViewModel;

import app.auth.ImageRepository;

import app.remove.erase.ImageProcessor;

import java.util.LinkedHashMap;

import rm.i1_2;
import rm.y1_2;

import ixvelio.app.remove.repository.SubscriptionRepository;

/**
 * Owns the restyle screen state. uiState is the mutable holder that the actions update, and
 * uiStateFlow is the read-only view of it.
 */
public final class RestyleViewModel extends BaseViewModel {
    public String imagePath;
    public boolean isSaved;
    public final y1_2 uiState = x9.l_2.a(new RestyleUiState());
    public final i1_2 uiStateFlow = new i1_2(this.uiState);
    public final LinkedHashMap extras = new LinkedHashMap();

    public RestyleViewModel(ImageProcessor imgProc, SubscriptionRepository sub, Context context, ImageRepository imgRepo) {
        super(imgProc, sub, context, imgRepo);
        // Loading starts as soon as the model is built, with the default context and start.
        ci.k_2.r0(jg.n_2.v0(this), null, 0, new RestyleLoadContinuation(this, null), 3);
    }

    public final void loadRestyleScreen() {
        Bundle bundle = new Bundle();
        kd.a_2.a().a.zzy("EDITOR_LOAD_IMAGE", bundle);
        // Runs on the dispatcher passed in; the trailing 2 leaves only the start argument at its
        // default.
        ci.k_2.r0(jg.n_2.v0(this), om.l0_2.b, 0, new ClearSaveResultAction(this, null), 2);
        // Launched separately, so it is not ordered against the path update above.
        ci.k_2.r0(jg.n_2.v0(this), null, 0, new LoadStylesContinuation(this, null), 3);
    }

    public final void saveImage() {
        ci.k_2.r0(jg.n_2.v0(this), null, 0, new SaveImageAction(this, null), 3);
    }
}
