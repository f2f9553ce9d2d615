/*
 * Wraps an AdjustState as an EditorUiState with value semantics. Two wrappers are equal exactly
 * when their states are equal, and both the hash and the string form come from the wrapped state.
 */
package app.photoeditor.stickers;

import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustState;

public final class EditorAdjustState implements EditorUiState {
   public final AdjustState state;

   public EditorAdjustState(AdjustState state) {
      // Null is rejected here, so hashCode can rely on a non-null state.
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
      this.state = state;
   }

   @Override
   public boolean equals(Object other) {
      // The same-reference check comes first and returns true without comparing states.
      if (this != other) {
         if (!(other instanceof EditorAdjustState)) {
            return false;
         }

         EditorAdjustState adjustState = (EditorAdjustState)other;
         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.state, adjustState.state)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      return this.state.hashCode();
   }

   @Override
   public String toString() {
      AdjustState state = this.state;
      StringBuilder builder = new StringBuilder();
      builder.append("EditorAdjustState(state=");
      builder.append(state);
      builder.append(")");
      return builder.toString();
   }
}
