/*
 * Value object for an enhance result: the original and enhanced image file paths, an extra zoom
 * amount and a face list. Equality compares all four fields. The hash combines them with factor 31
 * in the order original path, enhanced path, zoom, faces.
 */
package app.enhance;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class EnhanceResponse {
    public final String originalImageFilePath;
    public final int additionalZoom;
    public final String enhancedImageFilePath;
    public final List faceResponse;

    /**
     * The constructor takes the zoom before the enhanced path, unlike the field order used in
     * equals and toString.
     */
    public EnhanceResponse(String str, int i, String str2, List list) {
        this.originalImageFilePath = str;
        this.enhancedImageFilePath = str2;
        this.additionalZoom = i;
        this.faceResponse = list;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EnhanceResponse)) {
            return false;
        }
        EnhanceResponse enhanceResponse = (EnhanceResponse) obj;
        return Intrinsics.areEqual(this.originalImageFilePath, enhanceResponse.originalImageFilePath) &&
                Intrinsics.areEqual(this.enhancedImageFilePath, enhanceResponse.enhancedImageFilePath) &&
                this.additionalZoom == enhanceResponse.additionalZoom &&
                Intrinsics.areEqual(this.faceResponse, enhanceResponse.faceResponse);
    }

    public final int hashCode() {
        // originalImageFilePath and faceResponse are hashed by calling hashCode on them directly,
        // so both must be non-null here.
        return this.faceResponse.hashCode() + sd.Strings.addIntHash(this.additionalZoom, sd.Strings.addStringHash(this.enhancedImageFilePath, this.originalImageFilePath.hashCode() * 31, 31), 31);
    }

    public final String toString() {
        return "EnhanceResponse(originalImageFilePath=" + this.originalImageFilePath + ", enhancedImageFilePath=" + this.enhancedImageFilePath + ", additionalZoom=" + this.additionalZoom + ", faceResponse=" + this.faceResponse + ")";
    }
}
