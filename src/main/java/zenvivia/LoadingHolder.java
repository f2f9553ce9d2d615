/*
 * Holder for a loading row with no child views to find; bindView only checks that the item view is
 * non-null.
 */
package zenvivia;

import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingHolder extends EpoxyHolder {
    @Override
    public final void bindView(View itemView) {
        Intrinsics.checkNotNullParameter(itemView, "itemView");
    }
}
