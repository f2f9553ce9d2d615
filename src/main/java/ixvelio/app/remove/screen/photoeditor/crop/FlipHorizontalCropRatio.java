/*
 * Crop menu entry with id "Flip" and the horizontal-flip label and icon, shared as INSTANCE.
 */
package ixvelio.app.remove.screen.photoeditor.crop;

import ixvelio.app.remove.R;

public final class FlipHorizontalCropRatio extends CropRatio {

  public static final FlipHorizontalCropRatio INSTANCE = new FlipHorizontalCropRatio();

  public FlipHorizontalCropRatio() {
    super(R.string.editor_tool_crop_flip_horizontal, "Flip", R.drawable.ic_ratio_flip_horizontal);
  }
}
