/*
 * Crop menu entry with id "Free" and the free-crop label and icon, shared as INSTANCE.
 */
package ixvelio.app.remove.screen.photoeditor.crop;

import ixvelio.app.remove.R;

public final class FreeCropRatio extends CropRatio {

  public static final FreeCropRatio INSTANCE = new FreeCropRatio();

  public FreeCropRatio() {
    super(R.string.editor_tool_crop_free, "Free", R.drawable.ic_ratio_free_normal);
  }
}
