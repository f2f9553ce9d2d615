/*
 * Sets the onboarding layout as its content after BaseActivity.onCreate has run.
 */
package ixvelio.app.remove.screen.editor.onboarding

import android.os.Bundle
import ixvelio.app.remove.R
import app.base.BaseActivity

class VelvaVelOnboardingActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_super_erase_onboarding)
    }
}
