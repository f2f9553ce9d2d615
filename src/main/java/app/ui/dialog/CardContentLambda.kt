/*
 * Holds the arguments for one of two dialog card composables and replays them when invoked with a
 * composer. The constructor chosen sets mode, and the same fields hold different values in each
 * mode. Mode 0 renders action buttons (the enabled field holds onClose, and callback holds
 * onWatchAd). Mode 1 renders an option item (enabled holds the OptionItem, and callback holds
 * onClose). renderContent casts the fields back to match the mode, so they must stay in step with
 * the constructors.
 */
package app.ui.dialog

import common.SharedFunctions

import kotlin.jvm.internal.Lambda

import model.OptionItem

import runtime.SlotComposer

import support.ComposeSupport

import ui.UiModifier

class CardContentLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    @JvmField val mode: Int
    @JvmField val enabled: Any
    @JvmField val checked: Boolean
    @JvmField val callback: Function<*>
    @JvmField val arg: Boolean
    @JvmField val modifier: UiModifier
    @JvmField val changedFlags: Int
    @JvmField val defaultFlags: Int

    constructor(
        title: OptionItem,
        showAd: Boolean,
        onClose: Function1<*, *>,
        TitleCenter: Boolean,
        modifier: UiModifier,
        changedFlags: Int,
        defaultFlags: Int,
    ) : super(2) {
        // Mode 1 stores title in enabled and showAd in checked. renderContent's else branch
        // depends on exactly this layout.
        mode = 1
        enabled = title
        checked = showAd
        callback = onClose
        arg = TitleCenter
        this.modifier = modifier
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }

    constructor(
        closeEnabled: Boolean,
        onClose: Function0<*>,
        watchAdEnabled: Boolean,
        onWatchAd: Function0<*>,
        modifier: UiModifier,
        changedFlags: Int,
        defaultFlags: Int,
    ) : super(2) {
        // Mode 0 stores closeEnabled in checked and onClose in enabled. Swapping any assignment
        // here breaks the casts in renderContent.
        mode = 0
        checked = closeEnabled
        enabled = onClose
        arg = watchAdEnabled
        callback = onWatchAd
        this.modifier = modifier
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }

    fun renderContent(
        composer: SlotComposer,
        changed: Int,
    ) {
        // Bit 1 is forced on in changedFlags before it passes through updateChangedFlags. The
        // changed argument received here is not used.
        when (mode) {
            0 -> SharedFunctions.actionButtons(
                checked,
                enabled as Function0<*>,
                arg,
                callback as Function0<*>,
                modifier,
                composer,
                ComposeSupport.updateChangedFlags(changedFlags or 1),
                defaultFlags,
            )

            else -> SharedFunctions.optionItem(
                enabled as OptionItem,
                checked,
                callback as Function1<*, *>,
                arg,
                modifier,
                composer,
                ComposeSupport.updateChangedFlags(changedFlags or 1),
                defaultFlags,
            )
        }
    }

    override fun invoke(
        composer: Any?,
        changed: Any?,
    ): Any {
        // The composer and the boxed changed value are unwrapped before rendering, and Unit is
        // returned to satisfy Function2.
        renderContent(composer as SlotComposer, (changed as Number).toInt())
        return Unit
    }
}
