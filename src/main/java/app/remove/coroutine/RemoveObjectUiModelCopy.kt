package app.remove.coroutine

/** The model with the named fields replaced and the others kept (RemoveObjectUiModel is a Java class). */
fun RemoveObjectUiModel.copy(
    detectedObjects: List<*>? = this.detectedObjects,
    suggestedObjectIds: List<*> = this.suggestedObjectIds,
    shouldShowSuggestionMessage: Boolean = this.shouldShowSuggestionMessage,
    shouldShowVelvaVelSettingTooltip: Boolean = this.shouldShowVelvaVelSettingTooltip,
    textMask: String? = this.textMask,
    wireMask: String? = this.wireMask,
    isTextRemoved: Boolean = this.isTextRemoved,
    isWireRemoved: Boolean = this.isWireRemoved,
    isProUser: Boolean = this.isProUser,
    isVelvaVelEnabled: Boolean = this.isVelvaVelEnabled,
) = RemoveObjectUiModel(
    detectedObjects, suggestedObjectIds, shouldShowSuggestionMessage, shouldShowVelvaVelSettingTooltip, textMask, wireMask,
    isTextRemoved, isWireRemoved, isProUser, isVelvaVelEnabled
)
