package app.home.ui

// Marks the state visible after a short delay.
suspend fun DelayedVisibilityCoroutine(visibleState: j0.d1_2<Boolean>) {
    // Waits 300 ms before showing.
    com.facebook.appevents.j_2.r(300L)
    visibleState.value = true
}
