/*
 * After a 500 ms delay, atomically replaces the view model's uiState with a HomeUiState.copy whose
 * arguments include the negation of y_2.u called with IS_HOME_ONBOARDING_SHOWN and false.
 */
package app.home.ui

import kotlinx.coroutines.delay

suspend fun OnboardingFlagCoroutine(viewModel: HomeViewModel) {
    delay(500L)
    val state = viewModel.uiState
    // Retries the compare-and-set until the state update goes through
    while (true) {
        val current = state.value
        // compareAndSet fails if the value changed after it was read, and the loop then rebuilds
        // the copy from the newer value.
        if (state.compareAndSet(
                current,
                HomeUiState.copy(
                    current, null, null, null, null, null,
                    com.facebook.internal.y_2.u(
                        com.facebook.internal.y_2.t(),
                        "IS_HOME_ONBOARDING_SHOWN",
                        false
                    ).not(),
                    false, false, 223
                )
            )
        ) {
            break
        }
    }
}
