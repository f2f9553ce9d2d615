/*
 * An immutable value describing the object-removal screen: detected objects and suggested ids,
 * flags for the suggestion banner and the VelvaVel tooltip, text and wire mask strings, and the
 * removal, pro and VelvaVel flags. copy builds a new instance from an old one, taking each field
 * either from the old instance or from its own argument, chosen by a bit mask. equals and hashCode
 * cover all ten fields, so a state flow holding this type treats a copy with equal fields as no
 * change. The view model's state is changed through compare-and-set loops that swap in a copy.
 */
package app.remove.coroutine;

import java.util.List;

import hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class RemoveObjectUiModel {
    /**
     * May be null; SuggestionUiUpdater then skips loading objects and suggestions.
     */
    public final List detectedObjects;
    public final boolean isProUser;
    public final boolean isVelvaVelEnabled;
    public final boolean isTextRemoved;
    public final boolean isWireRemoved;
    public final boolean shouldShowSuggestionMessage;
    public final boolean shouldShowVelvaVelSettingTooltip;
    /**
     * The only field the constructor null-checks.
     */
    public final List suggestedObjectIds;
    /**
     * Either mask may be null, and SuggestionUiUpdater then leaves the pad view's current mask and
     * its visibility untouched.
     */
    public final String textMask;
    public final String wireMask;

    /**
     * The parameter order is the one copy's mask bits follow: detectedObjects, suggestedObjectIds,
     * the two show flags, textMask, wireMask, isTextRemoved, isWireRemoved, isProUser,
     * isVelvaVelEnabled. A null suggestedObjectIds fails at once in checkNotNullParameter.
     */
    public RemoveObjectUiModel(List list, List list2, boolean z, boolean z2, String str, String str2, boolean z3, boolean z4, boolean z5, boolean z6) {
        Intrinsics.checkNotNullParameter(list2, "suggestedObjectIds");
        this.detectedObjects = list;
        this.suggestedObjectIds = list2;
        this.shouldShowSuggestionMessage = z;
        this.shouldShowVelvaVelSettingTooltip = z2;
        this.textMask = str;
        this.wireMask = str2;
        this.isTextRemoved = z3;
        this.isWireRemoved = z4;
        this.isProUser = z5;
        this.isVelvaVelEnabled = z6;
    }

    // Each set bit in mask keeps the current value of the matching field, in declaration order of the constructor
    public static RemoveObjectUiModel copy(RemoveObjectUiModel removeObjectUiModel, List detectedObjects, List suggestedObjectIds, boolean shouldShowSuggestionMessage, boolean shouldShowVelvaVelSettingTooltip, String textMask, String wireMask, boolean isTextRemoved, boolean isWireRemoved, boolean isProUser, boolean isVelvaVelEnabled, int mask) {
        // Example: mask 1021 is 0x3FD, so every bit except 0x2 is set and only suggestedObjectIds
        // is taken from the argument; mask 511 is 0x1FF and replaces only isVelvaVelEnabled.
        List list = (mask & 1) != 0 ? removeObjectUiModel.detectedObjects : detectedObjects;
        List list2 = (mask & 2) != 0 ? removeObjectUiModel.suggestedObjectIds : suggestedObjectIds;
        boolean z = (mask & 4) != 0 ? removeObjectUiModel.shouldShowSuggestionMessage : shouldShowSuggestionMessage;
        boolean z2 = (mask & 8) != 0 ? removeObjectUiModel.shouldShowVelvaVelSettingTooltip : shouldShowVelvaVelSettingTooltip;
        String str = (mask & 0x10) != 0 ? removeObjectUiModel.textMask : textMask;
        String str2 = (mask & 0x20) != 0 ? removeObjectUiModel.wireMask : wireMask;
        boolean z3 = (mask & 0x40) != 0 ? removeObjectUiModel.isTextRemoved : isTextRemoved;
        boolean z4 = (mask & 0x80) != 0 ? removeObjectUiModel.isWireRemoved : isWireRemoved;
        boolean z5 = (mask & 0x100) != 0 ? removeObjectUiModel.isProUser : isProUser;
        boolean z6 = (mask & 0x200) != 0 ? removeObjectUiModel.isVelvaVelEnabled : isVelvaVelEnabled;
        // If bit 0x2 is clear and the suggestedObjectIds argument is null, the constructor rejects
        // it here.
        return new RemoveObjectUiModel(list, list2, z, z2, str, str2, z3, z4, z5, z6);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemoveObjectUiModel)) {
            return false;
        }
        RemoveObjectUiModel removeObjectUiModel = (RemoveObjectUiModel) obj;
        List list2 = removeObjectUiModel.detectedObjects;
        List list3 = this.detectedObjects;
        if (list3 == null) {
            if (list2 != null) {
                return false;
            }
        } else if (list2 == null || !Intrinsics.areEqual(list3, list2)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.suggestedObjectIds, removeObjectUiModel.suggestedObjectIds) || this.shouldShowSuggestionMessage != removeObjectUiModel.shouldShowSuggestionMessage || this.shouldShowVelvaVelSettingTooltip != removeObjectUiModel.shouldShowVelvaVelSettingTooltip) {
            return false;
        }
        String str = this.textMask;
        String str2 = removeObjectUiModel.textMask;
        if (str == null) {
            if (str2 != null) {
                return false;
            }
        } else if (str2 == null || !Intrinsics.areEqual(str, str2)) {
            return false;
        }
        String str3 = this.wireMask;
        String str4 = removeObjectUiModel.wireMask;
        if (str3 == null) {
            if (str4 != null) {
                return false;
            }
        } else if (str4 == null || !Intrinsics.areEqual(str3, str4)) {
            return false;
        }
        return this.isTextRemoved == removeObjectUiModel.isTextRemoved && this.isWireRemoved == removeObjectUiModel.isWireRemoved && this.isProUser == removeObjectUiModel.isProUser && this.isVelvaVelEnabled == removeObjectUiModel.isVelvaVelEnabled;
    }

    @Override
    public final int hashCode() {
        List list = this.detectedObjects;
        // Uses the usual 31-multiplier scheme. It starts from the detectedObjects hash (0 when
        // null) times 31, then passes suggestedObjectIds, that value and 31 to HashUtils.addHash.
        // Each later field is added and the sum multiplied by 31, with booleans counting as 1 or 0
        // and null strings as 0. Int overflow simply wraps around.
        int hash = HashUtils.addHash(this.suggestedObjectIds, (list == null ? 0 : list.hashCode()) * 31, 31);
        hash = (hash + (this.shouldShowSuggestionMessage ? 1 : 0)) * 31;
        hash = (hash + (this.shouldShowVelvaVelSettingTooltip ? 1 : 0)) * 31;
        hash = (hash + (this.textMask == null ? 0 : this.textMask.hashCode())) * 31;
        hash = (hash + (this.wireMask != null ? this.wireMask.hashCode() : 0)) * 31;
        hash = (hash + (this.isTextRemoved ? 1 : 0)) * 31;
        hash = (hash + (this.isWireRemoved ? 1 : 0)) * 31;
        hash = (hash + (this.isProUser ? 1 : 0)) * 31;
        return hash + (this.isVelvaVelEnabled ? 1 : 0);
    }

    @Override
    public final String toString() {
        // Lists all ten fields in constructor order, so two logged states can be compared line
        // against line.
        return new StringBuilder("RemoveObjectUiModel(detectedObjects=").append(this.detectedObjects)
                .append(", suggestedObjectIds=").append(this.suggestedObjectIds).append(", shouldShowSuggestionMessage=").append(this.shouldShowSuggestionMessage)
                .append(", shouldShowVelvaVelSettingTooltip=").append(this.shouldShowVelvaVelSettingTooltip).append(", textMask=").append(this.textMask)
                .append(", wireMask=").append(this.wireMask).append(", isTextRemoved=").append(this.isTextRemoved).append(", isWireRemoved=")
                .append(this.isWireRemoved).append(", isProUser=").append(this.isProUser).append(", isVelvaVelEnabled=").append(this.isVelvaVelEnabled).append(")").toString();
    }
}
