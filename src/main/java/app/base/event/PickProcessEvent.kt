package app.base.event

/** The progress of a picked image being prepared for a service, sent to the screen that picked it. */
sealed class PickProcessEvent {
    object ProcessingPickImage : PickProcessEvent()
    object ProcessPickProfilePhoto : PickProcessEvent()
    object ProcessPickFailed : PickProcessEvent()
}
