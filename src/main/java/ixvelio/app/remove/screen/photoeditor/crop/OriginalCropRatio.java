/*
 * Crop menu entry with id "Original"; with no equals override, only INSTANCE itself compares equal
 * to INSTANCE.
 */
package ixvelio.app.remove.screen.photoeditor.crop;

import ixvelio.app.remove.R;

public final class OriginalCropRatio extends CropRatio {
  
  public static final OriginalCropRatio INSTANCE = new OriginalCropRatio();
  
  public OriginalCropRatio() {
    super(R.string.editor_tool_crop_origin, "Original", R.drawable.ic_ratio_original);
  }
}
