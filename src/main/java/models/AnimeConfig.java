/*
 * An immutable value object with two fields, whose Gson serialized names are max_dimension and
 * enable_video. Equality, hashing and toString cover both fields.
 */
package models;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class AnimeConfig {
    @SerializedName("max_dimension")
    private final long maxDimension; // размер изображения
    @SerializedName("enable_video")
    private final Boolean videoEnabled; // видео

    public AnimeConfig(Boolean videoEnabled) {
        // The only constructor fixes the size at 1280. Another size appears only if the field is
        // filled some other way, for example by Gson reading max_dimension.
        this.maxDimension = 1280L;
        this.videoEnabled = videoEnabled;
    }

    public final long getMaxDimension() {
        return maxDimension;
    }

    public final Boolean getVideoEnabled() {
        return videoEnabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnimeConfig)) {
            return false;
        }
        AnimeConfig animeConfig = (AnimeConfig) obj;
        if (this.maxDimension != animeConfig.maxDimension) {
            return false;
        }
        // This comparison is null-safe, so two configs whose video flag is null are equal.
        return Intrinsics.areEqual(this.videoEnabled, animeConfig.videoEnabled);
    }

    public final int hashCode() {
        // With a size of 1280, Long.hashCode gives 1280 and 1280 * 31 = 39680. A TRUE flag then
        // adds 1231 for 40911, and a null flag adds 0.
        int iHashCode = Long.hashCode(this.maxDimension) * 31;
        Boolean bool = this.videoEnabled;
        return iHashCode + (bool == null ? 0 : bool.hashCode());
    }

    public final String toString() {
        return "AnimeConfig(maxDimension=" + this.maxDimension + ", isVideoEnabled=" + this.videoEnabled + ")";
    }
}
