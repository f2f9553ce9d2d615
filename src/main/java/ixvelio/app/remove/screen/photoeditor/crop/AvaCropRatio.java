/*
 * Crop menu entry with id "Ava", its label string and icon, shared through INSTANCE.
 */
package ixvelio.app.remove.screen.photoeditor.crop;

import ixvelio.app.remove.R;

public final class AvaCropRatio extends CropRatio {

  public static final AvaCropRatio INSTANCE = new AvaCropRatio();

  public AvaCropRatio() {
    super(R.string.editor_tool_crop_flip_avar, "Ava", R.drawable.ic_ratio_ava);
  }
}
