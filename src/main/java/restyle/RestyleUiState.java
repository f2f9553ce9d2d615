/*
 * An immutable snapshot of the restyle screen: image paths, chosen style, style list, save
 * outcome, loading flags, error code and save count. Fields are final, so callers build a new
 * instance with copy$default and swap it into a MutableStateFlow with compareAndSet. The
 * no-argument constructor gives the starting state: three empty strings, an empty style list, both
 * flags false and every nullable field null.
 */
package restyle;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import save.SaveResult;

public final class RestyleUiState {
    public final Integer availableSaveCount;
    public final List availableStyles;
    /**
     * copy$default has no parameter for this field, so a copy can only keep it (mask bit 256) or
     * clear it to null.
     */
    public final Integer errorCode;
    public final boolean isLoading;
    public final Integer loadingMessageResId;
    public final String originalImagePath;
    public final String restyledImagePath;
    public final boolean saved;
    /**
     * Null before any save, and also after a save that returned no Uri.
     */
    public final SaveResult saveResult;
    public final String selectedStyle;

    public RestyleUiState() {
        this("", "", "", CollectionsKt.emptyList(), null, false, false, null, null, null);
    }

    /**
     * Only the three strings and the style list are checked for null; the other reference fields
     * may be null.
     */
    public RestyleUiState(String originalImagePath, String restyledImagePath, String selectedStyle, List availableStyles, SaveResult saveResult, boolean saved, boolean isLoading, Integer loadingMessageResId, Integer errorCode, Integer availableSaveCount) {
        Intrinsics.checkNotNullParameter(originalImagePath, "originalImagePath");
        Intrinsics.checkNotNullParameter(restyledImagePath, "restyledImagePath");
        Intrinsics.checkNotNullParameter(selectedStyle, "selectedStyle");
        Intrinsics.checkNotNullParameter(availableStyles, "availableStyles");
        this.originalImagePath = originalImagePath;
        this.restyledImagePath = restyledImagePath;
        this.selectedStyle = selectedStyle;
        this.availableStyles = availableStyles;
        this.saveResult = saveResult;
        this.saved = saved;
        this.isLoading = isLoading;
        this.loadingMessageResId = loadingMessageResId;
        this.errorCode = errorCode;
        this.availableSaveCount = availableSaveCount;
    }

    // A set bit in i keeps the current value of that field; errorCode is cleared unless its bit is set.
    public static RestyleUiState copy$default(RestyleUiState restyleUiState, String originalImagePath, String restyledImagePath, String selectedStyle, List availableStyles, SaveResult saveResult, boolean saved, boolean isLoading, Integer loadingMessageResId, Integer availableSaveCount, int i) {
        // Bits follow the parameter order: 1 originalImagePath, 2 restyledImagePath, 4
        // selectedStyle, 8 availableStyles, 16 saveResult, 32 saved, 64 isLoading, 128
        // loadingMessageResId, 256 errorCode, 512 availableSaveCount. For example, mask 975 is
        // 512+256+128+64+8+4+2+1, which leaves 16 and 32 clear, so only saveResult and saved take
        // the arguments.
        String newOriginalImagePath = (i & 1) != 0 ? restyleUiState.originalImagePath : originalImagePath;
        String newRestyledImagePath = (i & 2) != 0 ? restyleUiState.restyledImagePath : restyledImagePath;
        String newSelectedStyle = (i & 4) != 0 ? restyleUiState.selectedStyle : selectedStyle;
        List newAvailableStyles = (i & 8) != 0 ? restyleUiState.availableStyles : availableStyles;
        SaveResult newSaveResult = (i & 16) != 0 ? restyleUiState.saveResult : saveResult;
        boolean newSaved = (i & 32) != 0 ? restyleUiState.saved : saved;
        boolean newIsLoading = (i & 64) != 0 ? restyleUiState.isLoading : isLoading;
        Integer newLoadingMessageResId = (i & 128) != 0 ? restyleUiState.loadingMessageResId : loadingMessageResId;
        // A copy made with bit 256 clear therefore resets the error to null.
        Integer newErrorCode = (i & 256) != 0 ? restyleUiState.errorCode : null;
        Integer newAvailableSaveCount = (i & 512) != 0 ? restyleUiState.availableSaveCount : availableSaveCount;
        // With mask 0 no field of the source is read, so this call is what makes a null source
        // fail with NullPointerException.
        restyleUiState.getClass();
        // An argument is used only when its bit is clear, so a null passed for one of these four
        // fields fails here.
        Intrinsics.checkNotNullParameter(newOriginalImagePath, "originalImagePath");
        Intrinsics.checkNotNullParameter(newRestyledImagePath, "restyledImagePath");
        Intrinsics.checkNotNullParameter(newSelectedStyle, "selectedStyle");
        Intrinsics.checkNotNullParameter(newAvailableStyles, "availableStyles");
        return new RestyleUiState(newOriginalImagePath, newRestyledImagePath, newSelectedStyle, newAvailableStyles, newSaveResult, newSaved, newIsLoading, newLoadingMessageResId, newErrorCode, newAvailableSaveCount);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RestyleUiState)) {
            return false;
        }
        RestyleUiState restyleUiState = (RestyleUiState) obj;
        // All ten fields take part; booleans are compared with == and the rest with areEqual,
        // which treats two nulls as equal.
        return Intrinsics.areEqual(this.originalImagePath, restyleUiState.originalImagePath) && Intrinsics.areEqual(this.restyledImagePath, restyleUiState.restyledImagePath) && Intrinsics.areEqual(this.selectedStyle, restyleUiState.selectedStyle) && Intrinsics.areEqual(this.availableStyles, restyleUiState.availableStyles) && Intrinsics.areEqual(this.saveResult, restyleUiState.saveResult) && this.saved == restyleUiState.saved && this.isLoading == restyleUiState.isLoading && Intrinsics.areEqual(this.loadingMessageResId, restyleUiState.loadingMessageResId) && Intrinsics.areEqual(this.errorCode, restyleUiState.errorCode) && Intrinsics.areEqual(this.availableSaveCount, restyleUiState.availableSaveCount);
    }

    @Override
    public final int hashCode() {
        // Folds the fields with the factor 31 in the same order equals compares them; a null
        // counts as 0, and a boolean counts as 1 or 0.
        int stylesHash = (sd.Strings.addStringHash(this.selectedStyle, sd.Strings.addStringHash(this.restyledImagePath, this.originalImagePath.hashCode() * 31, 31), 31) + this.availableStyles.hashCode()) * 31;
        SaveResult currentSaveResult = this.saveResult;
        int saveResultHash = (stylesHash + (currentSaveResult == null ? 0 : currentSaveResult.hashCode())) * 31;
        int savedHash = (saveResultHash + (this.saved ? 1 : 0)) * 31;
        int loadingHash = (savedHash + (this.isLoading ? 1 : 0)) * 31;
        Integer messageResId = this.loadingMessageResId;
        int messageHash = (loadingHash + (messageResId == null ? 0 : messageResId.hashCode())) * 31;
        Integer currentErrorCode = this.errorCode;
        int errorHash = (messageHash + (currentErrorCode == null ? 0 : currentErrorCode.hashCode())) * 31;
        Integer saveCount = this.availableSaveCount;
        return errorHash + (saveCount != null ? saveCount.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Lists every field in constructor order as name=value, printing null fields as null.
        StringBuilder sb = new StringBuilder();
        sb.append("RestyleUIState(originalImagePath=");
        sb.append(this.originalImagePath);
        sb.append(", restyledImagePath=");
        sb.append(this.restyledImagePath);
        sb.append(", selectedStyle=");
        sb.append(this.selectedStyle);
        sb.append(", availableStyles=");
        sb.append(this.availableStyles);
        sb.append(", saveResult=");
        sb.append(this.saveResult);
        sb.append(", saved=");
        sb.append(this.saved);
        sb.append(", isLoading=");
        sb.append(this.isLoading);
        sb.append(", loadingMessageResId=");
        sb.append(this.loadingMessageResId);
        sb.append(", errorCode=");
        sb.append(this.errorCode);
        sb.append(", availableSaveCount=");
        sb.append(this.availableSaveCount);
        sb.append(")");
        return sb.toString();
    }
}
