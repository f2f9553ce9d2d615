/*
 * Turns a headline config into the HeadlineOption the banners use.
 */
package helpers

import app.editor.models.HeadlineMode
import app.editor.models.HeadlineOption
import ixvelio.app.remove.data.HeadlineOptionConfig

/**
 * The mode matches an entry's name ignoring case; the other four values pass through unchanged.
 */
object BooleanUtils {
    /** A banner's headline from its config; an unknown mode gives no mode. */
    @JvmStatic
    fun toHeadlineOption(config: HeadlineOptionConfig): HeadlineOption = HeadlineOption(
        HeadlineMode.entries.firstOrNull { it.name.equals(config.mode, ignoreCase = true) },
        config.titleResourceId,
        config.title,
        config.buttonTitleResourceId,
        config.buttonTitle
    )
}
