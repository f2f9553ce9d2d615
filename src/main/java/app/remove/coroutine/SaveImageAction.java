/*
 * Value holding a quality level. Two instances are equal when they hold the same quality
 * reference, hashCode delegates to the quality, and toString shows it.
 */
package app.remove.coroutine;

public final class SaveImageAction {
    public final QualityLevel quality;

    public SaveImageAction(QualityLevel qualityLevel) {
        this.quality = qualityLevel;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof SaveImageAction) && this.quality == ((SaveImageAction) obj).quality;
    }

    @Override
    public final int hashCode() {
        // A null quality makes this call throw NullPointerException.
        return this.quality.hashCode();
    }

    @Override
    public final String toString() {
        return "SaveImage(quality=" + this.quality + ")";
    }
}
