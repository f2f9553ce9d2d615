/*
 * Snapshot of one erase step: image and mask strings, current and inpaint session ids, an image
 * id, the ids of deleted objects and three boolean flags. Only deletedObjectIds is checked
 * non-null, and every string field may be null and then hashes as 0. Equality, hashing and the
 * text form cover all nine fields in declaration order.
 */
package app.editor.models;

import hashing.HashUtils;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ErasedState {
    public final String image;
    public final String mask;
    public final String currentSessionId;
    public final String inpaintSessionId;
    public final String imageId;
    public final List deletedObjectIds;
    public final boolean isVelvaVel;
    public final boolean isWireRemoved;
    public final boolean isTextRemoved;

    public ErasedState(final String image, final String mask, final String currentSessionId, final String inpaintSessionId,
                       final String imageId, final List deletedObjectIds, final boolean isVelvaVel, final boolean isWireRemoved, final boolean isTextRemoved) {
        // Only the list is checked here; the string fields are null-guarded inside hashCode
        // instead, so a null string is allowed.
        Intrinsics.checkNotNullParameter(deletedObjectIds, "deletedObjectIds");
        this.image = image;
        this.mask = mask;
        this.currentSessionId = currentSessionId;
        this.inpaintSessionId = inpaintSessionId;
        this.imageId = imageId;
        this.deletedObjectIds = deletedObjectIds;
        this.isVelvaVel = isVelvaVel;
        this.isWireRemoved = isWireRemoved;
        this.isTextRemoved = isTextRemoved;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ErasedState)) {
            return false;
        }
        final ErasedState erasedState = (ErasedState)o;
        if (!Intrinsics.areEqual(this.image, erasedState.image)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mask, erasedState.mask)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currentSessionId, erasedState.currentSessionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.inpaintSessionId, erasedState.inpaintSessionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageId, erasedState.imageId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deletedObjectIds, erasedState.deletedObjectIds)) {
            return false;
        }
        // Flags are compared as primitives, so a difference in any one flag makes two states
        // unequal even when every string and the list match.
        if (this.isVelvaVel != erasedState.isVelvaVel) {
            return false;
        }
        if (this.isWireRemoved != erasedState.isWireRemoved) {
            return false;
        }
        if (this.isTextRemoved != erasedState.isTextRemoved) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Builds the running hash one string at a time, adding each term and then multiplying by
        // 31. Example: with only image set, with hash h, n ends as h*31^5 after the five string
        // steps, wrapping on int overflow.
        int n = ((this.image == null) ? 0 : this.image.hashCode()) * 31;
        n = (n + ((this.mask == null) ? 0 : this.mask.hashCode())) * 31;
        n = (n + ((this.currentSessionId == null) ? 0 : this.currentSessionId.hashCode())) * 31;
        n = (n + ((this.inpaintSessionId == null) ? 0 : this.inpaintSessionId.hashCode())) * 31;
        n = (n + ((this.imageId == null) ? 0 : this.imageId.hashCode())) * 31;
        // The list is then folded in by HashUtils.addHash, and each flag adds 1 or 0. Calling that
        // addHash result A, the value is ((A + velva)*31 + wire)*31 + text. With A=0 and all three
        // flags true, that is (1*31 + 1)*31 + 1 = 993.
        return (((HashUtils.addHash(this.deletedObjectIds, n, 31) +
                  ((this.isVelvaVel) ? 1 : 0)) *
                 31) +
            ((this.isWireRemoved) ? 1 : 0)) *
            31 +
            ((this.isTextRemoved) ? 1 : 0);
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("ErasedState(image=");
        sb.append(this.image);
        sb.append(", mask=");
        sb.append(this.mask);
        sb.append(", currentSessionId=");
        sb.append(this.currentSessionId);
        sb.append(", inpaintSessionId=");
        sb.append(this.inpaintSessionId);
        sb.append(", imageId=");
        sb.append(this.imageId);
        sb.append(", deletedObjectIds=");
        sb.append(this.deletedObjectIds);
        sb.append(", isVelvaVel=");
        sb.append(this.isVelvaVel);
        sb.append(", isWireRemoved=");
        sb.append(this.isWireRemoved);
        sb.append(", isTextRemoved=");
        return a3.StringHelper.appendBooleanAndBuild(sb, this.isTextRemoved, ")");
    }
}
