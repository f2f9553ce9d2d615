/*
 * Holds one tab's views from bottom_item_tool_view. inflate creates the tree with the parent's
 * layout params, adds it to parent when asked, and wraps it. The constructor fills the three
 * fields with findViewById straight away.
 */
package ixvelio.app.remove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ixvelio.app.remove.R;

/** The views of R.layout.bottom_item_tool_view (one tab of BottomToolsView): icon, title and badge. */
public final class BottomItemToolViewBinding {
    public final LinearLayout root;
    public final ImageView icon;
    public final TextView title;
    public final TextView label;

    /**
     * Unlike the other bindings, it does no null check, so an absent id leaves its field null
     * instead of throwing.
     */
    private BottomItemToolViewBinding(LinearLayout root) {
        this.root = root;
        this.icon = root.findViewById(R.id.icon);
        this.title = root.findViewById(R.id.title);
        this.label = root.findViewById(R.id.label);
    }

    public static BottomItemToolViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.bottom_item_tool_view, parent, false);
        if (attachToParent) parent.addView(view);
        return new BottomItemToolViewBinding((LinearLayout) view);
    }
}
