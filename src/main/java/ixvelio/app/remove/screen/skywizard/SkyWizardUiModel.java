/*
 * Immutable snapshot of the sky wizard screen, held in the view model's MutableStateFlow and
 * replaced as a whole. Callers change fields by building a new model through copy, whose bitmask
 * picks which fields come from the old model, and then swap it in with compareAndSet. equals and
 * hashCode compare every field by value, so a copy that changes nothing equals the original. A
 * MutableStateFlow does not emit a value equal to its current one.
 */
package ixvelio.app.remove.screen.skywizard;

import android.graphics.Bitmap;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import ui.state.ProgressLoadingState;
import save.SaveResult;

public final class SkyWizardUiModel {
    public final Bitmap editBitmap;
    public final Bitmap maskBitmap;
    /**
     * Groups shown as tabs; the renderer casts each element to BackgroundPhoto.
     */
    public final List backgrounds;
    /**
     * Index into backgrounds; the renderer reads that element whenever backgrounds is non-empty,
     * so it must stay in range.
     */
    public final int selectedTabIndex;
    /**
     * Null or empty means no sky item is selected, which clears the sky image and disables saving.
     */
    public final String selectedItemId;
    /**
     * On a scale of 100: the renderer divides it by 100 for the view alpha, so 100 is fully
     * opaque; averageColorAlpha works the same way.
     */
    public final float skyAlpha;
    public final float averageColorAlpha;
    public final Integer averageColor;
    /**
     * Non-null while loading; the renderer shows the loading dialog then, and dismisses it when
     * this is null.
     */
    public final ProgressLoadingState progressLoading;
    public final SaveResult saveImageResult;
    /**
     * One-shot flag: the renderer shows the popup with saveImageResult and then stores a copy with
     * this set to false.
     */
    public final boolean shouldShowSaveImagePopup;
    public final boolean hasError;
    /**
     * Count shown on the save button; a null value is passed to the button as it is.
     */
    public final Integer availableSaveCount;

    public SkyWizardUiModel(
            Bitmap bitmap,
            Bitmap bitmap2,
            List list,
            int i,
            String str,
            float f,
            float f2,
            Integer num,
            ProgressLoadingState progressLoadingState,
            SaveResult saveResult,
            boolean z,
            boolean z2,
            Integer num2) {
        this.editBitmap = bitmap;
        this.maskBitmap = bitmap2;
        this.backgrounds = list;
        this.selectedTabIndex = i;
        this.selectedItemId = str;
        this.skyAlpha = f;
        this.averageColorAlpha = f2;
        this.averageColor = num;
        this.progressLoading = progressLoadingState;
        this.saveImageResult = saveResult;
        this.shouldShowSaveImagePopup = z;
        this.hasError = z2;
        this.availableSaveCount = num2;
    }

    // Each set bit of i2 keeps the matching field of skyWizardUiModel instead of the passed value.
    public static SkyWizardUiModel copy(
            SkyWizardUiModel skyWizardUiModel,
            Bitmap bitmap,
            Bitmap bitmap2,
            List list,
            int i,
            String str,
            float f,
            float f2,
            Integer num,
            ProgressLoadingState progressLoadingState,
            SaveResult saveResult,
            boolean z,
            boolean z2,
            Integer num2,
            int i2) {

        // Bits follow the constructor order: 1 editBitmap, 2 maskBitmap, 4 backgrounds, 8
        // selectedTabIndex, 16 selectedItemId, 32 skyAlpha, 64 averageColorAlpha, 128
        // averageColor, 256 progressLoading, 512 saveImageResult, 1024 shouldShowSaveImagePopup,
        // 2048 hasError, 4096 availableSaveCount. For example, 7167 holds every bit except 1024,
        // so only shouldShowSaveImagePopup takes the passed value. Bits above 4096 have no effect.
        int i3 = i2 & 1;
        Bitmap bitmap3 = i3 != 0 ? skyWizardUiModel.editBitmap : bitmap;
        Bitmap bitmap4 = (i2 & 2) != 0 ? skyWizardUiModel.maskBitmap : bitmap2;
        List list2 = (i2 & 4) != 0 ? skyWizardUiModel.backgrounds : list;
        int iSelectedTabIndex =
                (i2 & 8) != 0 ? skyWizardUiModel.selectedTabIndex : i;
        String str2 = (i2 & 16) != 0 ? skyWizardUiModel.selectedItemId : str;
        float f3 = (i2 & 32) != 0 ? skyWizardUiModel.skyAlpha : f;
        float f4 = (i2 & 64) != 0 ? skyWizardUiModel.averageColorAlpha : f2;
        Integer num3 = (i2 & 128) != 0 ? skyWizardUiModel.averageColor : num;
        ProgressLoadingState progressLoadingState2 =
                (i2 & 256) != 0 ? skyWizardUiModel.progressLoading : progressLoadingState;
        SaveResult saveResult2 =
                (i2 & 512) != 0 ? skyWizardUiModel.saveImageResult : saveResult;
        boolean z3 =
                (i2 & 1024) != 0 ? skyWizardUiModel.shouldShowSaveImagePopup : z;
        boolean z4 = (i2 & 2048) != 0 ? skyWizardUiModel.hasError : z2;
        Integer num4 =
                (i2 & 4096) != 0 ? skyWizardUiModel.availableSaveCount : num2;

        return new SkyWizardUiModel(
                bitmap3,
                bitmap4,
                list2,
                iSelectedTabIndex,
                str2,
                f3,
                f4,
                num3,
                progressLoadingState2,
                saveResult2,
                z3,
                z4,
                num4);
    }

    @Override
    public final boolean equals(Object obj) {
        // Fields are checked in declaration order, and the first mismatch returns false.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SkyWizardUiModel)) {
            return false;
        }
        SkyWizardUiModel skyWizardUiModel = (SkyWizardUiModel) obj;
        if (!Intrinsics.areEqual(this.editBitmap, skyWizardUiModel.editBitmap)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.maskBitmap, skyWizardUiModel.maskBitmap)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.backgrounds, skyWizardUiModel.backgrounds)) {
            return false;
        }
        if (this.selectedTabIndex != skyWizardUiModel.selectedTabIndex) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectedItemId, skyWizardUiModel.selectedItemId)) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and tells 0.0f from -0.0f. This matches
        // Float.hashCode, so equal models always hash alike.
        if (Float.compare(this.skyAlpha, skyWizardUiModel.skyAlpha) != 0) {
            return false;
        }
        if (Float.compare(this.averageColorAlpha, skyWizardUiModel.averageColorAlpha) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.averageColor, skyWizardUiModel.averageColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.progressLoading, skyWizardUiModel.progressLoading)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.saveImageResult, skyWizardUiModel.saveImageResult)) {
            return false;
        }
        if (this.shouldShowSaveImagePopup != skyWizardUiModel.shouldShowSaveImagePopup) {
            return false;
        }
        if (this.hasError != skyWizardUiModel.hasError) {
            return false;
        }
        return Intrinsics.areEqual(this.availableSaveCount, skyWizardUiModel.availableSaveCount);
    }

    @Override
    public final int hashCode() {
        // Each step multiplies the running value by 31 and adds the next field's hash, with null
        // counting as 0 and booleans as 1 or 0. Int overflow simply wraps.
        Bitmap bitmap = this.editBitmap;
        int iHashCode = (bitmap == null ? 0 : bitmap.hashCode()) * 31;
        Bitmap bitmap2 = this.maskBitmap;
        int iHashCode2 = (iHashCode + (bitmap2 == null ? 0 : bitmap2.hashCode())) * 31;
        List list = this.backgrounds;
        int iE =
                ((iHashCode2 + (list == null ? 0 : list.hashCode())) * 31 + this.selectedTabIndex) * 31;
        String str = this.selectedItemId;
        int iG =
                ((iE + (str == null ? 0 : str.hashCode())) * 31 + Float.hashCode(this.skyAlpha)) * 31;
        int iG2 = (iG + Float.hashCode(this.averageColorAlpha)) * 31;
        Integer num = this.averageColor;
        int iHashCode3 = (iG2 + (num == null ? 0 : num.hashCode())) * 31;
        ProgressLoadingState progressLoadingState = this.progressLoading;
        int iHashCode4 = (iHashCode3 + (progressLoadingState == null ? 0 : progressLoadingState.hashCode())) * 31;
        SaveResult saveResult = this.saveImageResult;
        int iHashCode5 = (iHashCode4 + (saveResult == null ? 0 : saveResult.hashCode())) * 31;
        int i2 = this.shouldShowSaveImagePopup ? 1 : 0;
        int i3 = (iHashCode5 + i2) * 31;
        int i4 = this.hasError ? 1 : 0;
        int i5 = (i3 + i4) * 31;
        Integer num2 = this.availableSaveCount;
        return i5 + (num2 != null ? num2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Lists every field by name, with the bitmaps and the list printed through their own
        // toString.
        return "SkyWizardUiModel(editBitmap=" + this.editBitmap + ", maskBitmap=" + this.maskBitmap
                + ", backgrounds=" + this.backgrounds + ", selectedTabIndex=" + this.selectedTabIndex
                + ", selectedItemId=" + this.selectedItemId + ", skyAlpha=" + this.skyAlpha
                + ", averageColorAlpha=" + this.averageColorAlpha + ", averageColor=" + this.averageColor
                + ", progressLoading=" + this.progressLoading + ", saveImageResult=" + this.saveImageResult
                + ", shouldShowSaveImagePopup=" + this.shouldShowSaveImagePopup + ", hasError=" + this.hasError
                + ", availableSaveCount=" + this.availableSaveCount + ")";
    }
}
