/*
 * Contract for a labelled dialog button whose click handler receives the dialog.
 */
package app.dailylimit;

import android.app.Dialog;

public interface ActionListener {

    String getLabel();

    void onActionClick(Dialog dialog);
}
