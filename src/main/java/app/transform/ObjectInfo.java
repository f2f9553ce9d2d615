/*
 * Immutable value holding rotation, scale, translation and content size, with field-wise equality,
 * hash and text form.
 */
package app.transform;

import sd.Strings;

public final class ObjectInfo {
    public final float contentHeight;
    public final float contentWidth;
    public final float rotation;
    public final float scale;
    public final float translateX;
    public final float translateY;

    /**
     * Defaults are no rotation or translation, scale 1 and a 1 by 1 content size.
     */
    public ObjectInfo() {
        this(0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f);
    }

    /**
     * Arguments are stored as given, with no range checks.
     */
    public ObjectInfo(float rotation, float scale, float translateX, float translateY, float contentWidth, float contentHeight) {
        this.rotation = rotation;
        this.scale = scale;
        this.translateX = translateX;
        this.translateY = translateY;
        this.contentWidth = contentWidth;
        this.contentHeight = contentHeight;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ObjectInfo)) {
            return false;
        }
        ObjectInfo objectInfo = (ObjectInfo) obj;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        return Float.compare(this.rotation, objectInfo.rotation) == 0 && Float.compare(this.scale, objectInfo.scale) == 0 && Float.compare(this.translateX, objectInfo.translateX) == 0 && Float.compare(this.translateY, objectInfo.translateY) == 0 && Float.compare(this.contentWidth, objectInfo.contentWidth) == 0 && Float.compare(this.contentHeight, objectInfo.contentHeight) == 0;
    }

    @Override
    public final int hashCode() {
        // Folds in the same six fields that equals compares, starting from rotation, so equal
        // objects hash alike.
        return Float.hashCode(this.contentHeight) + Strings.addFloatHash(this.contentWidth, Strings.addFloatHash(this.translateY, Strings.addFloatHash(this.translateX, Strings.addFloatHash(this.scale, Float.hashCode(this.rotation) * 31, 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        return "SnapTransformInfo(rotation=" + this.rotation + ", scale=" + this.scale + ", translateX=" + this.translateX + ", translateY=" + this.translateY + ", contentWidth=" + this.contentWidth + ", contentHeight=" + this.contentHeight + ')';
    }
}
