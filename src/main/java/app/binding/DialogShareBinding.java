/*
 * Wraps an inflated share popup and finds its three buttons by id once; bind neither inflates nor
 * attaches, so the view must come from dialog_share.
 */
package app.binding;

import android.view.View;

import ixvelio.app.remove.R;
import layoutbinding.LayoutBinding;

/**
 * The views of R.layout.dialog_share (the share-the-app popup): its root and the close, share and exit buttons.
 */
public final class DialogShareBinding implements LayoutBinding {

    public final View rootLayout;

    public final View btnClose;

    public final View btnShare;

    public final View btnExit;

    private DialogShareBinding(View rootLayout) {
        this.rootLayout = rootLayout;
        this.btnClose = rootLayout.findViewById(R.id.btnClose);
        this.btnShare = rootLayout.findViewById(R.id.btnShare);
        // The buttons are plain Views, so any view type may sit at those ids; a missing id leaves
        // its field null.
        this.btnExit = rootLayout.findViewById(R.id.btnExit);
    }

    public static DialogShareBinding bind(View view) {
        return new DialogShareBinding(view);
    }
}
