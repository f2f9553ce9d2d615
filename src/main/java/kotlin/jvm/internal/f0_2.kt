/*
 * An abstract font-retrieval callback that hands its results to the main thread, plus a companion
 * of static helpers. The helpers tie a remembered Compose value to a saveable state registry,
 * reject interfaces and abstract classes, map tool ids to PlanEvent entries and group configured
 * services into AvailableServices. They also check the theme before reading styled attributes.
 * obtainValidatedAttributes runs checkAppCompatTheme, then checkTextAppearance (both lean on
 * checkThemeStyle), and only then returns a TypedArray that the caller must recycle.
 */
package kotlin.jvm.internal

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.app.q0_2
import callbacks.ResultRunnable
import app.ui.dispatch.RegistryEntry
import markers.ComposerEmpty
import models.AvailableServices
import models.PlanEvent
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.DisposableEffectImpl
import saveable.AutoSaver
import saveable.LocalSaveableRegistry
import androidx.compose.runtime.saveable.SaveableStateRegistry
import saveable.ValueSaver
import ixvelio.app.remove.R
import ixvelio.app.remove.data.ServicesConfig
import ui.state.FontResultCallback
import styles.StyleableAttrs
import text.Strings
import util.isUsable
import util.rememberState
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier

/**
 * Subclasses supply newInstance, onRetrieved and onRetrievalFailed, while the notify methods defer
 * delivery to the main looper.
 */
abstract class f0_2 : FontResultCallback {

    constructor()

    /**
     * The Int argument is not used, so both constructors build the same object.
     */
    constructor(ignored: Int)

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    abstract fun newInstance(cls: Class<*>): Any?

    companion object {
        // A single-attribute array, so checkThemeStyle only has to look at index 0 of the obtained
        // TypedArray.
        @JvmField
        val colorPrimaryAttrs = intArrayOf(R.attr.colorPrimary)

        @JvmField
        val colorPrimaryVariantAttrs = intArrayOf(R.attr.colorPrimaryVariant)

        // Returns the value remembered at this call site, restoring or initializing it when
        // needed, and registers it with the registry for saving when one is present. All of this
        // hinges on the caller passing the ComposerImpl actually in use, because the cast below
        // throws for any other Composer.
        @JvmStatic
        fun rememberSaveable(
            vararg inputs: Any?,
            saver: ValueSaver<Any?, Any>?,
            init: () -> Any?,
            composer: Composer,
            defaults: Int
        ): Any? {
            val composerImpl = composer as ComposerImpl
            composerImpl.W(441892779)
            var activeSaver = saver
            // Bit 2 set: the caller left the saver out, so the automatic one is used
            if ((defaults and 2) != 0) {
                activeSaver = AutoSaver.instance
            }
            composerImpl.W(1059366469)
            val keyHash = composerImpl.M
            // The key is M written in base 36, for example 1295 becomes "zz"; a negative M keeps
            // its leading minus sign.
            val key = keyHash.toString(36)
            composerImpl.r(false)
            // Throws if bit 2 of defaults was clear and no saver was passed.
            val stateSaver = activeSaver!!
            // A null registry is allowed: the value is still remembered, but the registration
            // block further down is skipped.
            val registry = composerImpl.k(LocalSaveableRegistry.instance) as SaveableStateRegistry?
            val inputsCopy = inputs.copyOf()
            composerImpl.W(-568225417)
            var changed = false
            // Uses a non-short-circuit or, so e is called for every input, even after one has
            // already reported a change.
            for (input in inputsCopy) {
                changed = changed or composerImpl.e(input)
            }
            var value = composerImpl.B()
            val empty = ComposerEmpty.instance
            // A new value is computed only when an input changed or when B returned the
            // ComposerEmpty marker.
            if (changed || value === empty) {
                val restored = registry?.consumeRestored(key)
                // A restored entry is passed through the saver; with no entry, or with a restore
                // that yields null, the value stays null and init runs below.
                value = if (restored != null) stateSaver.restore.invoke(restored) else null
                if (value == null) {
                    value = init()
                }
                composerImpl.i0(value)
            }
            composerImpl.r(false)
            if (registry != null) {
                // Both the saver and the value are wrapped through rememberState before they go
                // into the RegistryEntry, together with the registry and the key.
                val saverState = rememberState(stateSaver, composerImpl)
                val valueState = rememberState(value, composerImpl)
                val entry = RegistryEntry(registry, key, saverState, valueState, 4)
                composerImpl.W(1429097729)
                composerImpl.W(511388516)
                // Both e calls always run; a new DisposableEffectImpl around the entry is built
                // only when the registry or the key changed, or when nothing was stored yet.
                val keysChanged = composerImpl.e(registry) or composerImpl.e(key)
                val remembered = composerImpl.B()
                if (keysChanged || remembered === empty) {
                    composerImpl.i0(DisposableEffectImpl(entry))
                }
                composerImpl.r(false)
                composerImpl.r(false)
            }
            composerImpl.r(false)
            // Returns the restored or initialized value on the first pass, and on later passes
            // whatever B returned while the inputs stay unchanged.
            return value
        }

        // Returns normally for a concrete class and throws UnsupportedOperationException naming
        // the class otherwise; a null class throws on the !! below.
        @JvmStatic
        fun checkInstantiable(cls: Class<*>?) {
            var modifiers = cls!!.modifiers
            if (Modifier.isInterface(modifiers)) {
                throw UnsupportedOperationException(
                    "Interface can't be instantiated! Interface name: " + cls.name
                )
            }
            // Checked after the interface test: an interface's modifiers also carry the abstract
            // flag, so this order makes interfaces get the interface message.
            if (Modifier.isAbstract(modifiers)) {
                throw UnsupportedOperationException(
                    "Abstract class can't be instantiated! Class name: " + cls.name
                )
            }
        }

        // Unknown ids fall back to the "remove_object" resources but keep the given id.
        // "one_touch" shares that entry's selector and strings and differs only in its icon.
        // Several ids use the same string for both title and name.
        @JvmStatic
        fun createToolEntry(toolId: String): PlanEvent {
            return when (toolId) {
                "remove_object" -> PlanEvent(
                    toolId = toolId,
                    iconRes = R.drawable.ic_remove_object,
                    selectorRes = R.drawable.ripple_remove_object_tool_item_view,
                    titleRes = R.string.home_subtitle_remove,
                    nameRes = R.string.banner_removal_title,
                )
                "editor" -> PlanEvent(
                    toolId = toolId,
                    iconRes = R.drawable.ic_editor_32,
                    selectorRes = R.drawable.ripple_remove_object_tool_item_view,
                    titleRes = R.string.home_subtitle_editor,
                    nameRes = R.string.banner_editor_title,
                )
                "remove_background" -> PlanEvent(
                    toolId = toolId,
                    iconRes = R.drawable.ic_remove_bg,
                    selectorRes = R.drawable.ripple_remove_bg_tool_item_view,
                    titleRes = R.string.home_subtitle_remove_background,
                    nameRes = R.string.banner_remove_background_title,
                )
                "enhance_image" -> PlanEvent(
                    toolId = toolId,
                    iconRes = R.drawable.ic_enhance_image,
                    selectorRes = R.drawable.ripple_enhance_tool_item_view,
                    titleRes = R.string.home_subtitle_enhance,
                    nameRes = R.string.banner_enhance_title,
                )
                "sky_wizard" -> PlanEvent(
                    toolId = toolId,
                    iconRes = R.drawable.ic_sky,
                    selectorRes = R.drawable.ripple_sky_tool_item_view,
                    titleRes = R.string.home_subtitle_sky_wizard,
                    nameRes = R.string.home_subtitle_sky_wizard,
                )
                "restyle" -> PlanEvent(
                    toolId = toolId,
                    iconRes = R.drawable.ic_art_effect,
                    selectorRes = R.drawable.ripple_restyle_tool_item_view,
                    titleRes = R.string.home_subtitle_restyle,
                    nameRes = R.string.banner_restyle_title,
                )
                "anime" -> PlanEvent(
                    toolId = toolId,
                    iconRes = R.drawable.ic_restyle,
                    selectorRes = R.drawable.ripple_anime_tool_item_view,
                    titleRes = R.string.home_subtitle_anime,
                    nameRes = R.string.banner_anime_title,
                )
                "passport_maker" -> PlanEvent(
                    toolId = toolId,
                    iconRes = R.drawable.ic_tool_passport_maker,
                    selectorRes = R.drawable.ripple_enhance_tool_item_view,
                    titleRes = R.string.home_all_tool_passport_maker,
                    nameRes = R.string.home_all_tool_passport_maker,
                )
                "one_touch" -> PlanEvent(
                    toolId = toolId,
                    iconRes = R.drawable.ic_one_touch_home,
                    selectorRes = R.drawable.ripple_remove_object_tool_item_view,
                    titleRes = R.string.home_subtitle_remove,
                    nameRes = R.string.banner_removal_title,
                )
                "restoration" -> PlanEvent(
                    toolId = toolId,
                    iconRes = R.drawable.ic_restoration,
                    selectorRes = R.drawable.ripple_restoration_tool_item_view,
                    titleRes = R.string.home_subtitle_restore,
                    nameRes = R.string.home_subtitle_restore,
                )
                "remove_text" -> PlanEvent(
                    toolId = toolId,
                    iconRes = R.drawable.auto_ai_tab_remove_text,
                    selectorRes = R.drawable.ripple_remove_object_tool_item_view,
                    titleRes = R.string.auto_ai_tab_text,
                    nameRes = R.string.auto_ai_tab_text,
                )
                "remove_wire" -> PlanEvent(
                    toolId = toolId,
                    iconRes = R.drawable.auto_ai_tab_remove_line,
                    selectorRes = R.drawable.ripple_remove_object_tool_item_view,
                    titleRes = R.string.auto_ai_tab_wire,
                    nameRes = R.string.auto_ai_tab_wire,
                )
                else -> PlanEvent(
                    toolId = toolId,
                    iconRes = R.drawable.ic_remove_object,
                    selectorRes = R.drawable.ripple_remove_object_tool_item_view,
                    titleRes = R.string.home_subtitle_remove,
                    nameRes = R.string.banner_removal_title,
                )
            }
        }

        // Builds each home group from its configured list, keeping the configured order and any
        // duplicates.
        @JvmStatic
        fun buildHomeServiceGroups(servicesConfig: ServicesConfig): AvailableServices {
            // The full list is filtered only by isUsable. Each group below is checked for
            // membership against the raw availableServices list and then filtered by isUsable on
            // its own.
            val availableServices = servicesConfig.availableServices.filter(String::isUsable)
            val homeSuggested = servicesConfig.homeTopBannerServices
                .filter { servicesConfig.availableServices.contains(it) }
                .filter(String::isUsable)
                .map(::createToolEntry)
            val homeAllTools = servicesConfig.homeSelectorServices
                .filter { servicesConfig.availableServices.contains(it) }
                .filter(String::isUsable)
                .map(::createToolEntry)
            val saveSuccessTools = servicesConfig.savedSuccessPopupServices
                .filter { servicesConfig.availableServices.contains(it) }
                .filter(String::isUsable)
                .map(::createToolEntry)
            // take(2) runs after filtering, so for [a, x, b, c] with x unavailable, tier 1 becomes
            // [a, b].
            val homeTier1 = servicesConfig.homeTier1Services
                .filter { servicesConfig.availableServices.contains(it) }
                .filter(String::isUsable)
                .take(2)
                .map(::createToolEntry)
            val homeTier2 = servicesConfig.homeTier2Services
                .filter { servicesConfig.availableServices.contains(it) }
                .filter(String::isUsable)
                .map(::createToolEntry)

            return AvailableServices(
                availableServices = availableServices,
                homeSuggested = homeSuggested,
                homeAllTools = homeAllTools,
                saveSuccessTools = saveSuccessTools,
                homeTier1 = homeTier1,
                homeTier2 = homeTier2
            )
        }

        // Throws IllegalArgumentException when the theme lacks colorPrimary. When the flag at
        // index 1 is set and the theme is not marked as a Material theme, it also throws when
        // colorPrimaryVariant is missing.
        @JvmStatic
        fun checkAppCompatTheme(
            context: Context?,
            attrs: AttributeSet?,
            defStyleAttr: Int,
            defStyleRes: Int
        ) {
            val obtainStyledAttributes =
                context!!.obtainStyledAttributes(attrs, StyleableAttrs.themeAttrs, defStyleAttr, defStyleRes)
            val enforceMaterialTheme = obtainStyledAttributes.getBoolean(1, false)
            // Recycled straight away, since only the boolean is needed from this array.
            obtainStyledAttributes.recycle()
            if (enforceMaterialTheme) {
                val typedValue = TypedValue()
                // Type 18 is TypedValue.TYPE_INT_BOOLEAN, so the stricter check runs when the
                // attribute does not resolve or resolves to false.
                if (!context.theme.resolveAttribute(
                        R.attr.isMaterialTheme,
                        typedValue,
                        true
                    ) || (typedValue.type == 18 && typedValue.data == 0)
                ) {
                    checkThemeStyle(
                        context,
                        colorPrimaryVariantAttrs,
                        "Theme.MaterialComponents"
                    )
                }
            }
            // Runs whatever the flag says, so every caller needs at least colorPrimary in its
            // theme.
            checkThemeStyle(context, colorPrimaryAttrs, "Theme.AppCompat")
        }

        // Does nothing unless the flag at index 2 of themeAttrs is set. It then requires either
        // every passed id to hold a resource id or, with no ids passed, index 0 of themeAttrs to
        // hold one.
        @JvmStatic
        fun checkTextAppearance(
            context: Context?,
            attrs: AttributeSet?,
            attributeSet: IntArray?,
            defStyle: Int,
            defStyleRes: Int,
            vararg passedInAttributesIds: Int
        ) {
            val obtainStyledAttributes =
                context!!.obtainStyledAttributes(attrs, StyleableAttrs.themeAttrs, defStyle, defStyleRes)
            val enforceTextAppearance = obtainStyledAttributes.getBoolean(2, false)
            if (!enforceTextAppearance) {
                obtainStyledAttributes.recycle()
                return
            }
            var validTextAppearance = false
            if (passedInAttributesIds.isNotEmpty()) {
                val tempTypedArray = context.obtainStyledAttributes(attrs, attributeSet, defStyle, defStyleRes)
                validTextAppearance = true
                // Each id is used as an index into attributeSet; the first one without a resource
                // id fails the check.
                for (id in passedInAttributesIds) {
                    if (tempTypedArray.getResourceId(id, -1) == -1) {
                        validTextAppearance = false
                        break
                    }
                }
                tempTypedArray.recycle()
            } else if (obtainStyledAttributes.getResourceId(0, -1) != -1) {
                validTextAppearance = true
            }
            // Recycled before the throw, so the array is released on both outcomes.
            obtainStyledAttributes.recycle()
            if (!validTextAppearance) {
                throw IllegalArgumentException(
                    "This component requires that you specify a valid TextAppearance attribute. Update your app theme to inherit from Theme.MaterialComponents (or a descendant)."
                )
            }
        }

        // Both checks may throw before anything is obtained, so the caller only ever receives an
        // array that has passed them and must recycle it.
        @JvmStatic
        fun obtainValidatedAttributes(
            context: Context?,
            attrs: AttributeSet?,
            attributeSet: IntArray?,
            defStyle: Int,
            defStyleRes: Int,
            vararg passedInAttributesIds: Int
        ): TypedArray {
            checkAppCompatTheme(context, attrs, defStyle, defStyleRes)
            checkTextAppearance(
                context,
                attrs,
                attributeSet,
                defStyle,
                defStyleRes,
                *passedInAttributesIds
            )
            return context!!.obtainStyledAttributes(attrs, attributeSet, defStyle, defStyleRes)
        }

        // Reads the given attribute from the platform Animation_Activity style and returns -1 when
        // that style does not define it.
        @JvmStatic
        fun getAnimationResourceId(animationResId: Int, context: Context?): Int {
            val typedValue = context!!.obtainStyledAttributes(
                android.R.style.Animation_Activity,
                intArrayOf(animationResId)
            )
            val resourceId = typedValue.getResourceId(0, -1)
            typedValue.recycle()
            return resourceId
        }

        // Reads attrs from the context's theme only, with no AttributeSet or default style. It
        // stops at the first attribute without a value and throws with a message built around
        // styleName.
        @JvmStatic
        fun checkThemeStyle(context: Context?, attrs: IntArray?, styleName: String?) {
            val withAttributes: TypedArray = context!!.obtainStyledAttributes(attrs)
            var hasAllAttributes = true
            for (i in attrs!!.indices) {
                if (!withAttributes.hasValue(i)) {
                    hasAllAttributes = false
                    break
                }
            }
            withAttributes.recycle()
            if (!hasAllAttributes) {
                throw IllegalArgumentException(Strings.buildMessage(
                    "The style on this component requires your app theme to be ",
                    styleName, " (or a descendant)."
                ))
            }
        }
    }

    /**
     * Posts to a fresh Handler on the main looper, so it can be called from any thread and returns
     * before the ResultRunnable runs.
     */
    fun notifyRetrievalFailed(reason: Int) {
        Handler(Looper.getMainLooper())
            .post(ResultRunnable(this, reason, 0))
    }

    override abstract fun onRetrievalFailed(reason: Int)

    /**
     * Like notifyRetrievalFailed, it defers the work to the main looper by posting a q0_2 built
     * from this callback and the typeface.
     */
    fun notifyRetrieved(typeface: Typeface) {
        Handler(Looper.getMainLooper())
            .post(q0_2(2, this, typeface))
    }

    /**
     * Declared with a nullable Typeface, although notifyRetrieved only ever posts a non-null one.
     */
    override abstract fun onRetrieved(typeface: Typeface?)
}
