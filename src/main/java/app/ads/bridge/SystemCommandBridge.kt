/*
 * Bridges an ad runtime's "System.*" commands, event logging and several platform helpers through
 * one class that implements many unrelated interfaces. registerSystemCommands binds the command
 * names to this instance. handleOpenStore then opens a store or link URI, replies to the sender,
 * and on success closes and finishes the ad session before sending an MRAID event. The companion
 * keeps eight ready-made instances, one per role, along with a reflective View field that every
 * instance shares once looked up. The remaining methods answer type-system, navigation,
 * saved-state, clock, drawing and encoder-setup calls, most by handing the call on with this
 * bridge as context.
 */
package app.ads.bridge

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import android.util.TypedValue
import android.view.View
import androidx.appcompat.app.q0_2
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.p_2
import java.lang.reflect.Field
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.RejectedExecutionException
import java.util.regex.Pattern
import org.xmlpull.v1.XmlPullParserException
import app.ad.AdJsonObject
import app.ad.AdUtils
import ads.AdView
import app.ad.CommandAction
import app.ad.CommandHandler
import ads.Interstitial
import app.ad.Message
import app.ad.SessionInfo
import ads.SessionState
import adsupport.StringBuilders
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import calls.CapturedType
import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructor
import callback.Consumer
import kotlin.reflect.jvm.internal.impl.types.model.CaptureStatus
import kotlin.reflect.jvm.internal.impl.types.checker.ClassicTypeSystemContext
import collections.CollectionUtils
import collections.SequenceIterable
import config.Configurator
import crashshield.CrashShieldHandler
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import descriptorutil.DescriptorUtilExtensions
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import encoding.EncoderConfig
import eventbinding.EventBinding
import androidx.compose.foundation.IndicationInstance
import graph.NeighborProvider
import jsonencoding.JsonEncoderBuilder
import jsonio.ReaderException
import com.google.gson.stream.JsonReader
import layout.LayoutNodeDrawScope
import com.google.android.datatransport.cct.internal.AndroidClientInfo
import logbatch.AndroidClientInfoData
import logbatch.AndroidClientInfoEncoder
import com.google.android.datatransport.cct.internal.BatchedLogRequest
import logbatch.BatchedLogRequestData
import logbatch.BatchedLogRequestEncoder
import com.google.android.datatransport.cct.internal.ClientInfo
import logbatch.ClientInfoData
import logbatch.ClientInfoEncoder
import com.google.android.datatransport.cct.internal.LogEvent
import logbatch.LogEventData
import logbatch.LogEventEncoder
import com.google.android.datatransport.cct.internal.LogRequest
import logbatch.LogRequestData
import logbatch.LogRequestEncoder
import com.google.android.datatransport.cct.internal.NetworkConnectionInfo
import logbatch.NetworkConnectionInfoData
import logbatch.NetworkConnectionInfoEncoder
import logging.Logger
import kotlin.reflect.jvm.internal.impl.types.model.CapturedTypeConstructorMarker
import kotlin.reflect.jvm.internal.impl.types.model.CapturedTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.DefinitelyNotNullTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.FlexibleTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentListMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeParameterMarker
import kotlin.reflect.jvm.internal.impl.name.FqName
import navigation.BuiltInNavType
import androidx.navigation.NavBackStackEntry
import navigation.NavControllerStore
import androidx.navigation.NavDestination
import androidx.navigation.NavType
import navigation.ViewModelStoreProvider
import parser.JsonUtils
import parser.ValueParser
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMap
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import sequences.SequenceUtils
import supertypemapping.SupertypeClassMapper
import time.Clock
import typeutil.VarianceConverter
import types.DefinitelyNotNullType
import types.FlexibleType
import types.SimpleType
import types.TypeConstructor
import types.TypeProjection
import types.TypeProjectionImpl
import types.UnwrappedType

/**
 * All roles share one class, so any instance answers every interface; the named companion
 * instances only tell the uses apart.
 */
class SystemCommandBridge() : CommandHandler, ClassicTypeSystemContext, ValueParser, NeighborProvider,
    IndicationInstance, Clock, Consumer, Configurator {

    /**
     * Ignores its argument and builds the same stateless bridge as the no-argument constructor.
     */
    constructor(source: Any?) : this()

    /**
     * Statics shared by every instance; the two view-flag fields cache one reflective lookup
     * across all calls to setTransitionVisibility.
     */
    companion object {
        // Holds the View field used for visibility writes; stays null when the lookup failed, and
        // later calls then write nothing.
        @JvmField
        var viewFlagsField: Field? = null

        // Set after the first lookup attempt, whether or not it succeeded, so the field is never
        // searched for again.
        @JvmField
        var viewFlagsFieldReady = false

        // Used by logEvent to normalize codeless event parameters before they are handed off.
        @JvmField
        val CODELESS = SystemCommandBridge()

        @JvmField
        val TYPE_SYSTEM = SystemCommandBridge()

        @JvmField
        val INTEGER_PARSER = SystemCommandBridge()

        @JvmField
        val SUPERTYPE_GRAPH = SystemCommandBridge()

        @JvmField
        val NO_INDICATION = SystemCommandBridge()

        @JvmField
        val SYSTEM_CLOCK = SystemCommandBridge()

        @JvmField
        val SESSION_CONSUMER = SystemCommandBridge()

        @JvmField
        val ENCODER_CONFIG = SystemCommandBridge()

        @JvmStatic
        fun isMutable(mutable: ClassDescriptor): Boolean {
            // True only when the class's fully qualified name is a key of the mutable-to-read-only
            // collection map, e.g. a MutableList descriptor, not a List one.
            val fqName = DescriptorUtils.getFqName(mutable)
            return JavaToKotlinClassMap.mutableToReadOnly.containsKey(fqName)
        }

        @JvmStatic
        fun logEvent(mapping: EventBinding, rootView: View, hostView: View) {
            // Once the crash shield has flagged this class, logging is skipped entirely.
            if (CrashShieldHandler.isObjectCrashing(SystemCommandBridge::class.java)) {
                return
            }
            try {
                val eventName = mapping.eventName
                // Parameters are read from the host view within the root view, as described by the
                // binding.
                val parameters = CodelessParameterReader.getParameters(mapping, rootView, hostView)
                // Must run before hand-off: it rewrites the sum value as a double and adds the
                // codeless marker.
                CODELESS.updateParameters(parameters)
                com.facebook.k_2.c().execute(q0_2(29, eventName, parameters))
            } catch (e: Throwable) {
                // Any failure, including in parameter reading, goes to the crash shield instead of
                // reaching the caller.
                CrashShieldHandler.handleThrowable(SystemCommandBridge::class.java, e)
            }
        }

        @JvmStatic
        fun mapJavaToKotlinClass(mapper: SystemCommandBridge, fqName: FqName, builtIns: KotlinBuiltIns): ClassDescriptor? {
            // Returns null when the Java name has no Kotlin counterpart, e.g. a plain app class;
            // java.lang.String would map to kotlin.String.
            val classId = JavaToKotlinClassMap.mapJavaToKotlin(fqName)
            return if (classId != null) builtIns.getBuiltInClassByFqName(classId.asSingleFqName()) else null
        }

        @JvmStatic
        fun sendMraidEvent(adSessionId: String) {
            // Nothing is sent unless an AdView is registered under this session id in the
            // manager's f map.
            if ((com.facebook.appevents.h_2.g().k().f as Map<*, *>)[adSessionId] as AdView? == null) {
                return
            }
            val messageJson = AdJsonObject()
            // The message body carries only the session id.
            com.bumptech.glide.f_2.j(messageJson, "ad_session_id", adSessionId)
            Message(1, messageJson, "MRAID.on_event").send()
        }

        @JvmStatic
        fun closeAdSession(adSessionId: String) {
            // Two registries are checked in turn: interstitials in c, then AdViews in f, both
            // keyed by session id.
            val adSessionManager = com.facebook.appevents.h_2.g().k()
            val adSessionNode = (adSessionManager.c as ConcurrentHashMap<*, *>)[adSessionId] as Interstitial?
            if (adSessionNode != null) {
                // An interstitial with no listener does not stop the search; the same id is then
                // looked up among AdViews.
                val adSession = adSessionNode.listener
                if (adSession != null) {
                    adSession.onClosed(adSessionNode)
                    // Returns so an id found among interstitials is never also closed as an
                    // AdView.
                    return
                }
            }
            // Reached when no interstitial exists for the id or it has no listener; the close is
            // dropped silently if no AdView listener exists either.
            val adSessionCompat = (adSessionManager.f as Map<*, *>)[adSessionId] as AdView?
            val adSessionCompatChannel = adSessionCompat?.getListener()

            if (adSessionCompat != null && adSessionCompatChannel != null) {
                adSessionCompatChannel.onClosed()
            }
        }

        @JvmStatic
        @Throws(XmlPullParserException::class)
        fun checkNavType(
            value: TypedValue,
            navType: NavType?,
            expectedNavType: BuiltInNavType,
            argType: String,
            foundType: String
        ): NavType {
            // Identity comparison: a declared type passes only when it is the very expected
            // built-in instance or none was declared.
            if (navType != null && navType !== expectedNavType) {
                // The message ends with the raw data of the TypedValue, e.g. "Type is integer but
                // found float: " followed by that number.
                throw XmlPullParserException(
                    StringBuilders.concat("Type is ", argType, " but found ", foundType, ": ")
                        .append(value.data)
                        .toString()
                )
            }
            // With no declared type, the built-in type inferred from the value is used.
            return navType ?: expectedNavType
        }

        @JvmStatic
        fun convertReadOnlyToMutable(readOnly: ClassDescriptor): ClassDescriptor {
            val fqName = DescriptorUtils.getFqName(readOnly)
            // Looks up the mutable counterpart, e.g. List to MutableList; anything that is not a
            // read-only collection throws.
            val mutableFqName = JavaToKotlinClassMap.readOnlyToMutable.get(fqName) as FqName?
                ?: throw IllegalArgumentException("Given class $readOnly is not a read-only collection")
            // The mutable class is taken from the same built-ins that own the read-only
            // descriptor.
            return DescriptorUtilExtensions.getBuiltIns(readOnly).getBuiltInClassByFqName(mutableFqName)
        }

        @JvmStatic
        fun createController(owner: SavedStateRegistryOwner): SavedStateRegistryController {
            return SavedStateRegistryController(owner)
        }

        @JvmStatic
        fun createBackStackEntry(
            context: Context?,
            destination: NavDestination,
            arguments: Bundle?,
            hostLifecycleState: p_2,
            viewModelStoreProvider: ViewModelStoreProvider?,
            id: String,
            savedState: Bundle?
        ): NavBackStackEntry {
            // The id must stay unique among entries, since the second overload generates a random
            // one for callers that lack it.
            return NavBackStackEntry(context, destination, arguments, hostLifecycleState, viewModelStoreProvider, id, savedState)
        }

        @JvmStatic
        fun createBackStackEntry(
            context: Context?,
            destination: NavDestination,
            arguments: Bundle?,
            hostLifecycleState: p_2,
            viewModelStoreProvider: NavControllerStore?
        ): NavBackStackEntry {
            // A fresh random id per call means two entries for the same destination never share an
            // id; there is no saved state to restore.
            val id = UUID.randomUUID().toString()
            return createBackStackEntry(context, destination, arguments, hostLifecycleState, viewModelStoreProvider, id, null)
        }

        @JvmStatic
        fun createHandle(restoredState: Bundle?, defaultState: Bundle?): SavedStateHandle {
            // Restored state wins; the defaults are only used when nothing was restored.
            if (restoredState == null) {
                return if (defaultState == null) {
                    SavedStateHandle()
                } else {
                    // The defaults are copied key by key into a new map, so later changes to the
                    // handle do not write back into the Bundle.
                    val state = HashMap<String, Any?>()
                    for (key in defaultState.keySet()) {
                        state[key] = defaultState.get(key)
                    }
                    SavedStateHandle(state)
                }
            }
            // Restored state is two parallel lists, keys and values, matched by position.
            val keys: ArrayList<*>? = restoredState.getParcelableArrayList<Parcelable>("keys")
            val values: ArrayList<*>? = restoredState.getParcelableArrayList<Parcelable>("values")
            // Throws IllegalStateException if either list is missing or their sizes differ, e.g.
            // three keys and two values.
            check(keys != null && values != null && keys.size == values.size) {
                "Invalid bundle passed as restored state"
            }
            // Insertion order follows the saved order; keys=["a","b"], values=[1,2] gives {a=1,
            // b=2}.
            val state = LinkedHashMap<String, Any?>()
            for (i in 0 until keys.size) {
                // Each key is cast to String, so a non-string key throws ClassCastException.
                state[keys[i] as String] = values[i]
            }
            return SavedStateHandle(state)
        }

        @JvmStatic
        fun sendOpenCustomMessage(message: String) {
            val runnable = androidx.activity.f_2(24, message)
            val executor = AdUtils.executor
            // Only a RejectedExecutionException counts as a failed submit; any other exception
            // from execute reaches the caller.
            var submitted = false
            try {
                executor.execute(runnable)
                submitted = true
            } catch (e: RejectedExecutionException) {
            }
            // A rejected submit is logged rather than thrown, so the store-opening flow continues
            // either way.
            if (!submitted) {
                Logger.log(
                    (Logger.newEntry(20, 0, "Executing ADCSystem.sendOpenCustomMessage failed").text as StringBuilder).toString(),
                    0, 0, true
                )
            }
        }
    }

    @Throws(ReaderException::class)
    override fun parse(reader: JsonReader, scale: Float): Any {
        // Scales the JSON number and rounds to the nearest whole number, halves up; e.g. 10.3 at
        // scale 1.5 gives 15.45, which becomes 15.
        return Math.round(JsonUtils.valueFromObject(reader) * scale)
    }

    fun handleOpenStore(commandMessage: Message): Boolean {
        val responseJson = AdJsonObject()
        val commandArgs = commandMessage.payload
        // The product id is preferred; an empty product id falls back to the handle argument as
        // the URI.
        var target = commandArgs.getString("product_id")
        val sessionId = commandArgs.getString("ad_session_id")
        if (target == "") {
            target = commandArgs.getString("handle")
        }
        // The chosen string is parsed as a URI for a VIEW intent, so it may be a store link or any
        // other URI.
        val intent = Intent("android.intent.action.VIEW", Uri.parse(target))
        // Sent before the launch attempt, so the target is reported whether or not an activity
        // opens.
        sendOpenCustomMessage(target)
        // On success the reply goes out first, then the session is closed, finished, and sent an
        // MRAID event, in that order.
        if (AdUtils.startActivity(intent, false)) {
            com.bumptech.glide.f_2.s(responseJson, "success", true)
            commandMessage.reply(responseJson).send()
            closeAdSession(sessionId)
            finishAdSession(sessionId)
            sendMraidEvent(sessionId)
            return true
        }
        // On failure the user sees a short message and the ad session stays open.
        AdUtils.showMessage("Unable to open.")
        com.bumptech.glide.f_2.s(responseJson, "success", false)
        commandMessage.reply(responseJson).send()
        return false
    }

    override fun upperBound(type: FlexibleTypeMarker): SimpleType {
        return com.android.billingclient.api.b_2.A0(this, type)
    }

    fun isMarkedNullable(receiver: KotlinTypeMarker): Boolean {
        // Only simple types can answer true; flexible and other type markers always report false.
        return receiver is SimpleTypeMarker && isSimpleTypeMarkedNullable(receiver)
    }

    override fun isCapturedType(receiver: SimpleTypeMarker): Boolean {
        // A type that is not simple cannot be captured, so the null path yields false.
        val simpleType = asSimpleType(receiver)
        return (if (simpleType == null) null else asCapturedType(simpleType)) != null
    }

    override fun inspectSimpleType(type: SimpleTypeMarker) {
        com.android.billingclient.api.b_2.f0(this, type)
    }

    override fun isProjectionNotNull(type: CapturedTypeMarker): Boolean {
        return com.android.billingclient.api.b_2.d0(this, type)
    }

    fun makeNullable(type: KotlinTypeMarker): KotlinTypeMarker {
        val simpleType = asSimpleType(type)
        // Non-simple types, such as flexible ones, come back unchanged instead of made nullable.
        return if (simpleType != null) withNullability(simpleType, true) else type
    }

    override fun identicalArguments(first: SimpleTypeMarker, second: SimpleTypeMarker): Boolean {
        return com.android.billingclient.api.b_2.O(this, first, second)
    }

    override fun bindTypeConstructor(type: SimpleTypeMarker, constructor: TypeConstructorMarker) {
    }

    /** Writes the visibility bits of the view's private flags directly, keeping its other flags. */
    fun setTransitionVisibility(visibility: Int, view: View) {
        // The lookup runs once per process; the ready flag is raised even when the field is
        // missing.
        if (!viewFlagsFieldReady) {
            try {
                viewFlagsField = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField!!.isAccessible = true
            } catch (e: NoSuchFieldException) {
            }
            viewFlagsFieldReady = true
        }
        val field = viewFlagsField
        if (field != null) {
            try {
                // Bits set in 0xc are cleared and replaced by the visibility; flags 0x1F with
                // visibility 0x4 give 0x13 or 0x4, which is 0x17.
                val flags = field.getInt(view)
                viewFlagsField!!.setInt(view, visibility or (flags and 0xc.inv()))
            } catch (e: IllegalAccessException) {
            }
        }
    }

    override fun getNeighbors(current: Any?): Iterable<*> {
        // The current node must be a class descriptor; its direct supertypes are mapped lazily to
        // their classes to form the graph neighbors.
        val supertypes = (current as ClassDescriptor).getTypeConstructor().getSupertypes()
        val classes = SequenceUtils.map(CollectionUtils.asSequence(supertypes), SupertypeClassMapper.INSTANCE)
        return SequenceIterable(classes, 2)
    }

    /** Replaces the "_valueToSum" text with the number it contains, parsed in the app's locale. */
    fun updateParameters(parameters: Bundle) {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }
        try {
            // Only a string value is rewritten; when the key is absent, no sum is written and only
            // the marker is added.
            val valueToSum = parameters.getString("_valueToSum")
            if (valueToSum != null) {
                // Stays 0.0 when no number is found or parsing fails, so a sum entry always ends
                // up a double.
                var value = 0.0
                // Takes the first number-like run, with optional signs and dot or comma groups;
                // e.g. "Total 1,234.56 USD" yields "1,234.56".
                val matcher = Pattern.compile("[-+]*\\d+([.,]\\d+)*([.,]\\d+)?", 8).matcher(valueToSum)
                if (matcher.find()) {
                    val number = matcher.group(0)
                    var locale: Locale? = null
                    try {
                        // Any failure to read the configured locale is ignored and the default
                        // locale is used instead.
                        locale = com.facebook.k_2.a().resources.configuration.locale
                    } catch (e: Exception) {
                    }
                    try {
                        if (locale == null) {
                            locale = Locale.getDefault()
                        }
                        // Parsing follows locale rules; in an English locale "1,234.56" becomes
                        // 1234.56, while other locales may read the comma and dot differently.
                        value = NumberFormat.getNumberInstance(locale).parse(number).toDouble()
                    } catch (e: ParseException) {
                    }
                }
                // Writing a double under the same key replaces the original text.
                parameters.putDouble("_valueToSum", value)
            }
            // Added to every bundle that gets this far, even without a sum.
            parameters.putString("_is_fb_codeless", "1")
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(this, e)
        }
    }

    override fun getType(receiver: TypeProjection): UnwrappedType {
        // Returns the projection's type in unwrapped form.
        return receiver.getType().unwrap()
    }

    override fun asArgumentList(type: SimpleTypeMarker): TypeArgumentListMarker {
        return com.android.billingclient.api.b_2.h(this, type)
    }

    override fun lowerBoundIfFlexible(type: KotlinTypeMarker): SimpleTypeMarker {
        return com.android.billingclient.api.b_2.j0(this, type)
    }

    override fun asDefinitelyNotNullType(type: SimpleTypeMarker): DefinitelyNotNullType? {
        return com.android.billingclient.api.b_2.j(this, type)
    }

    override fun isNullableType(type: KotlinTypeMarker): Boolean {
        return com.android.billingclient.api.b_2.Z(this, type)
    }

    override fun hasRecursiveBounds(parameter: TypeParameterMarker, constructor: TypeConstructorMarker): Boolean {
        return com.android.billingclient.api.b_2.N(this, parameter, constructor)
    }

    override fun argumentsCount(type: KotlinTypeMarker): Int {
        return com.android.billingclient.api.b_2.f(this, type)
    }

    override fun supertypes(constructor: TypeConstructorMarker): Collection<*> {
        return com.android.billingclient.api.b_2.x0(this, constructor)
    }

    override fun isDenotable(constructor: TypeConstructorMarker): Boolean {
        return com.android.billingclient.api.b_2.S(this, constructor)
    }

    override fun elapsedRealtime(): Long {
        // Time since boot, counting deep sleep; unlike getCurrentTimeMs it is not changed when the
        // wall clock is set.
        return SystemClock.elapsedRealtime()
    }

    override fun isIntersection(constructor: TypeConstructorMarker): Boolean {
        return com.android.billingclient.api.b_2.a0(this, constructor)
    }

    override fun isUninferredParameter(type: UnwrappedType): Boolean {
        return com.android.billingclient.api.b_2.M(this, type)
    }

    override fun original(type: DefinitelyNotNullTypeMarker): SimpleType {
        return com.android.billingclient.api.b_2.m0(this, type)
    }

    override fun lowerBound(type: FlexibleTypeMarker): SimpleType {
        return com.android.billingclient.api.b_2.i0(this, type)
    }

    override fun isSimpleTypeMarkedNullable(type: SimpleTypeMarker): Boolean {
        return com.android.billingclient.api.b_2.Y(this, type)
    }

    override fun isClassType(receiver: SimpleTypeMarker): Boolean {
        // A type is a class type when its constructor is one; the argument type is not considered.
        return isClassTypeConstructor(typeConstructor(receiver))
    }

    override fun lowerType(type: CapturedTypeMarker): UnwrappedType {
        return com.android.billingclient.api.b_2.k0(this, type)
    }

    override fun asTypeArgument(type: KotlinTypeMarker): TypeProjectionImpl {
        return com.android.billingclient.api.b_2.n(this, type)
    }

    override fun makeNotNullable(type: KotlinTypeMarker): KotlinTypeMarker {
        return com.android.billingclient.api.b_2.D0(this, type)
    }

    override fun accept(value: Any?) {
        // The value must be a SessionInfo or a ClassCastException is thrown; it replaces the
        // current session in the shared state.
        val sessionInfo = value as SessionInfo
        SessionState.getInstance().current = sessionInfo
    }

    override fun isDefinitelyNotNullType(receiver: KotlinTypeMarker): Boolean {
        val simpleType = asSimpleType(receiver)
        // Only simple types can be definitely-not-null; other markers report false.
        return (if (simpleType == null) null else asDefinitelyNotNullType(simpleType)) != null
    }

    override fun getParameterVariance(parameter: TypeParameterMarker): Int {
        return com.android.billingclient.api.b_2.J(this, parameter)
    }

    override fun normalizeSimpleType(type: SimpleTypeMarker): SimpleType {
        return com.android.billingclient.api.b_2.o(this, type)
    }

    override fun getArgument(type: SimpleTypeMarker, index: Int): TypeProjection {
        return com.android.billingclient.api.b_2.A(this, type, index)
    }

    override fun capturedTypeConstructor(type: CapturedTypeMarker): CapturedTypeConstructorMarker {
        return com.android.billingclient.api.b_2.p(this, type)
    }

    override fun areEqualTypeConstructors(first: TypeConstructorMarker, second: TypeConstructorMarker): Boolean {
        return com.android.billingclient.api.b_2.e(this, first, second)
    }

    override fun captureStatus(type: CapturedTypeMarker): CaptureStatus {
        return com.android.billingclient.api.b_2.z0(this, type)
    }

    override fun typeConstructorOf(receiver: KotlinTypeMarker): TypeConstructorMarker {
        val simpleType: SimpleTypeMarker? = asSimpleType(receiver)
        // Simple types give their own constructor; for any other type the lower bound of the
        // flexible form is used.
        return typeConstructor(simpleType ?: lowerBoundIfFlexible(receiver))
    }

    override fun getTypeArgument(type: KotlinTypeMarker, index: Int): TypeProjection {
        return com.android.billingclient.api.b_2.z(this, type, index)
    }

    override fun inspectFlexibleType(receiver: KotlinTypeMarker) {
        // Only flexible types are inspected; any other marker is ignored without error.
        val flexibleType = asFlexibleType(receiver)
        if (flexibleType != null) {
            inspectDynamicType(flexibleType)
        }
    }

    override fun isErrorType(type: KotlinTypeMarker): Boolean {
        return com.android.billingclient.api.b_2.b0(this, type)
    }

    override fun asSimpleType(type: KotlinTypeMarker): SimpleType? {
        return com.android.billingclient.api.b_2.m(this, type)
    }

    override fun inspectSimpleTypeArguments(type: SimpleTypeMarker) {
        com.android.billingclient.api.b_2.e0(this, type)
    }

    override fun getCurrentTimeMs(): Long {
        // Wall-clock time, which can jump when the device clock changes.
        return System.currentTimeMillis()
    }

    override fun withNullability(type: SimpleTypeMarker, nullable: Boolean): SimpleType {
        return com.android.billingclient.api.b_2.C0(this, type, nullable)
    }

    override fun isOldCapturedType(receiver: CapturedTypeMarker): Boolean {
        // True only for instances of the CapturedType class; other captured-type markers report
        // false.
        return receiver is CapturedType
    }

    override fun isPrimitiveType(type: SimpleTypeMarker): Boolean {
        return com.android.billingclient.api.b_2.U(this, type)
    }

    override fun isIntegerLiteralTypeConstructor(constructor: TypeConstructorMarker): Boolean {
        return com.android.billingclient.api.b_2.R(this, constructor)
    }

    override fun ContentDrawScope.drawIndication() {
        (this as LayoutNodeDrawScope).drawContent()
    }

    override fun getProjectionVariance(receiver: TypeProjection): Int {
        // The projection kind is converted to the Int variance code that callers expect.
        val projectionKind = receiver.getProjectionKind()
        return VarianceConverter.convertVariance(projectionKind)
    }

    override fun getParameter(constructor: TypeConstructorMarker, index: Int): TypeParameterMarker {
        return com.android.billingclient.api.b_2.C(this, constructor, index)
    }

    override fun createFlexibleType(lowerBound: SimpleTypeMarker, upperBound: SimpleTypeMarker): UnwrappedType {
        return com.android.billingclient.api.b_2.u(this, lowerBound, upperBound)
    }

    override fun parametersCount(constructor: TypeConstructorMarker): Int {
        return com.android.billingclient.api.b_2.n0(this, constructor)
    }

    override fun isIntegerLiteralType(receiver: SimpleTypeMarker): Boolean {
        // Decided by the constructor alone, as in isClassType.
        return isIntegerLiteralTypeConstructor(typeConstructor(receiver))
    }

    override fun argumentListSize(arguments: TypeArgumentListMarker): Int {
        return com.android.billingclient.api.b_2.v0(this, arguments)
    }

    override fun upperBoundIfFlexible(type: KotlinTypeMarker): SimpleTypeMarker {
        return com.android.billingclient.api.b_2.B0(this, type)
    }

    override fun isStarProjection(receiver: TypeProjection): Boolean {
        // Answered by the projection itself.
        return receiver.isStarProjection()
    }

    fun registerSystemCommands() {
        // All fifteen names share this bridge, each with a distinct index from 0 to 14; a new
        // command needs its own name and index.
        com.facebook.appevents.h_2.c("System.open_store", CommandAction(this, 6))
        com.facebook.appevents.h_2.c("System.telephone", CommandAction(this, 7))
        com.facebook.appevents.h_2.c("System.sms", CommandAction(this, 8))
        com.facebook.appevents.h_2.c("System.vibrate", CommandAction(this, 9))
        com.facebook.appevents.h_2.c("System.open_browser", CommandAction(this, 10))
        com.facebook.appevents.h_2.c("System.mail", CommandAction(this, 11))
        com.facebook.appevents.h_2.c("System.launch_app", CommandAction(this, 12))
        com.facebook.appevents.h_2.c("System.create_calendar_event", CommandAction(this, 13))
        com.facebook.appevents.h_2.c("System.social_post", CommandAction(this, 14))
        com.facebook.appevents.h_2.c("System.make_in_app_purchase", CommandAction(this, 0))
        com.facebook.appevents.h_2.c("System.close", CommandAction(this, 1))
        com.facebook.appevents.h_2.c("System.expand", CommandAction(this, 2))
        com.facebook.appevents.h_2.c("System.use_custom_close", CommandAction(this, 3))
        com.facebook.appevents.h_2.c("System.set_orientation_properties", CommandAction(this, 4))
        com.facebook.appevents.h_2.c("System.click_override", CommandAction(this, 5))
    }

    override fun isAnyConstructor(constructor: TypeConstructorMarker): Boolean {
        return com.android.billingclient.api.b_2.X(this, constructor)
    }

    fun finishAdSession(adSessionId: String) {
        // Same two-registry order as closeAdSession, but a listener is only told of the finish
        // when the session's notifiesFinish is set.
        val adSessionManager = com.facebook.appevents.h_2.g().k()
        val adSessionNode = (adSessionManager.c as ConcurrentHashMap<*, *>)[adSessionId] as Interstitial?
        if (adSessionNode != null) {
            val nodeChannel = adSessionNode.listener
            // An interstitial with notifiesFinish unset does not end the search; the same id is
            // then tried among AdViews.
            if (nodeChannel != null && adSessionNode.notifiesFinish) {
                nodeChannel.onFinished(adSessionNode)
                return
            }
        }

        val adSessionCompat = (adSessionManager.f as Map<*, *>)[adSessionId] as AdView?
        val adSessionCompatChannel = adSessionCompat?.getListener()

        // The AdView also needs a listener and notifiesFinish set; otherwise the finish is dropped
        // silently.
        if (adSessionCompat != null && adSessionCompatChannel != null && adSessionCompat.notifiesFinish) {
            adSessionCompatChannel.onFinished()
        }
    }

    override fun getListArgument(arguments: TypeArgumentListMarker, index: Int): TypeProjection {
        return com.android.billingclient.api.b_2.y(this, arguments, index)
    }

    fun inspectDynamicType(type: FlexibleTypeMarker) {
        com.android.billingclient.api.b_2.k(this, type)
    }

    override fun asFlexibleType(type: KotlinTypeMarker): FlexibleType? {
        return com.android.billingclient.api.b_2.l(this, type)
    }

    override fun asCapturedType(type: SimpleTypeMarker): CapturedTypeMarker? {
        return com.android.billingclient.api.b_2.i(this, type)
    }

    override fun typeConstructor(type: SimpleTypeMarker): TypeConstructor {
        return com.android.billingclient.api.b_2.y0(this, type)
    }

    override fun isClassTypeConstructor(constructor: TypeConstructorMarker): Boolean {
        return com.android.billingclient.api.b_2.W(this, constructor)
    }

    fun configure(config: EncoderConfig) {
        val batchedLogRequestEncoder = BatchedLogRequestEncoder.INSTANCE
        // The config must be a JsonEncoderBuilder, or the cast throws ClassCastException.
        val builder = config as JsonEncoderBuilder
        // Each of the six encoders is registered for both the library type and its Data type,
        // twelve registrations in all, so either form encodes the same way.
        builder.registerEncoder(BatchedLogRequest::class.java, batchedLogRequestEncoder)
        builder.registerEncoder(BatchedLogRequestData::class.java, batchedLogRequestEncoder)
        val logRequestEncoder = LogRequestEncoder.INSTANCE
        builder.registerEncoder(LogRequest::class.java, logRequestEncoder)
        builder.registerEncoder(LogRequestData::class.java, logRequestEncoder)
        val clientInfoEncoder = ClientInfoEncoder.INSTANCE
        builder.registerEncoder(ClientInfo::class.java, clientInfoEncoder)
        builder.registerEncoder(ClientInfoData::class.java, clientInfoEncoder)
        val androidClientInfoEncoder = AndroidClientInfoEncoder.INSTANCE
        builder.registerEncoder(AndroidClientInfo::class.java, androidClientInfoEncoder)
        builder.registerEncoder(AndroidClientInfoData::class.java, androidClientInfoEncoder)
        val logEventEncoder = LogEventEncoder.INSTANCE
        builder.registerEncoder(LogEvent::class.java, logEventEncoder)
        builder.registerEncoder(LogEventData::class.java, logEventEncoder)
        val networkConnectionInfoEncoder = NetworkConnectionInfoEncoder.INSTANCE
        builder.registerEncoder(NetworkConnectionInfo::class.java, networkConnectionInfoEncoder)
        builder.registerEncoder(NetworkConnectionInfoData::class.java, networkConnectionInfoEncoder)
    }

    override fun intersectTypes(types: ArrayList<*>): UnwrappedType {
        return com.android.billingclient.api.b_2.P(this, types)
    }

    override fun possibleIntegerTypes(type: SimpleTypeMarker): Collection<*> {
        return com.android.billingclient.api.b_2.o0(this, type)
    }

    override fun isNothingConstructor(constructor: TypeConstructorMarker): Boolean {
        return com.android.billingclient.api.b_2.T(this, constructor)
    }

    override fun projection(constructor: CapturedTypeConstructor): TypeProjection {
        return com.android.billingclient.api.b_2.p0(this, constructor)
    }

    override fun asUnwrappedType(type: KotlinTypeMarker): UnwrappedType {
        return com.android.billingclient.api.b_2.l0(this, type)
    }

    override fun isCommonFinalClassConstructor(constructor: TypeConstructorMarker): Boolean {
        return com.android.billingclient.api.b_2.Q(this, constructor)
    }
}
