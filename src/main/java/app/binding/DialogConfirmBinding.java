/*
 * Inflates the confirm dialog's layout and finds its six views by id once, keeping them in final
 * fields; the private constructor makes inflate the only way to get one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import ixvelio.app.remove.R;
import layoutbinding.LayoutBinding;

/**
 * The views of R.layout.dialog_confirm: title and body, and two buttons, each a frame around its label.
 */
public final class DialogConfirmBinding implements LayoutBinding {

    public final View root;

    public final TextView title;

    public final TextView body;

    public final View confirmButton;

    public final TextView confirmText;

    public final View cancelButton;

    public final TextView cancelText;

    private DialogConfirmBinding(View root) {
        this.root = root;
        // findViewById gives null for an id the layout lacks, and the field then stays null.
        this.title = root.findViewById(R.id.title);
        this.body = root.findViewById(R.id.body);
        this.confirmButton = root.findViewById(R.id.confirmButton);
        this.confirmText = root.findViewById(R.id.confirmText);
        this.cancelButton = root.findViewById(R.id.cancelButton);
        this.cancelText = root.findViewById(R.id.cancelText);
    }

    public static DialogConfirmBinding inflate(LayoutInflater inflater) {
        // A null parent means the root's XML layout parameters are not applied, and with attach
        // false the caller must add the view itself.
        return new DialogConfirmBinding(inflater.inflate(R.layout.dialog_confirm, null, false));
    }
}
