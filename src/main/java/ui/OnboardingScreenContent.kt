package ui

import androidx.compose.runtime.Composable
import ixvelio.app.remove.screen.onboarding.OnboardingActivity

/**
 * The onboarding screen's content. The tree holds no part of what it shows (only that OnboardingActivity sets it and
 * that a dialog action finishes that activity), and the splash branch that opens onboarding is never taken
 * (`isOnboardingShown || true`), so it draws nothing.
 */
@Composable
fun OnboardingScreenContent(activity: OnboardingActivity) {
}
