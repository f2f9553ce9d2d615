/*
 * Immutable value record for one object-detection result: a required session id, the detected
 * objects, the suggested object ids, an optional mask string and a flag for whether anything was
 * detected. Equality, hashing and the text form cover the five fields in declaration order, and
 * equality treats two nulls in the same field as equal.
 */
package app.editor.models;

import hashing.HashUtils;
import ixvelio.app.remove.network.model.DetectObjectModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AiDetectedData {
    public final String sessionId;
    /**
     * Stored as a raw List, so the element types given in the constructor are not kept on these
     * fields.
     */
    public final List detectedObjects;
    public final List suggestedObjectIds;
    public final String mask;
    public final boolean isObjectDetected;

    public AiDetectedData(
        final String sessionId,
        final List<DetectObjectModel> detectedObjects,
        final List<String> suggestedObjectIds,
        final String mask,
        final boolean isObjectDetected) {
        // Throws on a null sessionId; hashCode depends on this because it calls
        // sessionId.hashCode() with no null guard.
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        this.sessionId = sessionId;
        this.detectedObjects = detectedObjects;
        this.suggestedObjectIds = suggestedObjectIds;
        this.mask = mask;
        this.isObjectDetected = isObjectDetected;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AiDetectedData)) {
            return false;
        }
        final AiDetectedData aiDetectedData = (AiDetectedData)o;
        if (!Intrinsics.areEqual(this.sessionId, aiDetectedData.sessionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.detectedObjects, aiDetectedData.detectedObjects)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.suggestedObjectIds, aiDetectedData.suggestedObjectIds)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mask, aiDetectedData.mask)) {
            return false;
        }
        if (this.isObjectDetected != aiDetectedData.isObjectDetected) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fold with multiplier 31: sessionId's hash times 31 is passed to HashUtils.addHash for
        // each list in turn. The mask hash, 0 when null, is then added and the sum multiplied by
        // 31, and the flag adds 1 or 0 as the last term.
        return ((HashUtils.addHash(this.suggestedObjectIds, HashUtils.addHash(this.detectedObjects, this.sessionId.hashCode() * 31, 31),
                 31) +
                   ((this.mask == null) ? 0 : this.mask.hashCode())) *
                  31) +
            ((this.isObjectDetected) ? 1 : 0);
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("AiDetectedData(sessionId=");
        sb.append(this.sessionId);
        sb.append(", detectedObjects=");
        sb.append(this.detectedObjects);
        sb.append(", suggestedObjectIds=");
        sb.append(this.suggestedObjectIds);
        sb.append(", mask=");
        sb.append(this.mask);
        sb.append(", isObjectDetected=");
        return a3.StringHelper.appendBooleanAndBuild(sb, this.isObjectDetected, ")");
    }
}
