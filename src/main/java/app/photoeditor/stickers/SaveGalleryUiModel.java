/*
 * Carries the outcome of saving to the gallery, a SaveResult that may be null, along with whether
 * the save popup should be shown. It is a value that is compared, hashed and printed by both
 * fields.
 */
package app.photoeditor.stickers;

import save.SaveResult;

public final class SaveGalleryUiModel {
   public final SaveResult saveImageResult;
   public final boolean shouldShowSaveImagePopup;

   public SaveGalleryUiModel(SaveResult saveImageResult, boolean shouldShowSaveImagePopup) {
      this.saveImageResult = saveImageResult;
      this.shouldShowSaveImagePopup = shouldShowSaveImagePopup;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof SaveGalleryUiModel)) {
            return false;
         }

         SaveGalleryUiModel model = (SaveGalleryUiModel)other;
         // Results are compared with Intrinsics.areEqual, so two models that both have a null
         // result and the same flag are equal.
         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.saveImageResult, model.saveImageResult) || this.shouldShowSaveImagePopup != model.shouldShowSaveImagePopup) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      // The result's hash, or 0 when it is null, is multiplied by 31, and the flag adds 1 or 0. A
      // null result with the popup on gives 1; a result hashing to 7 with it off gives 217.
      int popupHash = 0;
      SaveResult result = this.saveImageResult;
      int hash;
      if (result == null) {
         hash = 0;
      } else {
         hash = result.hashCode();
      }

      hash *= 31;
      boolean showPopup;
      if (this.shouldShowSaveImagePopup) {
         showPopup = true;
      } else {
         showPopup = false;
      }

      if (showPopup) {
         popupHash = 1;
      }

      return hash + popupHash;
   }

   @Override
   public String toString() {
      SaveResult result = this.saveImageResult;
      boolean showPopup = this.shouldShowSaveImagePopup;
      StringBuilder builder = new StringBuilder();
      builder.append("EditorSaveGalleryUiModel(saveImageResult=");
      builder.append(result);
      builder.append(", shouldShowSaveImagePopup=");
      builder.append(showPopup);
      builder.append(")");
      return builder.toString();
   }
}
