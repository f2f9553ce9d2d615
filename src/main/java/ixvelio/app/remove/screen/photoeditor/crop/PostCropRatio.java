/*
 * Crop menu entry with id "Post", its label string and icon, shared through INSTANCE.
 */
package ixvelio.app.remove.screen.photoeditor.crop;

import ixvelio.app.remove.R;

public final class PostCropRatio extends CropRatio {

  public static final PostCropRatio INSTANCE = new PostCropRatio();

  public PostCropRatio() {
    super(R.string.editor_tool_crop_flip_post, "Post", R.drawable.ic_ratio_post);
  }
}
