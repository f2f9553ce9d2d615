package ixvelio.app.remove.screen.anime.effects

import app.base.BaseActivity

/** The anime service's style picker screen (missing from the tree; written from its callers, with only what they use so far). */
class EffectSelectionActivity : BaseActivity()
