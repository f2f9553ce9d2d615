/*
 * Inflates the settings layout without a parent and finds its three views by id in the
 * constructor. inflate is the only way to build one, and getRoot gives the LinearLayout the screen
 * shows.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import ixvelio.app.remove.R;

/** The view binding of the settings screen (setting): back, the dark-theme switch and the editor settings row. */
public final class SettingBinding implements ViewBinding {
    public final LinearLayout root;
    public final View btnBack;
    public final SwitchCompat switchDarkTheme;
    public final LinearLayout layoutEditorSetting;

    private SettingBinding(LinearLayout root) {
        this.root = root;
        btnBack = root.findViewById(R.id.btnBack);
        switchDarkTheme = root.findViewById(R.id.switchDarkTheme);
        layoutEditorSetting = root.findViewById(R.id.layoutEditorSetting);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static SettingBinding inflate(LayoutInflater inflater) {
        // The cast throws ClassCastException if the layout's root is not a LinearLayout, and a
        // view id absent from the layout leaves its field null.
        return new SettingBinding((LinearLayout) inflater.inflate(R.layout.setting, null, false));
    }
}
