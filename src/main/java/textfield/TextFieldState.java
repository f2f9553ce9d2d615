/*
 * Mutable state for one text field: its text configuration, a font resolver, the last measure
 * result and two state cells built from the same unit value and policy.
 */
package textfield;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import bi.d0_2;

import j0.e1_2;

import kj.y_2;

import s1.v_2;

import app.layout.v0_2;

import xj.k_2;

import z0.SingleFaceState;

public final class TextFieldState {
   public final ParcelableSnapshotMutableState layoutInvalidation;
   public TextConfig textConfig;
   public final ParcelableSnapshotMutableState drawInvalidation;
   public k_2 fontResolver;
   /**
    * Starts as null, because the constructor does not assign it.
    */
   public v_2 measureResult;

   public TextFieldState(TextConfig textConfig) {
      this.textConfig = textConfig;
      long defaultOffset = y0.c_2.b;
      int defaultColor = SingleFaceState.h;
      y_2 unit = y_2.a;
      e1_2 policy = e1_2.a;
      // Both cells start from the same unit value and policy.
      this.layoutInvalidation = d0_2.X(unit, policy);
      this.drawInvalidation = d0_2.X(unit, policy);
      this.fontResolver = v0_2.q;
   }
}
