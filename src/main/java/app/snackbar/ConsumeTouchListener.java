/*
 * Touch listener that returns true for every event, consuming all touches on its view.
 */
package app.snackbar;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener {

   public final boolean onTouch(View v, MotionEvent event) {
      return true;
   }
}
