package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import layoutbinding.LayoutBinding;
import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.IxveLioPadView;
import ixvelio.app.remove.customview.MiniMapImageView;
import ixvelio.app.remove.customview.SaveButton;
import ixvelio.app.remove.customview.VelvaVelSwitchView;

/**
 * The views of R.layout.remove_object (RemoveObjectActivity): back, undo, redo, the save button with its counter,
 * the photo pad with its magnifier, the brush preview, the tools (brush, lasso, the automatic scan), its not-found message, the Super Erase switch and the remove button.
 */
public final class RemoveObjectBinding implements LayoutBinding {

    public final LinearLayout root;

    public final ImageView btnBack;

    public final ImageView btnUndo;

    public final ImageView btnRedo;

    public final SaveButton counterView;

    public final IxveLioPadView padView;

    public final MiniMapImageView miniMap;

    public final View brushPreview;

    public final TextView btnRemove;

    public final TextView btnBrush;

    public final TextView btnLasso;

    public final TextView btnAuto;

    public final TextView tvNoObjects;

    public final VelvaVelSwitchView superEraseSwitch;

    public RemoveObjectBinding(LinearLayout root, ImageView btnBack, ImageView btnUndo, ImageView btnRedo,
            SaveButton counterView, IxveLioPadView padView, MiniMapImageView miniMap, View brushPreview,
            TextView btnRemove, TextView btnBrush, TextView btnLasso, TextView btnAuto, TextView tvNoObjects,
            VelvaVelSwitchView superEraseSwitch) {
        this.root = root;
        this.btnBack = btnBack;
        this.btnUndo = btnUndo;
        this.btnRedo = btnRedo;
        this.counterView = counterView;
        this.padView = padView;
        this.miniMap = miniMap;
        this.brushPreview = brushPreview;
        this.btnRemove = btnRemove;
        this.btnBrush = btnBrush;
        this.btnLasso = btnLasso;
        this.btnAuto = btnAuto;
        this.tvNoObjects = tvNoObjects;
        this.superEraseSwitch = superEraseSwitch;
    }

    public static RemoveObjectBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.remove_object, null, false));
    }

    public static RemoveObjectBinding bind(View view) {
        return new RemoveObjectBinding((LinearLayout) view, view.findViewById(R.id.btn_back),
                view.findViewById(R.id.btn_undo), view.findViewById(R.id.btn_redo), view.findViewById(R.id.counter_view),
                view.findViewById(R.id.pad_view), view.findViewById(R.id.mini_map), view.findViewById(R.id.brush_preview),
                view.findViewById(R.id.btn_remove), view.findViewById(R.id.btn_brush), view.findViewById(R.id.btn_lasso),
                view.findViewById(R.id.btn_auto), view.findViewById(R.id.tv_no_objects),
                view.findViewById(R.id.super_erase_switch));
    }
}
