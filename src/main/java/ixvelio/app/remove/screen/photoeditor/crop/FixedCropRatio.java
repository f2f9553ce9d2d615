/*
 * A crop option for a fixed aspect ratio. Its label is built from its numbers instead of a string
 * resource, and instances are compared by value, so two with the same fields are equal.
 */
package ixvelio.app.remove.screen.photoeditor.crop;

import android.content.Context;

import sd.Strings;

import kotlin.jvm.internal.Intrinsics;

public final class FixedCropRatio extends CropRatio {

  /**
   * These hold the same values passed to the superclass, and the overridden getters read them.
   */
  public final String id;
  public final int iconRes;
  public final int aspectRatioX;
  public final int aspectRatioY;

  public FixedCropRatio(int iconRes2, int aspectRatioX, int aspectRatioY, String id2) {
    // -1 goes to the label resource, which is never resolved because getLabel is overridden below.
    super(-1, id2, iconRes2);
    this.id = id2;
    this.iconRes = iconRes2;
    this.aspectRatioX = aspectRatioX;
    this.aspectRatioY = aspectRatioY;
  }
  
  @Override
  public int getIconRes() {
    return iconRes;
  }

  @Override
  public String getId() {
    return id;
  }

  @Override
  public String getLabel(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    // For example, aspectRatioX 16 and aspectRatioY 9 give the label "16:9".
    return aspectRatioX + ":" + aspectRatioY;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof FixedCropRatio)) return false;

    FixedCropRatio other = (FixedCropRatio) o;
    if (!Intrinsics.areEqual(id, other.id)) return false;
    if (iconRes != other.iconRes) return false;
    if (aspectRatioX != other.aspectRatioX) return false;
    if (aspectRatioY != other.aspectRatioY) return false;
    return true;
  }

	@Override
	public int hashCode() {
		// This uses the same four fields as equals. id must be non-null here, because
		// id.hashCode() is called directly.
		int result = id.hashCode() * 31;
		result = Strings.addIntHash(iconRes, result, 31);
		result = Strings.addIntHash(aspectRatioX, result, 31);
		
		return Integer.hashCode(aspectRatioY) + result;
	}

	@Override
	public String toString() {
		return "FixedRatio(" +
			"id=" + id + ", " +
			"iconRes=" + iconRes + ", " +
			"aspectRatioX=" + aspectRatioX + ", " +
			"aspectRatioY=" + aspectRatioY + ")";
	}
}
