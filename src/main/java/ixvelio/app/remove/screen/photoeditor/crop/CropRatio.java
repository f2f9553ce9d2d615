/*
 * The base for crop menu options. Each option holds a string id, a string resource for its label
 * and a drawable resource for its icon, and getLabel resolves the label through a Context.
 */
package ixvelio.app.remove.screen.photoeditor.crop;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public abstract class CropRatio {

  public final String id;
  public final int labelRes;
  public final int iconRes;

  public CropRatio(int labelRes, String id, int iconRes) {
    this.id = id;
    this.labelRes = labelRes;
    this.iconRes = iconRes;
  }

  public int getIconRes() {
    return iconRes;
  }

  public String getId() {
    return id;
  }

  public String getLabel(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    String string = context.getString(labelRes);
    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
    return string;
  }
  
}
