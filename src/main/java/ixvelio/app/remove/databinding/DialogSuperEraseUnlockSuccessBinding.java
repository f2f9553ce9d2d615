/*
 * Pairs the unlock-success dialog's root with its OK button. It has no inflate or bind, so the
 * caller must build the tree and find the button itself.
 */
package ixvelio.app.remove.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * The view binding of dialog_super_erase_unlock_success, the Super Erase unlocked dialog (VelvaVelUnlockDialog, which
 * binds it in its onCreateView): its OK button.
 */
public final class DialogSuperEraseUnlockSuccessBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialButton buttonOk;

    /**
     * Public, unlike the other bindings' constructors, and it checks nothing: getRoot and buttonOk
     * return whatever views are passed in.
     */
    public DialogSuperEraseUnlockSuccessBinding(LinearLayout rootView, MaterialButton buttonOk) {
        this.rootView = rootView;
        this.buttonOk = buttonOk;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
