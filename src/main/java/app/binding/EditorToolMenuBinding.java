/*
 * Binds the five tool menus of the photo editor under a given view in one pass and never builds a
 * partial binding: the first id that can't be found ends the bind with an exception. The ids are
 * looked up in a fixed order into an array, and the constructor is fed that array by index, so the
 * id list and the casts must stay in step.
 */
package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustMenuView;
import ixvelio.app.remove.screen.photoeditor.crop.CropMenuView;
import ixvelio.app.remove.screen.photoeditor.filter.FilterMenuView;
import ixvelio.app.remove.screen.photoeditor.stickers.StickerMenuView;
import ixvelio.app.remove.screen.photoeditor.text.TextMenuView;
import layoutbinding.LayoutBinding;

/**
 * The photo editor's tool menus (layout view_editor_tool_menu), as EditorToolMenuView reads them. Written from its
 * caller.
 */
public final class EditorToolMenuBinding implements LayoutBinding {

    public final View root;
    public final CropMenuView menuCrop;
    public final FilterMenuView menuFilter;
    public final AdjustMenuView menuAdjust;
    public final StickerMenuView menuSticker;
    public final TextMenuView menuText;

    private EditorToolMenuBinding(View root, CropMenuView menuCrop, FilterMenuView menuFilter, AdjustMenuView menuAdjust,
                                  StickerMenuView menuSticker, TextMenuView menuText) {
        this.root = root;
        this.menuCrop = menuCrop;
        this.menuFilter = menuFilter;
        this.menuAdjust = menuAdjust;
        this.menuSticker = menuSticker;
        this.menuText = menuText;
    }

    public static EditorToolMenuBinding bind(View view) {
        int[] ids = {R.id.menu_crop, R.id.menu_filter, R.id.menu_adjust, R.id.menu_sticker, R.id.menu_text};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // The message carries the full resource name that getResourceName returns
                // (package, type and entry), so a broken layout shows which menu is absent.
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
            }
        }
        // A view found under the right id but of another class fails here with a
        // ClassCastException, not with the message above.
        return new EditorToolMenuBinding(view, (CropMenuView) views[0], (FilterMenuView) views[1],
                (AdjustMenuView) views[2], (StickerMenuView) views[3], (TextMenuView) views[4]);
    }
}
