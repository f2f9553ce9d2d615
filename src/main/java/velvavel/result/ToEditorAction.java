/*
 * Describes navigation along the to_editor action with one int argument, index. The value is kept
 * in a map and copied into a Bundle by getArguments under the key that
 * EditorFragmentArgs.fromBundle reads.
 */
package velvavel.result;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

import ixvelio.app.remove.R;

public final class ToEditorAction implements NavDirections {
   public final HashMap arguments;

   public ToEditorAction(int index) {
      HashMap arguments = new HashMap();
      this.arguments = arguments;
      arguments.put("index", index);
   }

   @Override
   public final int getActionId() {
      return R.id.to_editor;
   }

   @Override
   public final Bundle getArguments() {
      Bundle bundle = new Bundle();
      HashMap arguments = this.arguments;
      // The constructor always puts index in the map, so the bundle always carries it.
      if (arguments.containsKey("index")) {
         bundle.putInt("index", (Integer)arguments.get("index"));
      }

      return bundle;
   }

   /**
    * Unboxes the map entry that the constructor set.
    */
   public final int getIndex() {
      return (Integer)this.arguments.get("index");
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && ToEditorAction.class == other.getClass()) {
         ToEditorAction action = (ToEditorAction)other;
         // Both instances always hold index, so equality comes down to comparing the two ints.
         if (this.arguments.containsKey("index") != action.arguments.containsKey("index")) {
            return false;
         } else {
            return this.getIndex() != action.getIndex() ? false : true;
         }
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Example: index 2 gives (2 + 31) * 31 + 2131362898 = 2131363921.
      return (this.getIndex() + 31) * 31 + 2131362898;
   }

   @Override
   public final String toString() {
      // The action id printed here is the same constant that hashCode adds.
      StringBuilder builder = new StringBuilder();
      builder.append("ToEditor(actionId=");
      builder.append(2131362898);
      builder.append("){index=");
      builder.append(this.getIndex());
      builder.append("}");
      return builder.toString();
   }
}
