/*
 * Bundles fourteen views of one editor layout, among them the editor view, preview image, slider,
 * tool menu, crop and main bottom navigation views and undo, redo, close and compare buttons,
 * together with a nested EditorLayoutBinding for an included layout. One constructor sets every
 * final field, so the object only carries references the caller already found.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.slider.Slider;

import layoutbinding.LayoutBinding;
import ixvelio.app.remove.screen.photoeditor.navigation.EditorCropBottomNavigationView;
import ixvelio.app.remove.screen.photoeditor.navigation.EditorMainBottomNavigationView;
import ixvelio.app.remove.screen.photoeditor.view.EditorToolMenuView;
import ixvelio.app.remove.screen.photoeditor.view.SnapPhotoEditorView;

public final class PhotoEditorBinding implements LayoutBinding {

    public final ConstraintLayout bottomContainer;

    public final ImageButton closeButton;

    public final ImageButton compareImage;

    public final EditorCropBottomNavigationView cropNavigation;

    public final View dimOverlay;

    public final SnapPhotoEditorView editorView;

    public final View hintView;

    /**
     * A binding, not a view; which EditorLayoutBinding constructor built it decides the real types
     * behind its View fields.
     */
    public final EditorLayoutBinding includedLayout;

    public final EditorMainBottomNavigationView mainNavigation;

    public final ConstraintLayout overlay;

    public final ImageView previewImage;

    public final ImageButton redoButton;

    public final Slider slider;

    public final EditorToolMenuView toolMenu;

    /**
     * Declared as plain View, unlike the ImageButton redo and close buttons, so ImageButton
     * methods need a cast.
     */
    public final View undoButton;

    /**
     * Parameters follow neither field order nor name order: overlay comes first and hintView last,
     * so calls must match this list exactly.
     */
    public PhotoEditorBinding(
        ConstraintLayout overlay,
        View undoButton,
        ImageButton redoButton,
        ImageButton closeButton,
        ImageButton compareImage,
        EditorCropBottomNavigationView cropNavigation,
        EditorToolMenuView toolMenu,
        ImageView previewImage,
        EditorMainBottomNavigationView mainNavigation,
        Slider slider,
        SnapPhotoEditorView editorView,
        View dimOverlay,
        EditorLayoutBinding includedLayout,
        ConstraintLayout bottomContainer,
        View hintView
    ) {
        this.overlay = overlay;
        this.undoButton = undoButton;
        this.redoButton = redoButton;
        this.closeButton = closeButton;
        this.compareImage = compareImage;
        this.cropNavigation = cropNavigation;
        this.toolMenu = toolMenu;
        this.previewImage = previewImage;
        this.mainNavigation = mainNavigation;
        this.slider = slider;
        this.editorView = editorView;
        this.dimOverlay = dimOverlay;
        this.includedLayout = includedLayout;
        this.bottomContainer = bottomContainer;
        this.hintView = hintView;
    }

}
