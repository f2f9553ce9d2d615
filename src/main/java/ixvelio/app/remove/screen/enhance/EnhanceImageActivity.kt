package ixvelio.app.remove.screen.enhance

import app.base.BaseActivity

/** The enhance screen (missing from the tree; written from its callers, with only what they use so far). */
class EnhanceImageActivity : BaseActivity()
