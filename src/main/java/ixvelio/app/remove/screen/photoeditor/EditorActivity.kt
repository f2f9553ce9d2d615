package ixvelio.app.remove.screen.photoeditor

import app.base.BaseActivity

/** The photo editor screen (missing from the tree; written from its callers, with only what they use so far). */
class EditorActivity : BaseActivity()
