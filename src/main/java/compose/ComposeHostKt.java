/*
 * Sets a Compose content lambda on an activity. If the first child of the view found by id
 * 16908290 in the decor view is already a ComposeView, only its parent context and content are
 * replaced. Otherwise a new ComposeView is built and given the content. Before it becomes the
 * activity's content view, three lookups on the decor view are checked, and each missing value is
 * attached with the activity.
 */
package compose;

import android.view.View;
import android.view.ViewGroup;

import androidx.activity.l_2;
import androidx.compose.ui.platform.ComposeView;

import ek.g0;

import jg.ContextExtensions;

import q0.b_2;

import tc.d_2;

import z3.FaceItemsState;

public abstract class ComposeHostKt {
   /**
    * -2 is ViewGroup.LayoutParams.WRAP_CONTENT, used for both width and height.
    */
   public static final ViewGroup.LayoutParams WRAP_CONTENT_PARAMS = new ViewGroup.LayoutParams(-2, -2);

   public static void setComposeContent(l_2 activity, b_2 content) {
      d_2.i(activity, "<this>");
      // getChildAt returns null for an empty frame, and the instanceof check below then treats
      // that as no existing view.
      View firstChild = ((ViewGroup)activity.getWindow()
            .getDecorView()
            .findViewById(16908290))
         .getChildAt(0);
      ComposeView existingView;
      if (firstChild instanceof ComposeView) {
         existingView = (ComposeView)firstChild;
      } else {
         existingView = null;
      }

      // Reusing the existing view leaves the decor view and the current content view untouched.
      if (existingView != null) {
         existingView.setParentCompositionContext(null);
         existingView.setContent(content);
      } else {
         ComposeView composeView = new ComposeView(activity, null, 6);
         composeView.setParentCompositionContext(null);
         composeView.setContent(content);
         View decorView = activity.getWindow().getDecorView();
         d_2.h(decorView, "window.decorView");
         // Each setter runs only when its lookup returns null, so repeated calls don't overwrite
         // values already attached to the decor view.
         if (g0.r(decorView) == null) {
            g0.A(decorView, activity);
         }

         if (ContextExtensions.j0(decorView) == null) {
            ContextExtensions.T0(decorView, activity);
         }

         if (FaceItemsState.x(decorView) == null) {
            FaceItemsState.Q(decorView, activity);
         }

         activity.setContentView(composeView, WRAP_CONTENT_PARAMS);
      }
   }
}
