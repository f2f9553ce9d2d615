/*
 * Runs when a tooltip PopupWindow closes. It removes the popup's PopupType from
 * TooltipPopup.shownTooltips, then runs the optional callback.
 */
package app.dailylimit;

import android.widget.PopupWindow;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final Function0 callback;
    public final PopupType type;

    public PopupDismissListener(PopupType type, Function0 function0) {
        this.type = type;
        this.callback = function0;
    }

    @Override
    public final void onDismiss() {
        PopupType type = this.type;
        Intrinsics.checkNotNullParameter(type, "$type");
        // Removal happens first, so when the callback runs, this type is no longer in
        // shownTooltips.
        TooltipPopup.shownTooltips.remove(type);
        Function0 function0 = this.callback;
        if (function0 != null) {
            function0.invoke();
        }
    }
}
