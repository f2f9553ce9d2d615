/*
 * An immutable snapshot of the edit-background screen: the bitmap being edited, the background
 * choices, the selected tab and item, opacity and blur, loading progress, the last save result,
 * the save-popup flag, two ObjectInfo values and the remaining save count. No method changes a
 * snapshot. copy builds a new one, taking each field from either the source or the matching
 * argument according to a bit mask, and UpdateAvailableSaveCountCoroutine swaps such copies into a
 * state flow. equals and hashCode cover all twelve fields.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.graphics.Bitmap;

import java.util.List;

import app.transform.ObjectInfo;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import save.SaveResult;
import ui.state.ProgressLoadingState;
import sd.Strings;

public final class EditBackgroundUiModel {
	public final Bitmap editBitmap;
	public final List backgroundTypes;
	public final int selectedTabIndex;
	public final Pair selectedItemId;
	public final float opacity;
	public final float blur;
	public final ProgressLoadingState progressLoading;
	public final SaveResult saveImageResult;
	public final boolean shouldShowSaveImagePopup;
	public final ObjectInfo objectInfo;
	public final ObjectInfo backgroundInfo;
	public final Integer availableSaveCount;

	public EditBackgroundUiModel(Bitmap bitmap, List backgroundTypes, int selectedTabIndex, Pair selectedItemId, float opacity, float blur, ProgressLoadingState progressLoadingState, SaveResult saveResult, boolean shouldShowSaveImagePopup, ObjectInfo objectInfo, ObjectInfo backgroundInfo, Integer availableSaveCount) {
		this.editBitmap = bitmap;
		this.backgroundTypes = backgroundTypes;
		this.selectedTabIndex = selectedTabIndex;
		this.selectedItemId = selectedItemId;
		this.opacity = opacity;
		this.blur = blur;
		this.progressLoading = progressLoadingState;
		this.saveImageResult = saveResult;
		this.shouldShowSaveImagePopup = shouldShowSaveImagePopup;
		this.objectInfo = objectInfo;
		this.backgroundInfo = backgroundInfo;
		this.availableSaveCount = availableSaveCount;
	}

	/** Copies the model; each set bit of {@code i} keeps the corresponding field of the source model. */
	public static EditBackgroundUiModel copy(EditBackgroundUiModel bgEditorUiModel, Bitmap bitmap, List backgroundTypes, int selectedTabIndex, Pair selectedItemId, float opacity, float blur, ProgressLoadingState progressLoadingState, SaveResult saveResult, boolean shouldShowSaveImagePopup, ObjectInfo objectInfo, ObjectInfo backgroundInfo, Integer availableSaveCount, int i) {
		Bitmap bitmap1;
		List backgroundTypes1;
		int selectedTabIndex1;
		Pair selectedItemId1;
		float f;
		float f2;
		ProgressLoadingState progressLoadingState1;
		SaveResult saveResult1;
		boolean shouldShowSaveImagePopup1;
		ObjectInfo objectInfo1;
		ObjectInfo backgroundInfo1;
		Integer availableSaveCount1;
		// Bits follow the constructor's parameter order: 1 editBitmap, 2 backgroundTypes, 4
		// selectedTabIndex, 8 selectedItemId, 16 opacity, 32 blur, 64 progressLoading, 128
		// saveImageResult, 256 shouldShowSaveImagePopup, 512 objectInfo, 1024 backgroundInfo, 2048
		// availableSaveCount. For example, a mask of 2047 keeps the first eleven fields and takes
		// only availableSaveCount from the arguments, while 4095 returns a copy equal to the
		// source.
		if((i & 1) != 0) {
			bitmap1 = bgEditorUiModel.editBitmap;
		} else {
			bitmap1 = bitmap;
		}

		if((i & 2) != 0) {
			backgroundTypes1 = bgEditorUiModel.backgroundTypes;
		} else {
			backgroundTypes1 = backgroundTypes;
		}

		if((i & 4) != 0) {
			selectedTabIndex1 = bgEditorUiModel.selectedTabIndex;
		} else {
			selectedTabIndex1 = selectedTabIndex;
		}

		if((i & 8) != 0) {
			selectedItemId1 = bgEditorUiModel.selectedItemId;
		} else {
			selectedItemId1 = selectedItemId;
		}

		if((i & 16) != 0) {
			f = bgEditorUiModel.opacity;
		} else {
			f = opacity;
		}

		if((i & 32) != 0) {
			f2 = bgEditorUiModel.blur;
		} else {
			f2 = blur;
		}

		if((i & 64) != 0) {
			progressLoadingState1 = bgEditorUiModel.progressLoading;
		} else {
			progressLoadingState1 = progressLoadingState;
		}

		if((i & 128) != 0) {
			saveResult1 = bgEditorUiModel.saveImageResult;
		} else {
			saveResult1 = saveResult;
		}

		if((i & 256) != 0) {
			shouldShowSaveImagePopup1 = bgEditorUiModel.shouldShowSaveImagePopup;
		} else {
			shouldShowSaveImagePopup1 = shouldShowSaveImagePopup;
		}

		if((i & 512) != 0) {
			objectInfo1 = bgEditorUiModel.objectInfo;
		} else {
			objectInfo1 = objectInfo;
		}

		if((i & 1024) != 0) {
			backgroundInfo1 = bgEditorUiModel.backgroundInfo;
		} else {
			backgroundInfo1 = backgroundInfo;
		}

		if((i & 2048) != 0) {
			availableSaveCount1 = bgEditorUiModel.availableSaveCount;
		} else {
			availableSaveCount1 = availableSaveCount;
		}

		// This call reads the source, so a null source throws NullPointerException even with a
		// mask of 0, when none of its fields are read.
		bgEditorUiModel.getClass();
		return new EditBackgroundUiModel(bitmap1, backgroundTypes1, selectedTabIndex1, selectedItemId1, f, f2, progressLoadingState1, saveResult1, shouldShowSaveImagePopup1, objectInfo1, backgroundInfo1, availableSaveCount1);
	}

	@Override 
	public boolean equals(Object obj) {
		if(this == obj) {
			return true;
		}

		if(!(obj instanceof EditBackgroundUiModel)) {
			return false;
		}

		EditBackgroundUiModel bgEditorUiModel = (EditBackgroundUiModel) obj;
		// Intrinsics.areEqual counts two nulls as equal and otherwise uses the objects' own
		// equals, so the bitmap and the list are compared by their equals methods.
		if(!Intrinsics.areEqual(this.editBitmap, bgEditorUiModel.editBitmap)) {
			return false;
		}

		if(!Intrinsics.areEqual(this.backgroundTypes, bgEditorUiModel.backgroundTypes)) {
			return false;
		}

		if(this.selectedTabIndex != bgEditorUiModel.selectedTabIndex) {
			return false;
		}

		if(!Intrinsics.areEqual(this.selectedItemId, bgEditorUiModel.selectedItemId)) {
			return false;
		}

		// Float.compare counts NaN as equal to itself and 0.0f as different from -0.0f, unlike the
		// == operator.
		if(Float.compare(this.opacity, bgEditorUiModel.opacity) != 0) {
			return false;
		}

		if(Float.compare(this.blur, bgEditorUiModel.blur) != 0) {
			return false;
		}

		if(!Intrinsics.areEqual(this.progressLoading, bgEditorUiModel.progressLoading)) {
			return false;
		}

		if(!Intrinsics.areEqual(this.saveImageResult, bgEditorUiModel.saveImageResult)) {
			return false;
		}

		if(this.shouldShowSaveImagePopup != bgEditorUiModel.shouldShowSaveImagePopup) {
			return false;
		}

		if(!Intrinsics.areEqual(this.objectInfo, bgEditorUiModel.objectInfo)) {
			return false;
		}

		if(!Intrinsics.areEqual(this.backgroundInfo, bgEditorUiModel.backgroundInfo)) {
			return false;
		}

		if(!Intrinsics.areEqual(this.availableSaveCount, bgEditorUiModel.availableSaveCount)) {
			return false;
		}

		return true;
	}

	@Override 
	public int hashCode() {
		int i = 0;
		// Each step multiplies the running total by 31 and adds the next field's hash, with null
		// fields adding 0. The int and float fields go through the Strings helpers, which are also
		// passed 31.
		int hashCode = (this.editBitmap == null ? 0 : this.editBitmap.hashCode()) * 31;
		int hashCode2 = (hashCode + (this.backgroundTypes == null ? 0 : this.backgroundTypes.hashCode())) * 31;
		int i2 = Strings.addIntHash(this.selectedTabIndex, hashCode2, 31);
		int hashCode3 = (i2 + (this.selectedItemId == null ? 0 : this.selectedItemId.hashCode())) * 31;
		int g = Strings.addFloatHash(this.opacity, hashCode3, 31);
		int g2 = Strings.addFloatHash(this.blur, g, 31);
		int hashCode4 = (g2 + (this.progressLoading == null ? 0 : this.progressLoading.hashCode())) * 31;

		int hashCode5 = (hashCode4 + (this.saveImageResult == null ? 0 : this.saveImageResult.hashCode())) * 31;
		// The flag adds 1 when true and 0 when false.
		int i3 = this.shouldShowSaveImagePopup ? 1 : 0;
		if(i3 != 0) {
			i3 = 1;
		}

		int hashCode6 = (hashCode5 + i3) * 31;
		int hashCode7 = (hashCode6 + (this.objectInfo == null ? 0 : this.objectInfo.hashCode())) * 31;
		int hashCode8 = (hashCode7 + (this.backgroundInfo == null ? 0 : this.backgroundInfo.hashCode())) * 31;

		Integer num = this.availableSaveCount;
		if(num != null) {
			i = num.hashCode();
		}
		// The last field is added without a further multiply by 31.
		return hashCode8 + i;
	}

	@Override 
	public String toString() {
		return "EditBackgroundUiModel(editBitmap=" + this.editBitmap
				+ ", backgroundTypes=" + this.backgroundTypes
				+ ", selectedTabIndex=" + this.selectedTabIndex
				+ ", selectedItemId=" + this.selectedItemId
				+ ", opacity=" + this.opacity
				+ ", blur=" + this.blur
				+ ", progressLoading=" + this.progressLoading
				+ ", saveImageResult=" + this.saveImageResult
				+ ", shouldShowSaveImagePopup=" + this.shouldShowSaveImagePopup
				+ ", objectInfo=" + this.objectInfo
				+ ", backgroundInfo=" + this.backgroundInfo
				+ ", availableSaveCount=" + this.availableSaveCount
				+ ")";
	}
}
