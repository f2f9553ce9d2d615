package ixvelio.app.remove.screen.photoeditor.crop;

/**
 * Told by the crop menu (CropMenuView, which names it CropListener) when a crop option is tapped.
 */
public interface CropMenuMarker {
    void onCropSelected(CropRatio item);
}
