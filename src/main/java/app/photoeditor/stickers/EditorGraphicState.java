/*
 * Wraps one GraphicItem as an EditorUiState and compares and hashes by that item, so two wrappers
 * of equal items are equal and share a hash.
 */
package app.photoeditor.stickers;

import graphics.GraphicItem;

public final class EditorGraphicState implements EditorUiState {
   public final GraphicItem graphicItem;

   public EditorGraphicState(GraphicItem graphicItem) {
      this.graphicItem = graphicItem;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof EditorGraphicState)) {
            return false;
         }

         EditorGraphicState state = (EditorGraphicState)other;
         // Comparison goes to the item's own equals through Intrinsics.areEqual, after the type
         // check has passed.
         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.graphicItem, state.graphicItem)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      return this.graphicItem.hashCode();
   }

   @Override
   public String toString() {
      GraphicItem item = this.graphicItem;
      StringBuilder builder = new StringBuilder();
      builder.append("EditorGraphicState(item=");
      builder.append(item);
      builder.append(")");
      return builder.toString();
   }
}
