/*
 * Provides a dialog button that opens the stored URL through an ACTION_VIEW intent. A click does
 * the same for every kind and does not dismiss the dialog. Kind 0 is labelled with the
 * forced-update text and every other kind with the update-available text.
 */
package app.base;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;
import app.dailylimit.ActionListener;
import ixvelio.app.remove.R;

public final class UpdateDialogAction implements ActionListener {
    public final BaseActivity context;
    /**
     * Parsed only on click. Uri.parse does not validate it.
     */
    public final String url;
    public final int kind;

    @Override
    public final void onActionClick(Dialog dialog) {
        switch (kind) {
            case 0:
                // startActivity throws ActivityNotFoundException when nothing on the device can
                // handle the URI.
                this.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.url)));
                break;
            default:
                this.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.url)));
        }
    }

    @Override
    public final String getLabel() {
        String string;

        switch (this.kind) {
            case 0:
                string = this.context.getString(R.string.popup_force_update_btn_update);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
            default:
                string = this.context.getString(R.string.popup_update_available_btn_update);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        }

        return string;
    }

    public UpdateDialogAction(BaseActivity context, String url, int kind) {
        this.kind = kind;
        this.context = context;
        this.url = url;
    }
}
