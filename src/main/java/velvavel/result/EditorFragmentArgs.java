/*
 * Holds the editor screen's navigation arguments as a map with one required int, index, which
 * fromBundle reads from a Bundle.
 */
package velvavel.result;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class EditorFragmentArgs implements NavArgs {
   public final HashMap values;

   public EditorFragmentArgs() {
      this.values = new HashMap();
   }

   @NonNull
   public static EditorFragmentArgs fromBundle(@NonNull Bundle bundle) {
      EditorFragmentArgs args = new EditorFragmentArgs();
      // The bundle's class loader is set to this class's loader before any value is read.
      bundle.setClassLoader(EditorFragmentArgs.class.getClassLoader());
      // A bundle without index is rejected with IllegalArgumentException rather than given a
      // default.
      if (!bundle.containsKey("index")) {
         throw new IllegalArgumentException("Required argument \"index\" is missing and does not have an android:defaultValue");
      } else {
         args.values.put("index", bundle.getInt("index"));
         return args;
      }
   }

   /**
    * Unboxes the stored value, so on args built by the no-arg constructor, which puts nothing in
    * the map, it throws NullPointerException.
    */
   public final int getIndex() {
      return (Integer)this.values.get("index");
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && EditorFragmentArgs.class == other.getClass()) {
         EditorFragmentArgs args = (EditorFragmentArgs)other;
         // Two args differ when only one of them holds index; otherwise the int values decide.
         if (this.values.containsKey("index") != args.values.containsKey("index")) {
            return false;
         } else {
            return this.getIndex() != args.getIndex() ? false : true;
         }
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Example: index 3 gives 34.
      return this.getIndex() + 31;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("VelvaVelEditorFragmentArgs{index=");
      builder.append(this.getIndex());
      builder.append("}");
      return builder.toString();
   }
}
