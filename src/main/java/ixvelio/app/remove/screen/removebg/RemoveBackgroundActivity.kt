package ixvelio.app.remove.screen.removebg

import app.base.BaseActivity

/** The remove background screen (missing from the tree; written from its callers, with only what they use so far). */
class RemoveBackgroundActivity : BaseActivity()
