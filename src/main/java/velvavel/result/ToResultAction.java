/*
 * Describes navigation along the to_result action with one int, index, which the constructor
 * stores in a map and getArguments copies into a Bundle under the key index.
 */
package velvavel.result;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

import ixvelio.app.remove.R;

public final class ToResultAction implements NavDirections {
   public final HashMap values;

   public ToResultAction(int index) {
      HashMap values = new HashMap();
      this.values = values;
      values.put("index", index);
   }

   @Override
   public final int getActionId() {
      return R.id.to_result;
   }

   @Override
   public final Bundle getArguments() {
      Bundle bundle = new Bundle();
      HashMap values = this.values;
      // Only a map that contains index adds it, and the constructor always adds it.
      if (values.containsKey("index")) {
         bundle.putInt("index", (Integer)values.get("index"));
      }

      return bundle;
   }

   public final int getIndex() {
      return (Integer)this.values.get("index");
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && ToResultAction.class == other.getClass()) {
         ToResultAction action = (ToResultAction)other;
         // With index in both maps this check passes, and the two ints decide.
         if (this.values.containsKey("index") != action.values.containsKey("index")) {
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
      // Example: index 1 gives (1 + 31) * 31 + 2131362899 = 2131363891.
      return (this.getIndex() + 31) * 31 + 2131362899;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      // Prints the action id constant that hashCode also uses, followed by the index.
      builder.append("ToResult(actionId=");
      builder.append(2131362899);
      builder.append("){index=");
      builder.append(this.getIndex());
      builder.append("}");
      return builder.toString();
   }
}
