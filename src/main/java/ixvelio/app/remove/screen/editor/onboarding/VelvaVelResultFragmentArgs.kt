package ixvelio.app.remove.screen.editor.onboarding

import android.os.Bundle
import androidx.navigation.NavArgs

/** The result screen's navigation arguments (Safe Args output, missing from the tree): the picked sample's index. */
data class VelvaVelResultFragmentArgs(val index: Int = VelvaVelResultFragment.defaultValue) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VelvaVelResultFragmentArgs {
            bundle.classLoader = VelvaVelResultFragmentArgs::class.java.classLoader
            return VelvaVelResultFragmentArgs(bundle.getInt("index", VelvaVelResultFragment.defaultValue))
        }
    }
}
