/*
 * Shows the splash layout and starts its coroutines in lifecycleScope, which cancels them when
 * this instance is destroyed.
 */
package ixvelio.app.remove.screen.splash

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.binding.ThreeViewBinding
import ixvelio.app.remove.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import splash.SplashViewModel
import splash.navigationEventCoroutine
import splash.onboardingFlagCoroutine
import splash.splashFlowCoroutine

/**
 * The launcher: shows the logo and a loading bar while the splash flow runs, then steps on where the flow leads.
 */
class SplashScreenActivity : AppCompatActivity() {
    val viewModel: SplashViewModel by viewModel()
    lateinit var binding: ThreeViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // The three views come from the layout just set, so this must follow setContentView.
        binding = ThreeViewBinding(findViewById(R.id.root), findViewById(R.id.logo), findViewById(R.id.loadingProgress))
        lifecycleScope.launch { onboardingFlagCoroutine(this@SplashScreenActivity) }
        lifecycleScope.launch { navigationEventCoroutine(this@SplashScreenActivity) }
        // A recreated activity brings saved state, so the splash flow starts only on a fresh
        // launch, while the two collectors above restart with every instance.
        if (savedInstanceState == null) {
            lifecycleScope.launch { splashFlowCoroutine(viewModel, this@SplashScreenActivity) }
        }
    }
}
