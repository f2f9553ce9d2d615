/*
 * Wraps an already inflated save-finish popup: bind passes the view on, and the constructor casts
 * the root and finds each child by id once, so the popup's code reads the views from these fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.imageview.ShapeableImageView;

import ixvelio.app.remove.R;
import layoutbinding.LayoutBinding;

/**
 * The views of R.layout.dialog_save_finish (the "image saved" popup, PremiumPlanDialog): the status-bar spacer and
 * the content below it, the saved image and its size, the other services, the unlock-pro and close buttons, and the
 * three buttons the popup wires as thumbnail, tabs and hintText.
 */
public final class DialogSaveFinishBinding implements LayoutBinding {

    public final LinearLayout root;

    public final View statusBar;

    public final LinearLayout contentLayout;

    public final ImageView closeButton;

    public final ShapeableImageView imgResult;

    public final TextView actionText;

    public final EpoxyRecyclerView rvServices;

    public final View viewDivider;

    public final View unlockPro;

    public final View thumbnail;

    public final View tabs;

    public final View hintText;

    private DialogSaveFinishBinding(View root) {
        // The cast throws ClassCastException unless the view given to bind is a LinearLayout, so
        // bind must get the layout's root.
        this.root = (LinearLayout) root;
        this.statusBar = root.findViewById(R.id.statusBar);
        // Assigning to a typed field casts findViewById's result, so a different view type at that
        // id throws here.
        this.contentLayout = root.findViewById(R.id.contentLayout);
        this.closeButton = root.findViewById(R.id.closeButton);
        this.imgResult = root.findViewById(R.id.imgResult);
        this.actionText = root.findViewById(R.id.actionText);
        this.rvServices = root.findViewById(R.id.rvServices);
        this.viewDivider = root.findViewById(R.id.viewDivider);
        this.unlockPro = root.findViewById(R.id.unlockPro);
        // thumbnail, tabs and hintText are plain Views, so any view type at those ids binds
        // without a cast.
        this.thumbnail = root.findViewById(R.id.thumbnail);
        this.tabs = root.findViewById(R.id.tabs);
        this.hintText = root.findViewById(R.id.hintText);
    }

    public static DialogSaveFinishBinding bind(View view) {
        // bind inflates nothing and attaches nothing.
        return new DialogSaveFinishBinding(view);
    }
}
