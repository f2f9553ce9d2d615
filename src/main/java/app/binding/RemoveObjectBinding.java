/*
 * Holds the remove-object screen's views, either inflating the layout itself or binding a view
 * that is already inflated. bind looks up every view once with findViewById and passes them by
 * position to the constructor, so an absent id becomes a null field and no error is raised.
 * typeView and the three getters are second names for views already held, not separate views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import layoutbinding.LayoutBinding;
import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.AutoAiToolView;
import ixvelio.app.remove.customview.BottomToolsView;
import ixvelio.app.remove.customview.IxveLioPadView;
import ixvelio.app.remove.customview.ManualToolsView;
import ixvelio.app.remove.customview.MiniMapImageView;
import ixvelio.app.remove.customview.SaveButton;
import ixvelio.app.remove.customview.VelvaVelSwitchView;
import ixvelio.app.remove.screen.editor.RemoveObjectButton;

/**
 * The views of R.layout.remove_object (RemoveObjectActivity): back, undo, redo, the save button with its counter,
 * the photo pad with its magnifier, the brush preview, the tools (the automatic scan's AutoAiToolView, the manual
 * ManualToolsView, the BottomToolsView row between them), the Super Erase switch, the remove button and the stubs of
 * the suggestion banner and Super Erase tooltip over the pad. The first-commit files name some views twice:
 * RemoveObjectCallback reads the pad as ixveLioPad, the automatic tool as autoAiTabs and the switch as velvaVelToggle;
 * SuggestionUiUpdater reads the remove button as typeView.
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

    public final RemoveObjectButton btnRemove;

    public final RemoveObjectButton typeView;

    /**
     * Held as stubs: the banner and tooltip views exist only after a stub inflates, and a ViewStub
     * removes itself from the hierarchy when it does.
     */
    public final ViewStub suggestionStub;

    public final ViewStub velvaVelTooltipStub;

    public final AutoAiToolView autoAiTool;

    public final ManualToolsView vEditor;

    public final BottomToolsView toolsView;

    public final VelvaVelSwitchView velvaVelSwitch;

    public RemoveObjectBinding(LinearLayout root, ImageView btnBack, ImageView btnUndo, ImageView btnRedo,
            SaveButton counterView, IxveLioPadView padView, MiniMapImageView miniMap, View brushPreview,
            RemoveObjectButton btnRemove, AutoAiToolView autoAiTool, ManualToolsView vEditor, BottomToolsView toolsView,
            VelvaVelSwitchView velvaVelSwitch, ViewStub suggestionStub, ViewStub velvaVelTooltipStub) {
        this.root = root;
        this.btnBack = btnBack;
        this.btnUndo = btnUndo;
        this.btnRedo = btnRedo;
        this.counterView = counterView;
        this.padView = padView;
        this.miniMap = miniMap;
        this.brushPreview = brushPreview;
        this.btnRemove = btnRemove;
        // The same instance as btnRemove, not a second lookup; anything done through either name
        // affects the one button.
        this.typeView = btnRemove;
        this.suggestionStub = suggestionStub;
        this.velvaVelTooltipStub = velvaVelTooltipStub;
        this.autoAiTool = autoAiTool;
        this.vEditor = vEditor;
        this.toolsView = toolsView;
        this.velvaVelSwitch = velvaVelSwitch;
    }

    public IxveLioPadView getIxveLioPad() {
        return padView;
    }

    public AutoAiToolView getAutoAiTabs() {
        return autoAiTool;
    }

    public VelvaVelSwitchView getVelvaVelToggle() {
        return velvaVelSwitch;
    }

    public static RemoveObjectBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so layout parameters on the root element are dropped, and the
        // returned root is not attached to anything.
        return bind(inflater.inflate(R.layout.remove_object, null, false));
    }

    public static RemoveObjectBinding bind(View view) {
        // The root is cast to LinearLayout, and each lookup's type is inferred from the
        // constructor parameter it fills, so a view of the wrong class throws ClassCastException
        // here. The ids must follow the constructor's parameter order, in which the two stubs come
        // last, after the switch, although their fields are declared earlier.
        return new RemoveObjectBinding((LinearLayout) view, view.findViewById(R.id.btn_back),
                view.findViewById(R.id.btn_undo), view.findViewById(R.id.btn_redo), view.findViewById(R.id.counter_view),
                view.findViewById(R.id.pad_view), view.findViewById(R.id.mini_map), view.findViewById(R.id.brush_preview),
                view.findViewById(R.id.btn_remove), view.findViewById(R.id.auto_ai_tool), view.findViewById(R.id.v_editor),
                view.findViewById(R.id.tools_view), view.findViewById(R.id.velva_vel_switch),
                view.findViewById(R.id.suggestion_stub), view.findViewById(R.id.velva_vel_tooltip_stub));
    }
}
