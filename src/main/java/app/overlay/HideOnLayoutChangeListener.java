/*
 * On the first layout change of the view it is attached to, detaches itself and hides the mini-map
 * view it holds, so the hiding happens once. Both kind values take the same path.
 */
package app.overlay;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.customview.MiniMapImageView;

public final class HideOnLayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final MiniMapImageView view;

    public HideOnLayoutChangeListener(MiniMapImageView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(view, "view");
                // Removing the listener before hiding stops later layout passes from calling it
                // again.
                view.removeOnLayoutChangeListener(this);
                this.view.setVisibility(View.GONE);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(view, "view");
                view.removeOnLayoutChangeListener(this);
                this.view.setVisibility(View.GONE);
                return;
            }
        }
    }
}
