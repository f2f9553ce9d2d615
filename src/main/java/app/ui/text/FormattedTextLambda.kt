/*
 * Replays a stored title, text and argument array into a composable call each time it is invoked
 * with a composer and changed value. It skips the call when the changed bits show no change and
 * the composer can skip.
 */
package app.ui.text

import com.bumptech.glide.f_2

import runtime.SlotComposer
import runtime.SlotComposerImpl

import java.util.Arrays

import kotlin.jvm.internal.Lambda

class FormattedTextLambda(
    @JvmField val title: String,
    @JvmField val text: String,
    @JvmField val args: Array<Any?>,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(
        composer: Any?,
        changed: Any?,
    ): Any {
        renderText(composer as SlotComposer, (changed as Number).toInt())
        return Unit
    }

    fun renderText(
        composer: SlotComposer,
        changed: Int,
    ) {
        // Skips only when (changed and 0x0B) is exactly 0x02 and the composer is skipping. For
        // example, changed = 0x02 can skip, while 0x06 always re-renders.
        if ((changed and 0x0B) == 0x02) {
            val composerImpl = composer as SlotComposerImpl
            if (composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        // A fresh copy of args is spread into the call, so the callee cannot alter the stored
        // array.
        f_2.W(
            title,
            text,
            composer,
            *Arrays.copyOf<Any?>(args, args.size),
        )
    }
}
