package app.home.ui

import androidx.compose.runtime.Composable
import sd.AdSessionController

/**
 * Composable that renders the home screen content with the captured state and callbacks.
 */
@Composable
fun ScreenContentLambda(
    contentState: t.k2_2,
    callbacks: HomeUiState,
    onClick: (Any?) -> Unit,
    onLongClick: (Any?) -> Unit,
    onDismiss: (Any?) -> Unit,
    onSwipe: (Any?) -> Unit,
    onSelected: (Any?, Any?) -> Unit,
    onChange: (Any?) -> Unit,
    theme: u0.l_2
) = AdSessionController.ScreenContent(
    contentState,
    callbacks,
    onClick,
    onLongClick,
    onDismiss,
    onSwipe,
    onSelected,
    onChange,
    theme
)
