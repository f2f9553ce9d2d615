package app.home.ui

/**
 * The home's service selector popup, which the home activity makes and hands to HomeNavigator, the popup's layer
 * and its click handlers.
 */
class ServicePopupState
