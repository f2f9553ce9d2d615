package ixvelio.app.remove.screen.skywizard

import app.base.BaseActivity

/** The sky replacement screen (missing from the tree; written from its callers, with only what they use so far). */
class SkyWizardActivity : BaseActivity()
