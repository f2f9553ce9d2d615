/*
 * Keeps the twenty views of two related layouts in one set of fields, with each constructor taking
 * its widget types in its own order. Fields whose widget type differs between the layouts are
 * declared as a shared supertype (View, ViewGroup, TextView or ImageView), so reading the
 * layout-specific type needs a cast that is valid only for the matching constructor. No field
 * records which constructor ran.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;

import layoutbinding.LayoutBinding;
import ixvelio.app.remove.customview.SaveButton;
import ixvelio.app.remove.screen.skywizard.SkyWizardEditorView;

/**
 * Shared holder for two layouts; each constructor fills the fields for one of them.
 */
public final class SkyWizardBinding implements LayoutBinding {

    public final TextView actionText;

    /**
     * LinearLayout and FrameLayout in the first constructor, ConstraintLayout for both in the
     * second, so only ViewGroup calls work without a cast.
     */
    public final ViewGroup leftPanel;

    public final ViewGroup rightPanel;

    /**
     * An AppCompatImageView in the first layout and a SaveButton in the second.
     */
    public final View saveButton;

    public final TextView subtitleText;

    /**
     * A TabLayout in the second layout, a LinearLayout in the first.
     */
    public final ViewGroup tabs;

    /**
     * A Slider only from the second constructor; the first passes a LinearLayout for both
     * primarySlider and secondarySlider.
     */
    public final View primarySlider;

    /**
     * An ImageButton in the second layout but a LinearLayout in the first, unlike redoButton,
     * which is an image view in both.
     */
    public final View undoButton;

    /**
     * A Toolbar only from the second constructor; the first accepts any View.
     */
    public final View toolbar;

    /**
     * closeButton, applyButton and redoButton can be ImageView in both layouts because ImageButton
     * and ShapeableImageView extend ImageView.
     */
    public final ImageView closeButton;

    public final TextView hintText;

    public final ImageView applyButton;

    public final EpoxyRecyclerView recyclerView;

    public final ImageView redoButton;

    public final View divider;

    public final TextView titleText;

    public final ImageView thumbnail;

    /**
     * A SkyWizardEditorView from the second constructor, a plain ImageView from the first.
     */
    public final View editorView;

    public final View secondarySlider;

    public final ConstraintLayout root;

    public SkyWizardBinding(LinearLayout leftPanel, FrameLayout rightPanel, ImageView thumbnail, ImageView closeButton,
            LinearLayout undoButton, ConstraintLayout root, ImageView redoButton, ShapeableImageView applyButton,
            ImageView editorView, AppCompatImageView saveButton, EpoxyRecyclerView recyclerView, View divider,
            TextView titleText, TextView subtitleText, TextView actionText, TextView hintText,
            LinearLayout primarySlider, LinearLayout secondarySlider, LinearLayout tabs, View toolbar) {
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.thumbnail = thumbnail;
        this.closeButton = closeButton;
        this.undoButton = undoButton;
        this.root = root;
        this.redoButton = redoButton;
        this.applyButton = applyButton;
        this.editorView = editorView;
        this.saveButton = saveButton;
        this.recyclerView = recyclerView;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
        this.hintText = hintText;
        this.primarySlider = primarySlider;
        this.secondarySlider = secondarySlider;
        this.tabs = tabs;
        this.toolbar = toolbar;
    }

    public SkyWizardBinding(ConstraintLayout root, ImageButton closeButton, View divider, ConstraintLayout leftPanel,
            ImageView thumbnail, TextView titleText, SkyWizardEditorView editorView, ConstraintLayout rightPanel,
            TextView subtitleText, ImageButton undoButton, ImageButton redoButton, EpoxyRecyclerView recyclerView,
            SaveButton saveButton, TextView actionText, Slider primarySlider, Slider secondarySlider, TabLayout tabs,
            TextView hintText, Toolbar toolbar, ImageButton applyButton) {
        this.root = root;
        this.closeButton = closeButton;
        this.divider = divider;
        this.leftPanel = leftPanel;
        this.thumbnail = thumbnail;
        this.titleText = titleText;
        this.editorView = editorView;
        this.rightPanel = rightPanel;
        this.subtitleText = subtitleText;
        this.undoButton = undoButton;
        this.redoButton = redoButton;
        this.recyclerView = recyclerView;
        this.saveButton = saveButton;
        this.actionText = actionText;
        this.primarySlider = primarySlider;
        this.secondarySlider = secondarySlider;
        this.tabs = tabs;
        this.hintText = hintText;
        this.toolbar = toolbar;
        this.applyButton = applyButton;
    }
}
