/*
 * Wraps one untyped value together with an integer kind and implements many unrelated callback,
 * loader and factory interfaces on top of that pair, with most methods casting value to the type
 * they expect. The constructors choose the kind, and the kind-only constructor fills value through
 * initialValue, so a caller must build the wrapper with the constructor that matches the methods
 * it will call. build, onAdLoaded and toString branch on kind; the other methods assume value
 * already has the right type and throw a ClassCastException if it does not. The bundle readers
 * layer typed and localized getters over getString, while enhance and enhancePlain recurse into
 * each other across type arguments, counting qualifier indexes as they go.
 */
package app.compat

import adcache.AdCache
import adformats.PrimaryAd
import adkinds.SecondaryAd
import adloading.AdConfig
import adloading.LoadCallback
import analytics.BundleEventListener
import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import android.os.BaseBundle
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import annotations.AnnotationSet
import annotations.MergedAnnotations
import arrays.ArrayLists
import builtins.BuiltinsLookup
import bytes.ByteChunk
import bytes.RopeChunk
import caching.CachedLoader
import checks.Overflow
import collectionmapping.CollectionKinds
import collections.Lists
import collections.Sizes
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.firebase.components.ComponentDiscoveryService
import com.vungle.ads.f0_2
import com.vungle.ads.u_2
import com.vungle.ads.v2_2
import com.vungle.mediation.VungleInterstitialAdapter
import defaults.Defaults
import descriptors.ClassSymbol
import descriptors.Classifier
import descriptors.TypeParam
import dismissal.DismissType
import endpoints.Endpoint
import enhanced.EnhancedTypes
import enhancement.EnhancementAnnotations
import enhancement.Mutability
import enhancement.NotNullWrapper
import enhancement.Nullability
import enhancement.PlainTypeResult
import enhancement.Qualifiers
import enhancement.Tagged
import enhancement.TypeResult
import enums.EnumIndex
import errortypes.ErrorTypes
import functions.Transform
import handlers.DismissHandler
import headers.HeaderListBuilder
import ids.IdentifierInfo
import inapp.AnalyticsBridge
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Field
import java.nio.channels.FileChannel
import java.util.Arrays
import java.util.Collections
import java.util.Comparator
import java.util.MissingFormatArgumentException
import java.util.Stack
import java.util.concurrent.TimeUnit
import lambdas.IndexFunction
import listeners.EmitterListener
import logging.AnalyticsLogger
import mapping.CollectionMapping
import modules.ModuleSettings
import naming.DescriptorNames
import names.QualifiedName
import nativeads.NativeAdBridge
import org.chromium.net.c_2
import org.json.JSONArray
import org.json.JSONException
import pool.ConnectionPoolCore
import projections.Projections
import rawtypes.RawRangeType
import requests.LoadRequest
import scheduling.Scheduler
import schemes.SchemeNames
import sessions.SessionHost
import settings.EnhancementState
import setup.DefaultsKey
import shared.PortProvider
import shared.TypeBounds
import sources.EmitterSource
import streams.Emitter
import text.StringAppender
import timing.FinishListener
import typefactory.TypeFactory
import types.BaseType
import types.PlainType
import types.Projection
import types.RangeType
import types.ResolvedType
import types.TypeArgument
import types.TypeUtils
import kotlin.math.max
import kotlin.math.min

/**
 * value holds the object the chosen behaviour works on and kind records which constructor set it;
 * both are public mutable fields, so changing either one later changes which branch the
 * kind-checking methods take.
 */
class TaggedWrapper(
    @JvmField var value: Any?,
    @JvmField var kind: Int,
) : LoaderFactory, UriFetcherFactory, PAGNativeAdInteractionListener, BundleEventListener,
    SuccessContinuation<Any?, Boolean>, FinishListener, EmitterSource, LoadCallback, u_2, PortProvider,
    Transform, c_2 {

    /**
     * Kind 10, holding the ComponentDiscoveryService class object as value.
     */
    constructor() : this(ComponentDiscoveryService::class.java, 10)

    /**
     * value comes from initialValue: kind 26 starts with an empty stack for balance, kind 28 with
     * a pool in minutes, and kinds not listed there get a fresh ModelCache.
     */
    constructor(kind: Int) : this(initialValue(kind), kind)

    /**
     * The bundle is copied under kind 16, so later changes to the caller's bundle do not reach
     * getString and the readers built on it.
     */
    constructor(bundle: Bundle) : this(Bundle(bundle), 16)

    constructor(behavior: SwipeDismissBehavior<*>) : this(null, 9) {
        // Each number is clamped into 0..1 before it is assigned, so 0.1 and 0.6 pass through
        // unchanged; the wrapper itself keeps a null value.
        behavior.g = min(max(0.0f, 0.1f), 1.0f)
        behavior.h = min(max(0.0f, 0.6f), 1.0f)
        behavior.e = 0
    }

    constructor(adapter: VungleInterstitialAdapter) : this(adapter, 21)

    constructor(endpoint: Endpoint) : this(endpoint, 22)

    /**
     * The header entries are copied into a String array sized to the list, which toString for kind
     * 23 reads back as alternating names and values.
     */
    constructor(builder: HeaderListBuilder) : this(
        builder.entries.let { it.toArray(arrayOfNulls<String>(it.size)) },
        23
    )

    /**
     * The kind argument is not used; this delegates to the one-argument form, so kind is set to
     * 23.
     */
    constructor(builder: HeaderListBuilder, kind: Int) : this(builder)

    constructor(pool: ConnectionPoolCore) : this(pool, 28)

    /**
     * The argument is discarded; kind 17 maps to a null value in initialValue.
     */
    constructor(ignored: Any?) : this(17)

    constructor(field: Field) : this(field, 18)

    /**
     * Builds the pool on the shared scheduler with the given unit rather than the minutes that
     * initialValue uses for kind 28.
     */
    constructor(unit: TimeUnit) : this(ConnectionPoolCore(Scheduler.shared, unit), 28)

    constructor(settings: ModuleSettings) : this(settings, 27)

    /**
     * The key only selects this overload; value is set to the shared Defaults instance.
     */
    constructor(key: DefaultsKey) : this(Defaults.shared, 25)

    /**
     * Kind 26 gives an empty ByteChunk stack, which is the state balance works on.
     */
    constructor(marker: AccessMarker) : this(26)

    override fun subscribe(emitter: Emitter) {
        val bridge = value as AnalyticsBridge
        // Registers under the "fiam" name and stores the returned handle on the bridge,
        // overwriting any handle kept there before.
        bridge.handle = bridge.connector.register("fiam", EmitterListener(emitter, 12))
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(o: Any?): Any? {
        // Sorts the given list in place with the comparator held in value and returns that same
        // list object.
        val list = o as MutableList<Any?>
        Collections.sort(list, value as Comparator<Any?>)
        return list
    }

    override fun defaultPort(): Int {
        val scheme = (value as Endpoint).scheme
        // Ordinal 0 maps to 443 and ordinal 1 to 80; any other scheme ordinal reaches the
        // AssertionError, so a new scheme needs its own branch here.
        val ordinal = EnumIndex.ordinal(scheme)
        val port: Int
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw AssertionError(SchemeNames.describe(scheme) + " not handled")
            }
            port = 80
        } else {
            port = 443
        }
        return port
    }

    @Throws(IOException::class)
    override fun c(): FileChannel {
        // A statSize of -1 means the descriptor is not a regular file; it is closed before the
        // throw so the caller has nothing left to release.
        if ((value as ParcelFileDescriptor).statSize == -1L) {
            (value as ParcelFileDescriptor).close()
            throw IllegalArgumentException("Not a file: " + (value as ParcelFileDescriptor))
        }
        // AutoCloseInputStream ties the descriptor's lifetime to the stream that the returned
        // channel comes from.
        return ParcelFileDescriptor.AutoCloseInputStream(value as ParcelFileDescriptor).channel
    }

    /**
     * Every bundle is forwarded to the logger under origin "clx" and event name "_ae".
     */
    override fun onEvent(bundle: Bundle) {
        (value as AnalyticsLogger).logEvent("clx", "_ae", bundle)
    }

    fun buildIdentifier(): IdentifierInfo {
        // A null value yields the suffix " identifier" and so the message "Missing required
        // properties: identifier"; any non-null string is wrapped as is.
        val missing = if (value as String? == null) " identifier" else ""
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        return IdentifierInfo(value as String?)
    }

    override fun createFetcher(uri: Uri): com.bumptech.glide.load.data.e_2 {
        // The fetcher is built from the ContentResolver held in value, together with the uri and a
        // fixed 0.
        return com.bumptech.glide.load.data.a_2(value as ContentResolver, uri, 0)
    }

    // Merges the chunk into the stack so that each entry stays within its depth's length bounds.
    @Suppress("UNCHECKED_CAST")
    fun balance(chunk: ByteChunk) {
        // Balanced chunks are pushed or merged into the stack; unbalanced chunks must be RopeChunk
        // and are split recursively, so only balanced pieces ever land on the stack.
        val stack = value as Stack<ByteChunk>
        if (chunk.isBalanced()) {
            val size = chunk.size()
            val lengths = RopeChunk.depthLengths
            // For a missing size binarySearch returns -(insertion point) - 1; the increment and
            // negation turn that into insertion point - 1, e.g. -5 becomes 3, the last table entry
            // below the size.
            var index = Arrays.binarySearch(lengths, size)
            if (index < 0) {
                index++
                index = -index - 1
            }
            // If the top entry is shorter than the next depth length above the chunk's size, it is
            // merged with the chunk instead of the chunk being pushed on its own.
            val nextLength = lengths[index + 1]
            if (!stack.isEmpty() && stack.peek().size() < nextLength) {
                val depthLength = lengths[index]
                var left: ByteChunk = stack.pop()
                // Every further entry shorter than lengths[index] is popped and put on the left,
                // so earlier bytes stay in front and byte order is preserved.
                while (!stack.isEmpty() && stack.peek().size() < depthLength) {
                    val popped = stack.pop()
                    left = RopeChunk(popped, left)
                }
                var rope = RopeChunk(left, chunk)
                while (!stack.isEmpty()) {
                    val depthLengths = RopeChunk.depthLengths
                    // Each pass recomputes the depth for the rope's current total length; the
                    // extra increment moves to the next table entry, and merging stops once the
                    // top entry reaches that limit.
                    var depth = Arrays.binarySearch(depthLengths, rope.totalLength)
                    if (depth < 0) {
                        depth++
                        depth = -depth - 1
                    }
                    depth++
                    val limit = depthLengths[depth]
                    if (stack.peek().size() >= limit) {
                        break
                    }
                    val popped = stack.pop()
                    rope = RopeChunk(popped, rope)
                }
                stack.push(rope)
                return
            }
            // The stack is empty or its top is already long enough, so the chunk is pushed without
            // merging.
            stack.push(chunk)
        } else {
            if (chunk !is RopeChunk) {
                val typeName = chunk.javaClass.toString()
                // 49 is the length of the fixed message prefix, so the builder starts with room
                // for the whole message.
                val capacity = typeName.length + 49
                val message = StringAppender.append(
                    StringBuilder(capacity),
                    "Has a new type of ByteString been created? Found ",
                    typeName
                )
                throw IllegalArgumentException(message)
            }
            // The left half is balanced before the right so the stack receives the pieces in their
            // original order.
            balance(chunk.left)
            balance(chunk.right)
        }
    }

    // position: 1 = lower bound, 2 = upper bound, 3 = inflexible type
    fun enhancePlain(
        type: PlainType,
        qualifiersAt: IndexFunction,
        index: Int,
        position: Int,
        isRaw: Boolean,
        keepRawArguments: Boolean,
    ): PlainTypeResult {
        // An inflexible type with no arguments uses a single qualifier index and is returned
        // unchanged.
        if (position == 3 && type.arguments().isEmpty()) {
            return PlainTypeResult(type, 1, false)
        }
        // Without a classifier the type is likewise left unchanged with size 1.
        val classifier: Classifier = type.shape().classifier() ?: return PlainTypeResult(type, 1, false)
        // The qualifiers at index apply to this type itself; its arguments read theirs from index
        // + 1 onward.
        val qualifiers = qualifiersAt.invoke(index) as Qualifiers
        val nullabilityMarker = EnhancementAnnotations.nullability
        // Mutability changes only on a range bound: a read-only qualifier swaps a mutable
        // collection class for its read-only counterpart on the lower bound, a mutable qualifier
        // swaps a read-only class for its mutable one on the upper bound, and every other case
        // keeps the classifier with no annotations.
        val mutabilityResult: Tagged = if (position == 3) {
            Tagged(classifier, null)
        } else if (classifier !is ClassSymbol) {
            Tagged(classifier, null)
        } else run {
            when (qualifiers.mutability) {
                Mutability.READ_ONLY -> if (position == 1) {
                    if (CollectionKinds.isMutable(classifier)) {
                        val name = DescriptorNames.nameOf(classifier)
                        val readOnly = CollectionMapping.mutableToReadOnly.get(name) as QualifiedName?
                            ?: throw IllegalArgumentException("Given class $classifier is not a mutable collection")
                        val readOnlyClass = BuiltinsLookup.builtinsFor(classifier).classByName(readOnly)
                        return@run Tagged(readOnlyClass, EnhancementAnnotations.mutability)
                    }
                }
                Mutability.MUTABLE -> if (position == 2) {
                    val tag = CollectionMapping.tag
                    val name = DescriptorNames.nameOf(classifier)
                    if ((CollectionMapping.readOnlyToMutable as Map<*, *>).containsKey(name)) {
                        val mutableClass = CollectionKinds.toMutable(classifier)
                        return@run Tagged(mutableClass, EnhancementAnnotations.mutability)
                    }
                }
                else -> {}
            }
            Tagged(classifier, null)
        }
        val enhancedClassifier = mutabilityResult.value as Classifier
        val shape = enhancedClassifier.shape()
        var nextIndex = index + 1
        val mutabilityAnnotations = mutabilityResult.annotations
        // changed starts as true only when the mutability step swapped the classifier.
        var changed = mutabilityAnnotations != null
        val arguments: List<Any?>
        // When raw arguments are kept, nextIndex still advances by their count, so later siblings
        // read from the same indexes as if the arguments had been enhanced.
        if (keepRawArguments && isRaw) {
            nextIndex = type.arguments().size + nextIndex
            arguments = type.arguments()
        } else {
            val iterable = type.arguments() as Iterable<Any?>
            val enhanced = ArrayList<Any?>(Sizes.sizeOr(iterable, 10))
            var i = 0
            for (item in iterable) {
                val next = i + 1
                // i counts arguments; a negative value can only come from an overflowed counter.
                if (i < 0) {
                    Overflow.indexOverflow()
                    throw NullPointerException()
                }
                val argument = item as TypeArgument
                val projection: Projection
                // A star argument uses exactly one index; a NOT_NULL qualifier outside raw types
                // makes its type non-nullable, and otherwise it becomes a star projection over the
                // matching parameter.
                if (argument.isStar()) {
                    val argumentQualifiers = qualifiersAt.invoke(nextIndex) as Qualifiers
                    nextIndex++
                    if (argumentQualifiers.nullability == Nullability.NOT_NULL && !isRaw) {
                        val resolved = argument.type.unwrap()
                        val notNull = TypeUtils.makeNotNullable(resolved)
                        val projectionKind = argument.projectionKind()
                        projection = Projections.create(notNull, projectionKind, shape.parameters[i] as TypeParam)
                    } else {
                        projection = TypeUtils.starProjection(enhancedClassifier.shape().parameters[i] as TypeParam)
                    }
                } else {
                    // Other arguments recurse through enhance, and result.size lets nextIndex skip
                    // their whole subtree: for a type whose one argument is List<String>, the
                    // outer type uses index, List index + 1, String index + 2, giving a size of 3.
                    val result = enhance(argument.type.unwrap(), qualifiersAt, nextIndex, keepRawArguments)
                    changed = changed || result.changed
                    nextIndex += result.size
                    val enhancedType = result.enhancedType()
                    val projectionKind = argument.projectionKind()
                    projection = Projections.create(enhancedType, projectionKind, shape.parameters[i] as TypeParam)
                }
                enhanced.add(projection)
                i = next
            }
            arguments = enhanced
        }
        // Inflexible types keep their own nullability; bounds take NULLABLE or NOT_NULL from the
        // qualifiers and record the annotation, while other values keep the declared nullability.
        val nullabilityResult: Tagged = if (position == 3) {
            Tagged(type.isMarkedNullable(), null)
        } else {
            when (qualifiers.nullability) {
                Nullability.NULLABLE -> Tagged(true, EnhancementAnnotations.nullability)
                Nullability.NOT_NULL -> Tagged(false, EnhancementAnnotations.nullability)
                else -> Tagged(type.isMarkedNullable(), null)
            }
        }
        val markedNullable = nullabilityResult.value as Boolean
        val nullabilityAnnotations = nullabilityResult.annotations
        // size is the number of qualifier indexes used by this type and all of its arguments.
        val size = nextIndex - index
        // With no mutability, argument or nullability change, the original instance comes back
        // with changed false.
        if (!changed && nullabilityAnnotations == null) {
            return PlainTypeResult(type, size, false)
        }
        // Null entries are dropped; a single remaining set is used directly and several are
        // merged.
        val annotationList = ArrayLists.nonNull(
            arrayOf<AnnotationSet?>(type.annotations, mutabilityAnnotations, nullabilityAnnotations)
        )
        val count = annotationList.size
        if (count == 0) {
            throw IllegalStateException("At least one Annotations object expected")
        }
        val enhancedType = TypeFactory.plain(
            if (count != 1) MergedAnnotations(Lists.toList(annotationList), 1) else Lists.single(annotationList) as AnnotationSet,
            shape,
            arguments,
            markedNullable,
            null
        )
        var result: ResolvedType = enhancedType
        // value must hold an EnhancementState at this point, or the cast throws; a
        // definitely-not-null qualifier wraps the rebuilt type.
        if (qualifiers.definitelyNotNull) {
            value as EnhancementState
            result = NotNullWrapper(enhancedType)
        }
        // A nullability change made only for warnings keeps the original type and wraps it
        // together with the result.
        val finalType = if (nullabilityAnnotations != null && qualifiers.forWarning) {
            EnhancedTypes.wrap(type, result)
        } else {
            result
        }
        return PlainTypeResult(finalType as PlainType, size, true)
    }

    fun enhance(type: ResolvedType, qualifiersAt: IndexFunction, index: Int, keepRawArguments: Boolean): TypeResult {
        val isError = ErrorTypes.isError(type)
        var changed = false
        // Error types are returned unchanged and count as one index.
        if (isError) {
            return TypeResult(type, 1, false)
        }
        val result: TypeResult
        if (type is RangeType) {
            val isRaw = type is RawRangeType
            // Both bounds read from the same starting index, so the range's size is taken from the
            // lower bound alone.
            val lower = enhancePlain(type.lowerBound, qualifiersAt, index, 1, isRaw, keepRawArguments)
            val upper = enhancePlain(type.upperBound, qualifiersAt, index, 2, isRaw, keepRawArguments)
            if (lower.changed || upper.changed) {
                changed = true
            }
            val upperType = upper.plainType
            val upperEnhancement = EnhancedTypes.enhancementOf(upperType)
            val lowerType = lower.plainType
            var lowerEnhancement = EnhancedTypes.enhancementOf(lowerType)
            val enhancement: BaseType?
            if (lowerEnhancement == null) {
                if (upperEnhancement == null) {
                    enhancement = null
                } else {
                    lowerEnhancement = upperEnhancement
                    enhancement = if (upperEnhancement == null) {
                        lowerEnhancement
                    } else {
                        TypeFactory.range(TypeBounds.lowerOf(lowerEnhancement), TypeBounds.upperOf(upperEnhancement))
                    }
                }
            } else {
                enhancement = if (upperEnhancement == null) {
                    lowerEnhancement
                } else {
                    TypeFactory.range(TypeBounds.lowerOf(lowerEnhancement), TypeBounds.upperOf(upperEnhancement))
                }
            }
            // The range is rebuilt only when a bound changed, in raw form for raw types; otherwise
            // the input instance is returned.
            val enhancedType = if (changed) {
                EnhancedTypes.wrap(
                    if (isRaw) RawRangeType(lowerType, upperType) else TypeFactory.range(lowerType, upperType),
                    enhancement
                )
            } else {
                type
            }
            result = TypeResult(enhancedType, lower.size, changed)
        } else {
            // Anything that is neither a range type nor a plain type is rejected with an
            // exception.
            if (type !is PlainType) {
                throw androidx.fragment.app.z_2(15)
            }
            result = enhancePlain(type, qualifiersAt, index, 3, false, keepRawArguments)
        }
        return result
    }

    fun getBoolean(key: String): Boolean {
        val text = getString(key)
        // Accepts "1" or "true" in any letter case; a missing key gives null, which parseBoolean
        // reads as false.
        return "1" == text || java.lang.Boolean.parseBoolean(text)
    }

    fun getInteger(key: String): Int? {
        val text = getString(key)
        // Missing or empty text gives null, and so does text that is not an integer, such as
        // "1.5".
        if (!TextUtils.isEmpty(text)) {
            try {
                return Integer.parseInt(text)
            } catch (e: NumberFormatException) {
                stripPrefix(key)
                return null
            }
        }
        return null
    }

    fun getJSONArray(key: String): JSONArray? {
        val text = getString(key)
        // Text that does not parse as a JSON array yields null instead of an exception.
        if (!TextUtils.isEmpty(text)) {
            try {
                return JSONArray(text)
            } catch (e: JSONException) {
                stripPrefix(key)
                return null
            }
        }
        return null
    }

    fun getLocalizedString(packageName: String, resources: Resources, key: String): String? {
        val text = getString(key)
        // A literal value stored under the key takes precedence over the localization keys.
        if (!TextUtils.isEmpty(text)) {
            return text
        }
        // Otherwise key + "_loc_key" names a string resource in packageName, and key + "_loc_args"
        // may hold its format arguments as a JSON array.
        val locKey = getString(key + "_loc_key")
        val empty = TextUtils.isEmpty(locKey)
        var result: String? = null
        if (!empty) {
            val identifier = resources.getIdentifier(locKey, "string", packageName)
            // getIdentifier returns 0 when no such resource exists, which leaves the result null.
            if (identifier == 0) {
                stripPrefix(key + "_loc_key")
            } else {
                val array = getJSONArray(key + "_loc_args")
                val args: Array<String?>?
                if (array == null) {
                    args = null
                } else {
                    val length = array.length()
                    args = arrayOfNulls(length)
                    for (i in 0 until length) {
                        // optString renders each array element as text, so any JSON value can be
                        // passed as a format argument.
                        args[i] = array.optString(i)
                    }
                }
                if (args == null) {
                    result = resources.getString(identifier)
                } else {
                    // If the format needs more arguments than were supplied, the exception is
                    // absorbed and null is returned.
                    try {
                        result = resources.getString(identifier, *args)
                    } catch (e: MissingFormatArgumentException) {
                        stripPrefix(key)
                        Arrays.toString(args)
                    }
                }
            }
        }
        return result
    }

    // Falls back to the "gcm.notification." spelling of a "gcm.n." key.
    fun getString(key: String): String? {
        var lookupKey = key
        val bundle: BaseBundle = value as Bundle
        // For example, when "gcm.n.title" is absent, "gcm.notification.title" is read instead, but
        // only if that key exists; otherwise the original key is read and yields null.
        if (!bundle.containsKey(lookupKey) && lookupKey.startsWith("gcm.n.")) {
            val alternate = if (!lookupKey.startsWith("gcm.n.")) {
                lookupKey
            } else {
                lookupKey.replace("gcm.n.", "gcm.notification.")
            }
            if ((value as Bundle).containsKey(alternate)) {
                lookupKey = alternate
            }
        }
        return bundle.getString(lookupKey)
    }

    override fun onAdClicked() {
        val bridge = value as NativeAdBridge
        // The click is dropped while no ad callback is set.
        if (bridge.adCallback != null) {
            bridge.adCallback!!.reportAdClicked()
        }
    }

    override fun onAdClicked(ad: f0_2) {
        val adapter = value as VungleInterstitialAdapter
        // A click is reported to the banner listener as a click and then as an open, in that
        // order.
        if (adapter.mediationBannerListener != null) {
            adapter.mediationBannerListener.onAdClicked(adapter)
            adapter.mediationBannerListener.onAdOpened(adapter)
        }
    }

    override fun onAdDismissed() {}

    override fun onAdEnd(ad: f0_2) {}

    override fun onAdFailedToLoad(ad: f0_2, error: v2_2) {
        // The error is converted to an AdError and forwarded only when a banner listener is set.
        val adError: AdError = VungleMediationAdapter.getAdError(error)
        adError.toString()
        val adapter = value as VungleInterstitialAdapter
        if (adapter.mediationBannerListener != null) {
            adapter.mediationBannerListener.onAdFailedToLoad(adapter, adError)
        }
    }

    override fun onAdFailedToPlay(ad: f0_2, error: v2_2) {
        VungleMediationAdapter.getAdError(error).toString()
    }

    override fun onAdImpression(ad: f0_2) {}

    override fun onAdLeftApplication(ad: f0_2) {
        val adapter = value as VungleInterstitialAdapter
        if (adapter.mediationBannerListener != null) {
            adapter.mediationBannerListener.onAdLeftApplication(adapter)
        }
    }

    override fun onAdLoaded() {
        // Kind 19 stores the ad as PrimaryAd and every other kind casts it to SecondaryAd; either
        // way the entry is keyed by the config key and replaces any earlier ad under that key.
        when (kind) {
            19 -> {
                val request = value as LoadRequest
                (request.store as AdCache).ads.put((request.config as AdConfig).key, request.ad as PrimaryAd)
            }
            else -> {
                val request = value as LoadRequest
                (request.store as AdCache).ads.put((request.config as AdConfig).key, request.ad as SecondaryAd)
            }
        }
    }

    override fun onAdLoaded(ad: f0_2) {
        (value as VungleInterstitialAdapter).createBanner()
    }

    override fun onAdShowed() {
        val bridge = value as NativeAdBridge
        if (bridge.adCallback != null) {
            bridge.adCallback!!.reportAdImpression()
        }
    }

    override fun onAdStart(ad: f0_2) {}

    override fun onFinish() {
        val session = (value as SessionHost).session
        // The listener hears of an automatic dismissal only while something is pending, and this
        // happens before the session is reset and its pending item and listener are cleared.
        if (session.pending != null) {
            val listener = session.listener
            if (listener != null) {
                (listener as DismissHandler).onDismiss(DismissType.AUTO)
            }
        }
        val host = value as SessionHost
        val current = host.session
        current.reset(host.state)
        current.pending = null
        current.listener = null
    }

    fun paramsForAnalytics(): Bundle {
        // Only keys starting with "google.c.a." and the key "from" survive; the loop walks the
        // original bundle's keys while removing from the copy, so the set being iterated is never
        // modified.
        val bundle1 = Bundle(value as Bundle)
        for (key in (value as Bundle).keySet()) {
            if (!(key.startsWith("google.c.a.") || key == "from")) bundle1.remove(key)
        }
        return bundle1
    }

    override fun build(registry: LoaderRegistry): Loader {
        // Kind 0 wraps the Resources in value around the registry's Uri to InputStream loader,
        // kind 1 passes this wrapper as the fetcher factory, and every other kind uses the cached
        // loader over value.
        return when (kind) {
            0 -> ResourceLoader(value as Resources, registry.loaderFor(Uri::class.java, InputStream::class.java))
            1 -> UriLoader(this)
            else -> CachedLoader(value as ModelCache)
        }
    }

    override fun then(o: Any?): Task<Boolean> {
        // The incoming result is ignored and an already completed task holding true is returned.
        o as Void?
        return Tasks.forResult(true)
    }

    @Suppress("UNCHECKED_CAST")
    override fun toString(): String {
        when (kind) {
            23 -> {
                // Entries are stored as name, value, name, value, ...
                val builder = StringBuilder()
                // An odd trailing element is ignored: five entries give two pairs.
                val pairs = (value as Array<String?>).size / 2
                for (i in 0 until pairs) {
                    var position = i * 2
                    var entryValue: String? = null
                    val name: String?
                    if (position >= 0) {
                        val entries = value as Array<String?>
                        name = if (position < entries.size) entries[position] else null
                    } else {
                        name = null
                    }
                    builder.append(name)
                    builder.append(": ")
                    // After the increment, position points at the value slot that follows the
                    // name.
                    if (++position >= 0) {
                        val entries = value as Array<String?>
                        if (position < entries.size) {
                            entryValue = entries[position]
                        }
                    }
                    builder.append(entryValue)
                    builder.append("\n")
                }
                return builder.toString()
            }
            else -> return super.toString()
        }
    }

    companion object {

        @JvmStatic
        fun hasNotificationFlag(bundle: Bundle): Boolean {
            // The flag counts as set only when it is exactly "1" under either spelling of the key.
            return "1" == bundle.getString("gcm.n.e") ||
                "1" == bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))
        }

        @JvmStatic
        fun stripPrefix(key: String) {
            if (key.startsWith("gcm.n.")) {
                key.substring(6)
            }
        }

        private fun initialValue(kind: Int): Any? {
            // Kinds 6, 13 and 17 start with a null value, and any kind without its own case gets a
            // new ModelCache.
            return when (kind) {
                6, 13, 17 -> null
                26 -> Stack<ByteChunk>()
                28 -> ConnectionPoolCore(Scheduler.shared, TimeUnit.MINUTES)
                else -> ModelCache()
            }
        }
    }
}
