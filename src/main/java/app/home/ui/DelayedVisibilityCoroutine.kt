package app.home.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Marks the state visible after a short delay.
suspend fun DelayedVisibilityCoroutine(visibleState: MutableState<Boolean>) {
    // Waits 300 ms before showing.
    delay(300L)
    visibleState.value = true
}
