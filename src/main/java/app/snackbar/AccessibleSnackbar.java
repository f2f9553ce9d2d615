/*
 * TransientBar variant that passes its context, parent and two content layouts to the superclass,
 * then fetches the system AccessibilityManager. The service is looked up through the parent view's
 * context, not through the context argument.
 */
package app.snackbar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.snackbar.SnackbarContentLayout;
import com.karumi.dexter.R;

public final class AccessibleSnackbar extends TransientBar {
  /**
   * Two style attribute ids, one for the action button and one for the text view, each taken from
   * a different R class.
   */
  public static final int[] SNACKBAR_STYLE_ATTRS = {R.attr.snackbarButtonStyle, ixvelio.app.remove.R.attr.snackbarTextViewStyle};
  public boolean touchExplorationEnabled;

  public final AccessibilityManager accessibilityManager;

  public AccessibleSnackbar(
          Context context,
          ViewGroup parent,
          SnackbarContentLayout content,
          SnackbarContentLayout content2) {
    super(context, parent, content, content2);
    final View thisView = parent;
    Context thisContext = thisView.getContext();
    accessibilityManager = (AccessibilityManager) thisContext.getSystemService(Context.ACCESSIBILITY_SERVICE);
  }
}
