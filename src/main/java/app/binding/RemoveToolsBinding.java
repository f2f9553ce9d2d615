/*
 * Holds the eleven views of three layouts in shared fields, with variant recording which
 * constructor ran: 1 for LinearLayout panels, 0 for ConstraintLayout panels with image labels, 2
 * for the layout with custom tool views. The getters read the variant-2 layout by casting each
 * field to the type that constructor received; on a variant 0 or 1 object every getter except
 * getRoot and getImgBack throws ClassCastException, and getRoot throws too for variant 1.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import layoutbinding.LayoutBinding;
import ixvelio.app.remove.customview.BottomToolsView;
import ixvelio.app.remove.customview.SaveButton;
import ixvelio.app.remove.customview.IxveLioPadView;
import ixvelio.app.remove.customview.VelvaVelSwitchView;
import ixvelio.app.remove.screen.editor.RemoveObjectButton;

/**
 * Shared holder for several layouts; {@link #variant} tells which constructor built it.
 */
public final class RemoveToolsBinding implements LayoutBinding {

    /**
     * The getters do not consult it, so callers compare it with 2 themselves before using them.
     */
    public final int variant;
    public final View buttonOne;

    public final View buttonTwo;

    /**
     * panelOne and panelTwo are ViewGroup in every variant, LinearLayout in 1 and ConstraintLayout
     * in 0 and 2, so getRoot's cast holds for 0 and 2 but throws for variant 1.
     */
    public final ViewGroup panelOne;

    public final ViewGroup panelTwo;

    /**
     * ImageView in all three constructors, which lets getImgBack return it without a cast.
     */
    public final ImageView imageView;

    public final View labelOne;

    public final View toolsPanel;

    public final View labelThree;

    /**
     * A TextView in variant 1 but a ConstraintLayout in variants 0 and 2.
     */
    public final View labelTwo;

    public final View labelFour;

    public final View labelFive;

    /**
     * Variant 1: every label and button arrives as a TextView and both panels as LinearLayouts.
     */
    public RemoveToolsBinding(LinearLayout panelOne, TextView toolsPanel, LinearLayout panelTwo, TextView buttonOne,
            ImageView imageView, TextView buttonTwo, TextView labelOne, TextView labelTwo, TextView labelThree,
            TextView labelFour, TextView labelFive) {
        variant = 1;
        this.panelOne = panelOne;
        this.toolsPanel = toolsPanel;
        this.panelTwo = panelTwo;
        this.buttonOne = buttonOne;
        this.imageView = imageView;
        this.buttonTwo = buttonTwo;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
    }

    /**
     * Variant 0: labelThree, labelFour and labelFive are image views here, not the SaveButton,
     * RemoveObjectButton and IxveLioPadView that getTvSave, getVRemove and getVSnapPad cast to.
     */
    public RemoveToolsBinding(ConstraintLayout panelOne, TextView toolsPanel, ImageView imageView,
            ConstraintLayout panelTwo, TextView buttonOne, ImageView labelThree, ImageView labelFour,
            ShapeableImageView labelFive, TextView buttonTwo, TextView labelOne, ConstraintLayout labelTwo) {
        variant = 0;
        this.panelOne = panelOne;
        this.toolsPanel = toolsPanel;
        this.imageView = imageView;
        this.panelTwo = panelTwo;
        this.buttonOne = buttonOne;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.buttonTwo = buttonTwo;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
    }

    /**
     * Variant 2, where fields hold custom views such as BottomToolsView and IxveLioPadView;
     * callers must cast to these types only when variant is 2.
     */
    public RemoveToolsBinding(ConstraintLayout panelOne, BottomToolsView toolsPanel, ImageButton buttonOne,
            ImageButton buttonTwo, ConstraintLayout panelTwo, ImageView imageView, VelvaVelSwitchView labelOne,
            SaveButton labelThree, ConstraintLayout labelTwo, RemoveObjectButton labelFour,
            IxveLioPadView labelFive) {
        variant = 2;
        this.panelOne = panelOne;
        this.toolsPanel = toolsPanel;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.panelTwo = panelTwo;
        this.imageView = imageView;
        this.labelOne = labelOne;
        this.labelThree = labelThree;
        this.labelTwo = labelTwo;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
    }

    // Variant 2 (fragment_super_erase_editor, VelvaVelEditorFragment): its views by the names the fragment reads.
    public ConstraintLayout getRoot() {
        return (ConstraintLayout) panelOne;
    }

    public BottomToolsView getBottomToolsView() {
        return (BottomToolsView) toolsPanel;
    }

    public ImageButton getBtnRedo() {
        return (ImageButton) buttonOne;
    }

    public ImageButton getBtnUndo() {
        return (ImageButton) buttonTwo;
    }

    public ImageView getImgBack() {
        return imageView;
    }

    public VelvaVelSwitchView getVelvaVelSwitchView() {
        return (VelvaVelSwitchView) labelOne;
    }

    public SaveButton getTvSave() {
        return (SaveButton) labelThree;
    }

    public RemoveObjectButton getVRemove() {
        return (RemoveObjectButton) labelFour;
    }

    public IxveLioPadView getVSnapPad() {
        return (IxveLioPadView) labelFive;
    }
}
