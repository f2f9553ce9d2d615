/*
 * Crop menu entry with id "Story", its label string and icon, shared through INSTANCE.
 */
package ixvelio.app.remove.screen.photoeditor.crop;

import ixvelio.app.remove.R;

public final class StoryCropRatio extends CropRatio {

  public static final StoryCropRatio INSTANCE = new StoryCropRatio();

  public StoryCropRatio() {
    super(R.string.editor_tool_crop_flip_story, "Story", R.drawable.ic_ratio_story);
  }
}
