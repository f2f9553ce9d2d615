/*
 * Forwards a click to the SaveButton's onClick callback; a null callback makes the click a no-op.
 * Both kind values behave the same.
 */
package app.overlay;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.customview.SaveButton;

public final class SaveButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final SaveButton button;

    public SaveButtonClickListener(SaveButton button, int kind) {
        this.kind = kind;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                SaveButton this$0 = button;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The callback is read at click time, so one set after this listener was made is
                // still used.
                Function0 function0 = this$0.onClick;
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            }
            default: {
                SaveButton this$0 = button;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Function0 function0 = this$0.onClick;
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            }
        }
    }
}
