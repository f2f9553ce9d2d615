package app.home.ui

suspend fun OnboardingFlagCoroutine(viewModel: HomeViewModel) {
    // Waits 500 ms before deciding whether to show onboarding.
    com.facebook.appevents.j_2.r(500L)
    val state = viewModel.uiState
    // Retries the compare-and-set until the state update goes through
    while (true) {
        val current = state.value
        if (state.h(
                current,
                current.copy(
                    isOnboardingVisible = com.facebook.internal.y_2.u(
                        com.facebook.internal.y_2.t(),
                        "IS_HOME_ONBOARDING_SHOWN",
                        false
                    ).not()
                )
            )
        ) {
            break
        }
    }
}
