package ui.state

/**
 * What a screen is told when processing a picked image failed (BaseActivity.onPickupError); each screen declares the
 * events it answers, e.g. the profile photo screen's retry and close.
 */
interface PickupError
