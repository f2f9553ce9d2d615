/*
 * The ordinals carry meaning: ProcessingPickImage is 0, ProcessPickFailed 12 and
 * ProcessPickCancelled 13, so adding or moving a constant shifts the later ones and changes which
 * screen opens.
 */
package app.base.event

/**
 * What became of an image picked for a service. BaseActivity.onPickupImageState reads the ordinal: 1 to 11 are the
 * services' "image ready" events in this order, and 0 and the ones after 11 open no screen.
 */
enum class PickProcessEvent {
    ProcessingPickImage,
    ProcessPickObjectRemovalDone,
    ProcessPickRemoveWireDone,
    ProcessPickRemoveTextDone,
    ProcessPickEnhanceDone,
    ProcessPickRestyleDone,
    ProcessPickAnimeDone,
    ProcessPickRemoveBackgroundDone,
    ProcessPickEditor,
    ProcessPickProfilePhoto,
    ProcessPickSkyWizardDone,
    ProcessPickRestorationDone,
    ProcessPickFailed,
    ProcessPickCancelled,
}
