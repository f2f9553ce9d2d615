package app.remove.coroutine

import ui.state2.UiMessage

/** A text that the loading state shows while the editor waits for the backend. */
data class LoadingMessage(val textRes: Int) : UiMessage
