/*
 * Wraps a FilterState as an EditorUiState whose equality, hash and string form all come from the
 * wrapped state, so equal filter states give equal wrappers.
 */
package app.photoeditor.stickers;

import ixvelio.app.remove.screen.photoeditor.filter.FilterState;

public final class EditorFilterState implements EditorUiState {
   public final FilterState filterState;

   public EditorFilterState(FilterState filterState) {
      this.filterState = filterState;
   }

   @Override
   public boolean equals(Object other) {
      // The same reference returns true at once. Otherwise the other object must be an
      // EditorFilterState whose state compares equal through Intrinsics.areEqual.
      if (this != other) {
         if (!(other instanceof EditorFilterState)) {
            return false;
         }

         EditorFilterState state = (EditorFilterState)other;
         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.filterState, state.filterState)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      return this.filterState.hashCode();
   }

   @Override
   public String toString() {
      FilterState state = this.filterState;
      StringBuilder builder = new StringBuilder();
      builder.append("EditorFilterState(filterState=");
      builder.append(state);
      builder.append(")");
      return builder.toString();
   }
}
