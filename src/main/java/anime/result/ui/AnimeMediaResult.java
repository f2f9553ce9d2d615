/*
 * Immutable value for one generated result: an image path, an optional gallery Uri for that image,
 * an output id, and three places for the video (remote URL, gallery path, internal storage path).
 * Every field except the Uri must be non-null. copy$default builds a changed copy from a bit mask.
 * equals and hashCode cover all six fields, which lets NavigationClickListener find a result in a
 * list by value.
 */
package anime.result.ui;

import android.net.Uri;

import a3.StringHelper;
import sd.Strings;
import kotlin.jvm.internal.Intrinsics;

public final class AnimeMediaResult {
    public final String animeImagePath;
    /**
     * Only nullable field: the constructor does not check it. SaveImageToGalleryAction fills it
     * through copy$default with the Uri returned from saving to the gallery.
     */
    public final Uri animeImageGalleryUri;
    public final String outputImageId;
    public final String videoUrl;
    public final String videoGalleryPath;
    public final String videoInternalStoragePath;

    /**
     * A null argument other than uri throws through Intrinsics.checkNotNullParameter before any
     * field is set. Empty strings pass, which is why getVideoPath tests length rather than null.
     */
    public AnimeMediaResult(String animeImagePath, Uri uri, String outputImageId, String videoUrl, String videoGalleryPath, String videoInternalStoragePath) {
        Intrinsics.checkNotNullParameter(animeImagePath, "animeImagePath");
        Intrinsics.checkNotNullParameter(outputImageId, "outputImageId");
        Intrinsics.checkNotNullParameter(videoUrl, "videoUrl");
        Intrinsics.checkNotNullParameter(videoGalleryPath, "videoGalleryPath");
        Intrinsics.checkNotNullParameter(videoInternalStoragePath, "videoInternalStoragePath");
        this.animeImagePath = animeImagePath;
        this.animeImageGalleryUri = uri;
        this.outputImageId = outputImageId;
        this.videoUrl = videoUrl;
        this.videoGalleryPath = videoGalleryPath;
        this.videoInternalStoragePath = videoInternalStoragePath;
    }

    /**
     * Each set bit in mask keeps the source field, and each clear bit takes the argument instead:
     * 1 image path, 2 gallery Uri, 4 output id, 8 video URL, 16 gallery path, 32 internal path.
     * Example: mask 61 (binary 111101) clears only bit 2, so the copy has the new Uri and the
     * other five fields of the source.
     */
    public static AnimeMediaResult copy$default(AnimeMediaResult animeMediaResult, Uri uri, String videoUrl, String videoGalleryPath, String videoInternalStoragePath, int mask) {
        String imagePath = (mask & 1) != 0 ? animeMediaResult.animeImagePath : null;
        if ((mask & 2) != 0) {
            uri = animeMediaResult.animeImageGalleryUri;
        }
        Uri galleryUri = uri;
        String imageId = (mask & 4) != 0 ? animeMediaResult.outputImageId : null;
        if ((mask & 8) != 0) {
            videoUrl = animeMediaResult.videoUrl;
        }
        String url = videoUrl;
        if ((mask & 16) != 0) {
            videoGalleryPath = animeMediaResult.videoGalleryPath;
        }
        String galleryPath = videoGalleryPath;
        if ((mask & 32) != 0) {
            videoInternalStoragePath = animeMediaResult.videoInternalStoragePath;
        }
        // Dereferences the source, so a null source fails here with NullPointerException whatever
        // the mask is.
        animeMediaResult.getClass();
        Intrinsics.checkNotNullParameter(imagePath, "animeImagePath");
        Intrinsics.checkNotNullParameter(imageId, "outputImageId");
        Intrinsics.checkNotNullParameter(url, "videoUrl");
        Intrinsics.checkNotNullParameter(galleryPath, "videoGalleryPath");
        Intrinsics.checkNotNullParameter(videoInternalStoragePath, "videoInternalStoragePath");
        return new AnimeMediaResult(imagePath, galleryUri, imageId, url, galleryPath, videoInternalStoragePath);
    }

    /**
     * Field-by-field equality in declaration order. Intrinsics.areEqual treats two nulls as equal,
     * which matters only for the nullable gallery Uri.
     */
    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnimeMediaResult)) {
            return false;
        }
        AnimeMediaResult animeMediaResult = (AnimeMediaResult) obj;
        if (!Intrinsics.areEqual(this.animeImagePath, animeMediaResult.animeImagePath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.animeImageGalleryUri, animeMediaResult.animeImageGalleryUri)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.outputImageId, animeMediaResult.outputImageId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.videoUrl, animeMediaResult.videoUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.videoGalleryPath, animeMediaResult.videoGalleryPath)) {
            return false;
        }
        return Intrinsics.areEqual(this.videoInternalStoragePath, animeMediaResult.videoInternalStoragePath);
    }

    /**
     * Folds the six fields in the same order equals checks them, passing 31 as the multiplier to
     * Strings.addStringHash at each step, so equal results get equal hashes. A null gallery Uri
     * adds 0.
     */
    @Override // java.lang.Object
    public final int hashCode() {
        int hashCode = this.animeImagePath.hashCode() * 31;
        Uri uri = this.animeImageGalleryUri;
        return this.videoInternalStoragePath.hashCode() + Strings.addStringHash(this.videoGalleryPath, Strings.addStringHash(this.videoUrl, Strings.addStringHash(this.outputImageId, (hashCode + (uri == null ? 0 : uri.hashCode())) * 31, 31), 31), 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("AnimeMediaResult(animeImagePath=");
        sb.append(this.animeImagePath);
        sb.append(", animeImageGalleryUri=");
        sb.append(this.animeImageGalleryUri);
        sb.append(", outputImageId=");
        sb.append(this.outputImageId);
        sb.append(", videoUrl=");
        sb.append(this.videoUrl);
        sb.append(", videoGalleryPath=");
        sb.append(this.videoGalleryPath);
        sb.append(", videoInternalStoragePath=");
        return StringHelper.appendStringAndBuild(sb, this.videoInternalStoragePath, ")");
    }
}
