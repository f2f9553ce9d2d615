package ixvelio.app.remove.screen.anime.result

import app.base.BaseActivity

/** The anime service's result screen (missing from the tree; written from its callers, with only what they use so far). */
class AnimeResultActivity : BaseActivity()
