package ixvelio.app.remove.screen.restore

import app.base.BaseActivity

/** The old photo restoration screen (missing from the tree; written from its callers, with only what they use so far). */
class RestorationActivity : BaseActivity()
