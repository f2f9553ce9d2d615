/*
 * Immutable screen state for the anime result view: the list of generated results, the one shown
 * now, the selected image or video tab, and loading progress. It also holds flags for the saved
 * messages, the refresh tooltip, errors and a missing effect, plus an optional retry delay and
 * remaining save count. All fields are final, so NavigationClickListener and SaveCountUpdater
 * change state by reading it from the view model's MutableStateFlow and swapping in a copy$default
 * result inside a compareAndSet loop. getVideoPath picks which stored location of the current
 * video to use.
 */
package anime.result.ui;

import java.util.ArrayList;
import java.util.List;

import sd.Strings;
import kotlin.jvm.internal.Intrinsics;
import ui.state.ProgressLoadingState;

public final class AnimeResultUiModel {
    /**
     * The result on display, or null when none is selected. NavigationClickListener locates it in
     * results by equals to find its neighbours.
     */
    public final AnimeMediaResult currentResult;
    public final MediaType animeResultTab;
    public final String originalImagePath;
    public final String imageId;
    public final ProgressLoadingState progressLoading;
    /**
     * Raw List of AnimeMediaResult items in navigation order. indexOf on it relies on
     * AnimeMediaResult.equals.
     */
    public final List results;
    public final boolean showImageSavedMessage;
    public final boolean showRefreshTooltip;
    public final boolean showVideoSavedMessage;
    public final boolean hasError;
    public final boolean isEffectNotExists;
    /**
     * retryAfter and availableSaveCount may be null, and hashCode then adds 0 for each.
     */
    public final Long retryAfter;
    public final Integer availableSaveCount;

    /**
     * The parameter order differs from the field order: the list comes first, and
     * showVideoSavedMessage precedes animeResultTab. copy$default passes its arguments in this
     * same order. Only results, originalImagePath, imageId and animeResultTab are checked for
     * null.
     */
    public AnimeResultUiModel(List list, AnimeMediaResult animeMediaResult, String originalImagePath, String imageId, ProgressLoadingState progressLoadingState,
                              boolean showImageSavedMessage, boolean showVideoSavedMessage, MediaType animeResultTab, boolean showRefreshTooltip, boolean hasError, boolean isEffectNotExists, Long retryAfter, Integer availableSaveCount) {
        Intrinsics.checkNotNullParameter(list, "results");
        Intrinsics.checkNotNullParameter(originalImagePath, "originalImagePath");
        Intrinsics.checkNotNullParameter(imageId, "imageId");
        Intrinsics.checkNotNullParameter(animeResultTab, "animeResultTab");
        this.results = list;
        this.currentResult = animeMediaResult;
        this.originalImagePath = originalImagePath;
        this.imageId = imageId;
        this.progressLoading = progressLoadingState;
        this.showImageSavedMessage = showImageSavedMessage;
        this.showVideoSavedMessage = showVideoSavedMessage;
        this.animeResultTab = animeResultTab;
        this.showRefreshTooltip = showRefreshTooltip;
        this.hasError = hasError;
        this.isEffectNotExists = isEffectNotExists;
        this.retryAfter = retryAfter;
        this.availableSaveCount = availableSaveCount;
    }

    /**
     * Bit mask over the 13 parameters in constructor order: a set bit keeps the current value, and
     * a clear bit takes the argument. The bits are 1 results, 2 currentResult, 4
     * originalImagePath, 8 imageId, 16 progressLoading, 32 image-saved flag, 64 video-saved flag,
     * 128 tab, 256 tooltip, 512 error, 1024 effect missing, 2048 retryAfter, 4096
     * availableSaveCount. Example: 8189 is all 13 bits (8191) minus 2, so only currentResult
     * changes; 4095 clears only 4096.
     */
    public static AnimeResultUiModel copy$default(AnimeResultUiModel animeResultUiModel, ArrayList arrayList, AnimeMediaResult result, String originalImagePath, String imageId, ProgressLoadingState progressLoadingState,
                                                 boolean showImageSavedMessage, boolean showVideoSavedMessage, MediaType animeResultTab, boolean showRefreshTooltip, boolean hasError, boolean isEffectNotExists, Long retryAfter, Integer availableSaveCount, int mask) {
        List resList = (mask & 1) != 0 ? animeResultUiModel.results : arrayList;
        AnimeMediaResult currentResult = (mask & 2) != 0 ? animeResultUiModel.currentResult : result;
        String originImagePath = (mask & 4) != 0 ? animeResultUiModel.originalImagePath : originalImagePath;
        String outputImageId = (mask & 8) != 0 ? animeResultUiModel.imageId : imageId;
        ProgressLoadingState progressLoadingState2 = (mask & 16) != 0 ? animeResultUiModel.progressLoading : progressLoadingState;
        boolean imageSavedMessage = (mask & 32) != 0 ? animeResultUiModel.showImageSavedMessage : showImageSavedMessage;
        boolean videoSavedMessage = (mask & 64) != 0 ? animeResultUiModel.showVideoSavedMessage : showVideoSavedMessage;
        MediaType mediaType = (mask & 128) != 0 ? animeResultUiModel.animeResultTab : animeResultTab;
        boolean refreshTooltip = (mask & 256) != 0 ? animeResultUiModel.showRefreshTooltip : showRefreshTooltip;
        boolean error = (mask & 512) != 0 ? animeResultUiModel.hasError : hasError;
        boolean effectNotExists = (mask & 1024) != 0 ? animeResultUiModel.isEffectNotExists : isEffectNotExists;
        Long retry = (mask & 2048) != 0 ? animeResultUiModel.retryAfter : retryAfter;
        Integer availableSaveCount1 = (mask & 4096) != 0 ? animeResultUiModel.availableSaveCount : availableSaveCount;
        // Dereferences the source, so a null model throws NullPointerException here regardless of
        // the mask.
        animeResultUiModel.getClass();
        Intrinsics.checkNotNullParameter(resList, "results");
        Intrinsics.checkNotNullParameter(originImagePath, "originalImagePath");
        Intrinsics.checkNotNullParameter(outputImageId, "imageId");
        Intrinsics.checkNotNullParameter(mediaType, "animeResultTab");
        return new AnimeResultUiModel(resList, currentResult, originImagePath, outputImageId, progressLoadingState2, imageSavedMessage, videoSavedMessage, mediaType, refreshTooltip, error, effectNotExists, retry, availableSaveCount1);
    }

    // Prefers the gallery copy, then the internal copy, then the remote URL.
    public final String getVideoPath() {
        String path = null;
        AnimeMediaResult animeMediaResult = this.currentResult;
        if (animeMediaResult != null) {
            String galleryPath = animeMediaResult.videoGalleryPath;
            // An empty gallery path counts as absent, so the internal path is tried next.
            if (galleryPath.length() <= 0) {
                galleryPath = null;
            }
            if (galleryPath == null) {
                String internalPath = animeMediaResult.videoInternalStoragePath;
                if (internalPath.length() <= 0) {
                    internalPath = null;
                }
                // Falls back to the remote URL, which is returned even when it is empty.
                if (internalPath == null) {
                    path = animeMediaResult.videoUrl;
                } else {
                    path = internalPath;
                }
            } else {
                path = galleryPath;
            }
        }
        // path is null only when currentResult is null, which gives an empty string. Example:
        // gallery "" and internal "/a.mp4" yield "/a.mp4"; if both are empty, videoUrl is
        // returned.
        return path == null ? "" : path;
    }

    /**
     * Compares all 13 fields in the order hashCode folds them. The tab is compared by identity
     * with !=, the booleans directly, and the rest with null-safe Intrinsics.areEqual.
     */
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AnimeResultUiModel)) {
            return false;
        }
        AnimeResultUiModel animeResultUiModel = (AnimeResultUiModel) object;
        if (!Intrinsics.areEqual(this.results, animeResultUiModel.results)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currentResult, animeResultUiModel.currentResult)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.originalImagePath, animeResultUiModel.originalImagePath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageId, animeResultUiModel.imageId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.progressLoading, animeResultUiModel.progressLoading)) {
            return false;
        }
        if (this.showImageSavedMessage != animeResultUiModel.showImageSavedMessage) {
            return false;
        }
        if (this.showVideoSavedMessage != animeResultUiModel.showVideoSavedMessage) {
            return false;
        }
        if (this.animeResultTab != animeResultUiModel.animeResultTab) {
            return false;
        }
        if (this.showRefreshTooltip != animeResultUiModel.showRefreshTooltip) {
            return false;
        }
        if (this.hasError != animeResultUiModel.hasError) {
            return false;
        }
        if (this.isEffectNotExists != animeResultUiModel.isEffectNotExists) {
            return false;
        }
        if (!Intrinsics.areEqual(this.retryAfter, animeResultUiModel.retryAfter)) {
            return false;
        }
        return Intrinsics.areEqual(this.availableSaveCount, animeResultUiModel.availableSaveCount);
    }

    /**
     * Folds the fields in the same order equals checks them, multiplying by 31 between steps. Each
     * boolean adds 1 or 0, and a null currentResult, progressLoading, retryAfter or
     * availableSaveCount adds 0, so equal models hash alike.
     */
    @Override
    public final int hashCode() {
        int hashCode = this.results.hashCode() * 31;
        AnimeMediaResult animeMediaResult = this.currentResult;
        int hashCombine = Strings.addStringHash(this.imageId, Strings.addStringHash(this.originalImagePath, (hashCode + (animeMediaResult == null ? 0 : animeMediaResult.hashCode())) * 31, 31), 31);
        ProgressLoadingState progressLoadingState = this.progressLoading;
        int hashCode2 = (hashCombine + (progressLoadingState == null ? 0 : progressLoadingState.hashCode())) * 31;
        int imageSavedHash = this.showImageSavedMessage ? 1 : 0;
        int withImageSaved = (hashCode2 + imageSavedHash) * 31;
        int videoSavedHash = this.showVideoSavedMessage ? 1 : 0;
        int hashCode3 = (this.animeResultTab.hashCode() + ((withImageSaved + videoSavedHash) * 31)) * 31;
        int refreshTooltipHash = this.showRefreshTooltip ? 1 : 0;
        int withRefreshTooltip = (hashCode3 + refreshTooltipHash) * 31;
        int errorHash = this.hasError ? 1 : 0;
        int withError = (withRefreshTooltip + errorHash) * 31;
        int withEffectNotExists = (withError + (this.isEffectNotExists ? 1 : 0)) * 31;
        Long retry = this.retryAfter;
        return ((retry == null ? 0 : retry.hashCode()) + withEffectNotExists) * 31 + (this.availableSaveCount != null ? this.availableSaveCount.hashCode() : 0);
    }

    /**
     * Lists every field as name=value, in the same order as equals, wrapped in
     * AnimeResultUiModel(...).
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AnimeResultUiModel(results=");
        sb.append(this.results);
        sb.append(", currentResult=");
        sb.append(this.currentResult);
        sb.append(", originalImagePath=");
        sb.append(this.originalImagePath);
        sb.append(", imageId=");
        sb.append(this.imageId);
        sb.append(", progressLoading=");
        sb.append(this.progressLoading);
        sb.append(", showImageSavedMessage=");
        sb.append(this.showImageSavedMessage);
        sb.append(", showVideoSavedMessage=");
        sb.append(this.showVideoSavedMessage);
        sb.append(", animeResultTab=");
        sb.append(this.animeResultTab);
        sb.append(", showRefreshTooltip=");
        sb.append(this.showRefreshTooltip);
        sb.append(", hasError=");
        sb.append(this.hasError);
        sb.append(", isEffectNotExists=");
        sb.append(this.isEffectNotExists);
        sb.append(", retryAfter=");
        sb.append(this.retryAfter);
        sb.append(", availableSaveCount=");
        sb.append(this.availableSaveCount);
        sb.append(")");
        return sb.toString();
    }
}
