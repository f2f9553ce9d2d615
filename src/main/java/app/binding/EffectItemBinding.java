/*
 * Keeps the views of six layouts in nine View fields, with each constructor stamping a fixed
 * number into variant so later code can tell which layout the fields came from. getRootLayout uses
 * that number to choose between root and imageView as the ConstraintLayout root, and the getImage
 * and getToolbar accessors cast fields back to the types the variant-2 constructor stored. Every
 * accessor casts without checking variant, so a call must match the constructor that built the
 * object.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;

import layoutbinding.LayoutBinding;
import ixvelio.app.remove.screen.anime.effects.AnimeEffectItemView;

/**
 * Shared holder for several layouts; {@link #variant} tells which constructor built it.
 */
public final class EffectItemBinding implements LayoutBinding {

    /**
     * Fixed per constructor rather than by position: in file order the constructors set 0, 5, 1,
     * 4, 3 and 2.
     */
    public final int variant;

    /**
     * Field names do not describe every variant: in variant 2, for example, infoGroup, imageView,
     * iconView, frame, button and tabLayout all hold ShapeableImageViews and container holds a
     * Toolbar.
     */
    public final View container;

    public final View frame;

    public final View iconView;

    public final View imageView;

    public final View button;

    public final View infoGroup;

    public final View root;

    public final View tabLayout;

    public final View titleText;

    public EffectItemBinding(View root, View infoGroup, TextView titleText, FrameLayout frame, TextView imageView,
            RecyclerView button, TextView iconView, TabLayout tabLayout, LinearLayout container) {
        variant = 0;
        this.root = root;
        this.infoGroup = infoGroup;
        this.titleText = titleText;
        this.frame = frame;
        this.imageView = imageView;
        this.button = button;
        this.iconView = iconView;
        this.tabLayout = tabLayout;
        this.container = container;
    }

    public EffectItemBinding(View root, Group infoGroup, ImageView titleText, ImageView imageView, Group iconView,
            ImageView frame, ImageView button, Slider container, TabLayout tabLayout) {
        variant = 5;
        this.root = root;
        this.infoGroup = infoGroup;
        this.titleText = titleText;
        this.imageView = imageView;
        this.iconView = iconView;
        this.frame = frame;
        this.button = button;
        this.container = container;
        this.tabLayout = tabLayout;
    }

    public EffectItemBinding(ConstraintLayout root, ImageButton infoGroup, LinearLayout container, LinearLayout frame,
            ImageView button, TextView titleText, TextView imageView, TextView iconView, TextView tabLayout) {
        variant = 1;
        this.root = root;
        this.infoGroup = infoGroup;
        this.container = container;
        this.frame = frame;
        this.button = button;
        this.titleText = titleText;
        this.imageView = imageView;
        this.iconView = iconView;
        this.tabLayout = tabLayout;
    }

    /**
     * Here the leading ConstraintLayout goes into imageView and root gets a plain View, which is
     * why getRootLayout reads imageView outside cases 1 to 3.
     */
    public EffectItemBinding(ConstraintLayout imageView, ImageView iconView, Button button, View root, View infoGroup,
            AnimeEffectItemView tabLayout, View container, FrameLayout frame, TextView titleText) {
        variant = 4;
        this.imageView = imageView;
        this.iconView = iconView;
        this.button = button;
        this.root = root;
        this.infoGroup = infoGroup;
        this.tabLayout = tabLayout;
        this.container = container;
        this.frame = frame;
        this.titleText = titleText;
    }

    public EffectItemBinding(ConstraintLayout root, TextView titleText, FrameLayout frame, ImageView infoGroup,
            ImageView button, TextView imageView, TextView iconView, MaterialButton tabLayout, TextView container) {
        variant = 3;
        this.root = root;
        this.titleText = titleText;
        this.frame = frame;
        this.infoGroup = infoGroup;
        this.button = button;
        this.imageView = imageView;
        this.iconView = iconView;
        this.tabLayout = tabLayout;
        this.container = container;
    }

    public EffectItemBinding(ConstraintLayout root, ShapeableImageView infoGroup, ShapeableImageView imageView,
            ShapeableImageView iconView, ShapeableImageView frame, ShapeableImageView button,
            ShapeableImageView tabLayout, TextView titleText, Toolbar container) {
        variant = 2;
        this.root = root;
        this.infoGroup = infoGroup;
        this.imageView = imageView;
        this.iconView = iconView;
        this.frame = frame;
        this.button = button;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.container = container;
    }

    // Variant 4 keeps its root layout in imageView; all other variants use root.
    public final ConstraintLayout getRootLayout() {
        int variant = this.variant;
        View root = this.root;
        // Cases 1, 2 and 3 cast root; any other value, which covers 0, 4 and 5, falls to default
        // and casts imageView, so a variant-4 object returns its constructor's first argument.
        switch (variant) {
            case 1:
                return (ConstraintLayout) root;
            case 2:
                return (ConstraintLayout) root;
            case 3:
                return (ConstraintLayout) root;
            default:
                return (ConstraintLayout) imageView;
        }
    }

    // Variant 2 (fragment_image_selection, ImageSelectionFragment): its views by the names the fragment reads.
    public ShapeableImageView getImage1() {
        // Image numbers follow the field, not the parameter list: infoGroup is image 1, imageView
        // 2, iconView 3, frame 4, button 5 and tabLayout 6, matching the variant-2 constructor. On
        // another variant these fields may hold other types (infoGroup is a Group in variant 5),
        // and the cast throws ClassCastException.
        return (ShapeableImageView) infoGroup;
    }

    public ShapeableImageView getImage2() {
        return (ShapeableImageView) imageView;
    }

    public ShapeableImageView getImage3() {
        return (ShapeableImageView) iconView;
    }

    public ShapeableImageView getImage4() {
        return (ShapeableImageView) frame;
    }

    public ShapeableImageView getImage5() {
        return (ShapeableImageView) button;
    }

    public ShapeableImageView getImage6() {
        return (ShapeableImageView) tabLayout;
    }

    public Toolbar getToolbar() {
        // In variant 2 container is the Toolbar; in variant 5 it is a Slider, so this cast needs
        // variant 2.
        return (Toolbar) container;
    }
}
