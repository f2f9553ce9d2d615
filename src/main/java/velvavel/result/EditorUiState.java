/*
 * Holds one immutable snapshot of the editor screen: the bitmap, the detected objects, the
 * suggested object ids and four flags for scanning, removing, navigating to the result and showing
 * a tooltip. Updates create a new instance through copy$default, which takes each field either
 * from the arguments or from an existing state, as a bit mask decides. equals and hashCode compare
 * all seven fields, so two snapshots with the same contents count as equal.
 */
package velvavel.result;

import android.graphics.Bitmap;

import java.util.List;

import ixvelio.app.remove.network.model.DetectObjectModel;

import kotlin.jvm.internal.Intrinsics;

public final class EditorUiState {
   /**
    * May be null, as in the initial state the view model creates.
    */
   public final Bitmap bitmap;
   public final List<DetectObjectModel> detectedObjects;
   /**
    * Must not be null, because hashCode dereferences it without a check.
    */
   public final List<String> suggestedObjectIds;
   public final boolean isScanning;
   public final boolean isRemoving;
   public final boolean navigateToResult;
   public final boolean showTooltip;

   public EditorUiState(Bitmap bitmap, List detectedObjects, List suggestedObjectIds, boolean isScanning, boolean isRemoving, boolean navigateToResult, boolean showTooltip) {
      this.bitmap = bitmap;
      this.detectedObjects = detectedObjects;
      this.suggestedObjectIds = suggestedObjectIds;
      this.isScanning = isScanning;
      this.isRemoving = isRemoving;
      this.navigateToResult = navigateToResult;
      this.showTooltip = showTooltip;
   }

   // each set bit in mask keeps the current value of the matching field
   public static EditorUiState copy$default(EditorUiState state, Bitmap bitmap, List detectedObjects, List suggestedObjectIds, boolean isScanning, boolean isRemoving, boolean navigateToResult, boolean showTooltip, int mask) {
      Bitmap newBitmap;
      if ((mask & 1) != 0) {
         newBitmap = state.bitmap;
      } else {
         newBitmap = bitmap;
      }

      List newDetectedObjects;
      if ((mask & 2) != 0) {
         newDetectedObjects = state.detectedObjects;
      } else {
         newDetectedObjects = detectedObjects;
      }

      List newSuggestedObjectIds;
      if ((mask & 4) != 0) {
         newSuggestedObjectIds = state.suggestedObjectIds;
      } else {
         newSuggestedObjectIds = suggestedObjectIds;
      }

      boolean newIsScanning;
      if ((mask & 8) != 0) {
         newIsScanning = state.isScanning;
      } else {
         newIsScanning = isScanning;
      }

      boolean newIsRemoving;
      if ((mask & 16) != 0) {
         newIsRemoving = state.isRemoving;
      } else {
         newIsRemoving = isRemoving;
      }

      boolean newNavigateToResult;
      if ((mask & 32) != 0) {
         newNavigateToResult = state.navigateToResult;
      } else {
         newNavigateToResult = navigateToResult;
      }

      boolean newShowTooltip;
      if ((mask & 64) != 0) {
         newShowTooltip = state.showTooltip;
      } else {
         newShowTooltip = showTooltip;
      }

      return new EditorUiState(newBitmap, newDetectedObjects, newSuggestedObjectIds, newIsScanning, newIsRemoving, newNavigateToResult, newShowTooltip);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof EditorUiState)) {
         return false;
      } else {
         EditorUiState state = (EditorUiState)other;
         // Intrinsics.areEqual treats two nulls as equal and calls equals otherwise.
         if (!Intrinsics.areEqual(this.bitmap, state.bitmap)) {
            return false;
         } else if (!Intrinsics.areEqual(this.detectedObjects, state.detectedObjects)) {
            return false;
         } else if (!Intrinsics.areEqual(this.suggestedObjectIds, state.suggestedObjectIds)) {
            return false;
         } else if (this.isScanning != state.isScanning) {
            return false;
         } else if (this.isRemoving != state.isRemoving) {
            return false;
         } else if (this.navigateToResult != state.navigateToResult) {
            return false;
         } else {
            return this.showTooltip != state.showTooltip ? false : true;
         }
      }
   }

   @Override
   public final int hashCode() {
      Bitmap bitmap = this.bitmap;
      // Each step adds a field's hash and multiplies by 31. A null bitmap or detectedObjects adds
      // 0, true adds 1 and false adds 0. Example: the initial state has two nulls, an empty list
      // with hash 1 and all flags false, which gives 31 to the fourth power, 923521.
      int hash = (bitmap == null ? 0 : bitmap.hashCode()) * 31;
      List detectedObjects = this.detectedObjects;
      hash = (hash + (detectedObjects != null ? detectedObjects.hashCode() : 0)) * 31;
      hash = (hash + this.suggestedObjectIds.hashCode()) * 31;
      hash = (hash + (this.isScanning ? 1 : 0)) * 31;
      hash = (hash + (this.isRemoving ? 1 : 0)) * 31;
      hash = (hash + (this.navigateToResult ? 1 : 0)) * 31;
      return hash + (this.showTooltip ? 1 : 0);
   }

   @Override
   public final String toString() {
      // Produces UiState(bitmap=..., detectedObjects=..., ...) with the fields in constructor
      // order.
      StringBuilder builder = new StringBuilder();
      builder.append("UiState(bitmap=");
      builder.append(this.bitmap);
      builder.append(", detectedObjects=");
      builder.append(this.detectedObjects);
      builder.append(", suggestedObjectIds=");
      builder.append(this.suggestedObjectIds);
      builder.append(", isScanning=");
      builder.append(this.isScanning);
      builder.append(", isRemoving=");
      builder.append(this.isRemoving);
      builder.append(", navigateToResult=");
      builder.append(this.navigateToResult);
      builder.append(", showTooltip=");
      builder.append(this.showTooltip);
      builder.append(")");
      return builder.toString();
   }
}
