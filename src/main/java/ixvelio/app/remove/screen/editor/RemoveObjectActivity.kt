package ixvelio.app.remove.screen.editor

import app.base.BaseActivity

/** The remove object, wire and text screen (missing from the tree; written from its callers, with only what they use so far). */
class RemoveObjectActivity : BaseActivity()
