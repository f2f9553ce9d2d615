/*
 * Crop menu entry with id "Rotate" and the rotate label and icon, shared as INSTANCE.
 */
package ixvelio.app.remove.screen.photoeditor.crop;

import ixvelio.app.remove.R;

public final class RotateCropRatio extends CropRatio {

  public static final RotateCropRatio INSTANCE = new RotateCropRatio();

  public RotateCropRatio() {
    super(R.string.editor_tool_crop_rotate, "Rotate", R.drawable.ic_ratio_rotate);
  }
}
