/*
 * Pairs an EditorState with a flag saying whether the UI needs updating, as an immutable value
 * that is compared, hashed and printed by both fields.
 */
package app.photoeditor.stickers;

import ixvelio.app.remove.screen.photoeditor.EditorState;

public final class EditorUiModel {
   public final EditorState editorState;
   public final boolean needUpdateUI;

   public EditorUiModel(EditorState editorState, boolean needUpdateUI) {
      // The state must be non-null or the constructor throws, which lets hashCode skip any null
      // check.
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editorState, "editorState");
      this.editorState = editorState;
      this.needUpdateUI = needUpdateUI;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof EditorUiModel)) {
            return false;
         }

         EditorUiModel model = (EditorUiModel)other;
         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.editorState, model.editorState) || this.needUpdateUI != model.needUpdateUI) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      // Combines the state's hash with the flag. A state hashing to 10 gives 311 when the flag is
      // true and 310 when it is false.
      return this.editorState.hashCode() * 31 + (this.needUpdateUI ? 1 : 0);
   }

   @Override
   public String toString() {
      EditorState state = this.editorState;
      boolean needUpdate = this.needUpdateUI;
      StringBuilder builder = new StringBuilder();
      builder.append("EditorUiModel(editorState=");
      builder.append(state);
      builder.append(", needUpdateUI=");
      builder.append(needUpdate);
      builder.append(")");
      return builder.toString();
   }
}
