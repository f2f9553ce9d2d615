package ixvelio.app.remove.screen.editor.onboarding

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ixvelio.app.remove.R

/** The result screen's navigation actions (Safe Args output, missing from the tree). */
class VelvaVelResultFragmentDirections private constructor() {
    companion object {
        fun navigateToRevenueCat(): NavDirections = ActionOnlyNavDirections(R.id.navigateToRevenueCat)
    }
}
