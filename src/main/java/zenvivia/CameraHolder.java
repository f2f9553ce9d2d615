/*
 * Keeps the item's root view, assigned in bindView, so CameraModel can put its click listener on
 * it.
 */
package zenvivia;

import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;

import kotlin.jvm.internal.Intrinsics;

public final class CameraHolder extends EpoxyHolder {
    public View root;

    @Override
    public final void bindView(View itemView) {
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        this.root = itemView;
    }
}
