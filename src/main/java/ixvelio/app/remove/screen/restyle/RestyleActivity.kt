package ixvelio.app.remove.screen.restyle

import app.base.BaseActivity

/** The restyle screen (missing from the tree; written from its callers, with only what they use so far). */
class RestyleActivity : BaseActivity()
