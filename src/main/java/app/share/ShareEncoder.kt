/*
 * Provides an abstract encoder that routes each typed encode call to a single encodeValue hook and
 * also writes framed messages to a stream, plus shared static helpers for 4x4 matrices,
 * sorted-array search, layout constraints and file sharing. Every element method calls
 * encodeElement(descriptor, index) and then the matching value method, so a subclass sees the
 * position before the value. Nested structures, collections and inline values all reuse this same
 * instance. Stream work goes through the framer() and transportState() providers, which are
 * fetched again on each call rather than cached.
 */
package app.share

import android.content.Context
import android.content.Intent

import checks.Checks

import common.MessageStream
import common.PayloadFramer
import common.SharedFunctions
import common.StreamEvent
import common.StreamTransport
import common.StreamUtils

import constraints.Widget
import constraints.WidgetContainer

import descriptors.Descriptor

import encoding.StructureEncoder
import encoding.ValueEncoder

import generated.GeneratedDescriptor

import java.io.File
import java.io.InputStream

import logging.AppLogger

import serialization.SerializationError
import serialization.ValueSerializer

import share.SocialTarget

import solver.LinearSolver

import support.PayloadCompressor

import tracing.Tracing

import transport.StreamState

abstract class ShareEncoder(initial: Int) : MessageStream, ValueEncoder, StructureEncoder {
    companion object {
        const val NINE = 9
        const val SIX = 6
        const val TEN = 10
        const val FIVE = 5
        const val FIFTEEN = 15
        const val FORTY_EIGHT = 48

        /**
         * Three flags shared across the process; a new BooleanArray starts as all false.
         */
        @JvmField val FLAGS = BooleanArray(3)

        /**
         * Shared zero-length arrays, so callers that need an empty result can skip allocating one.
         */
        @JvmField val EMPTY_INTS = IntArray(0)

        @JvmField val EMPTY_LONGS = LongArray(0)

        @JvmField val EMPTY_OBJECTS = arrayOfNulls<Any>(0)

        // Replaces the 4x4 matrix with other x matrix.
        @JvmStatic
        fun preMultiply(matrix: FloatArray, other: FloatArray) {
            // All sixteen products are read into locals before any write, because matrix is also
            // an operand; writing matrix[1] before m02 is computed would corrupt later dot
            // products. The layout is row-major (index = row * 4 + column), so, for example, m01 =
            // other[0]*matrix[1] + other[1]*matrix[5] + other[2]*matrix[9] + other[3]*matrix[13].
            val m00 = dotRowColumn(0, 0, other, matrix)
            val m01 = dotRowColumn(0, 1, other, matrix)
            val m02 = dotRowColumn(0, 2, other, matrix)
            val m03 = dotRowColumn(0, 3, other, matrix)
            val m10 = dotRowColumn(1, 0, other, matrix)
            val m11 = dotRowColumn(1, 1, other, matrix)
            val m12 = dotRowColumn(1, 2, other, matrix)
            val m13 = dotRowColumn(1, 3, other, matrix)
            val m20 = dotRowColumn(2, 0, other, matrix)
            val m21 = dotRowColumn(2, 1, other, matrix)
            val m22 = dotRowColumn(2, 2, other, matrix)
            val m23 = dotRowColumn(2, 3, other, matrix)
            val m30 = dotRowColumn(3, 0, other, matrix)
            val m31 = dotRowColumn(3, 1, other, matrix)
            val m32 = dotRowColumn(3, 2, other, matrix)
            val m33 = dotRowColumn(3, 3, other, matrix)
            matrix[0] = m00
            matrix[1] = m01
            matrix[2] = m02
            matrix[3] = m03
            matrix[4] = m10
            matrix[5] = m11
            matrix[6] = m12
            matrix[7] = m13
            matrix[8] = m20
            matrix[9] = m21
            matrix[10] = m22
            matrix[11] = m23
            matrix[12] = m30
            matrix[13] = m31
            matrix[14] = m32
            matrix[15] = m33
        }

        // Returns the index of value, or the bitwise complement of its insertion point.
        @JvmStatic
        fun binarySearchInts(size: Int, value: Int, array: IntArray): Int {
            // Only the first size entries are searched, and they must be sorted ascending. For
            // duplicate values, any matching index may be returned. For example, with [1, 3, 5],
            // size 3 and value 4: mid=1 (3<4) gives low=2, then mid=2 (5>4) gives high=1, so the
            // loop ends and the method returns ~2 = -3. A caller recovers the insertion point as
            // ~result.
            var high = size - 1
            var low = 0
            while (low <= high) {
                // An unsigned shift keeps the midpoint correct even if low + high overflows Int.
                val mid = (low + high) ushr 1
                val midValue = array[mid]
                if (midValue < value) {
                    low = mid + 1
                    continue
                }
                if (midValue <= value) {
                    return mid
                }
                high = mid - 1
            }
            return low.inv()
        }

        // Returns the index of value, or the bitwise complement of its insertion point.
        @JvmStatic
        fun binarySearchLongs(array: LongArray, size: Int, value: Long): Int {
            // Same contract as binarySearchInts for longs, with the array first and only the first
            // size entries searched. A negative result r means value is absent and belongs at
            // index ~r.
            var high = size - 1
            var low = 0
            while (low <= high) {
                val mid = (low + high) ushr 1
                val midValue = array[mid]
                if (midValue < value) {
                    low = mid + 1
                    continue
                }
                if (midValue <= value) {
                    return mid
                }
                high = mid - 1
            }
            return low.inv()
        }

        // Resolves dimensions with behaviour 4 directly against the container edges.
        @JvmStatic
        fun applyMatchParent(container: WidgetContainer, solver: LinearSolver, widget: Widget) {
            // Both resolutions start at -1, so an axis that is not pinned below stays marked as
            // unresolved. An axis that is pinned gets 2.
            widget.horizontalResolution = -1
            widget.verticalResolution = -1
            val containerHorizontal = container.behaviours[0]
            val behaviours = widget.behaviours
            // The horizontal axis is pinned only when the widget's behaviour there is 4 and the
            // container's is not 2. For example, with container width 400, left margin 16 and
            // right margin 24, the edges are fixed at 16 and 376, so x = 16 and width = 360.
            if (containerHorizontal != 2 && behaviours[0] == 4) {
                val left = widget.leftAnchor
                val leftMargin = left.margin
                val containerWidth = container.measuredWidth()
                val right = widget.rightAnchor
                val rightEdge = containerWidth - right.margin
                left.solverVariable = solver.createVariable(left)
                right.solverVariable = solver.createVariable(right)
                solver.addEquality(left.solverVariable, leftMargin)
                solver.addEquality(right.solverVariable, rightEdge)
                widget.horizontalResolution = 2
                widget.x = leftMargin
                val width = rightEdge - leftMargin
                widget.width = width
                val minWidth = widget.minWidth
                // The width drops to minWidth only when the computed span is smaller. It is never
                // capped from above.
                if (width < minWidth) {
                    widget.width = minWidth
                }
            }
            // The vertical axis follows the same rule, using behaviours[1], the top and bottom
            // anchors and the measured height.
            if (container.behaviours[1] != 2 && behaviours[1] == 4) {
                val top = widget.topAnchor
                val topMargin = top.margin
                val containerHeight = container.measuredHeight()
                val bottom = widget.bottomAnchor
                val bottomEdge = containerHeight - bottom.margin
                top.solverVariable = solver.createVariable(top)
                bottom.solverVariable = solver.createVariable(bottom)
                solver.addEquality(top.solverVariable, topMargin)
                solver.addEquality(bottom.solverVariable, bottomEdge)
                // The baseline is fixed at topMargin + baselineDistance when the distance is
                // positive or visibility is 8. For example, a top margin of 10 and a baseline
                // distance of 12 put the baseline at 22.
                if (widget.baselineDistance > 0 || widget.visibility == 8) {
                    val baseline = widget.baselineAnchor
                    baseline.solverVariable = solver.createVariable(baseline)
                    solver.addEquality(baseline.solverVariable, widget.baselineDistance + topMargin)
                }
                widget.verticalResolution = 2
                widget.y = topMargin
                val height = bottomEdge - topMargin
                widget.height = height
                val minHeight = widget.minHeight
                if (height < minHeight) {
                    widget.height = minHeight
                }
            }
        }

        // Element (row, column) of left x right for 4x4 matrices.
        @JvmStatic
        fun dotRowColumn(row: Int, column: Int, left: FloatArray, right: FloatArray): Float {
            // Multiplies row `row` of left by column `column` of right, both row-major. For row 1
            // and column 2, this reads left[4..7] against right[2], right[6], right[10] and
            // right[14].
            val base = row * 4
            val first = left[base + 0] * right[0 + column]
            val second = left[base + 1] * right[4 + column] + first
            val third = left[base + 2] * right[8 + column] + second
            return left[base + 3] * right[12 + column] + third
        }

        @JvmStatic
        fun hasFlag(flags: Int, flag: Int): Boolean = (flags and flag) == flag

        @JvmStatic
        fun shareToSocial(context: Context, path: String?, mimeType: String?, social: SocialTarget) {
            // Ordinals 0 to 2 go to shareToPackage with a fixed target package, ordinal 3 opens an
            // unrestricted chooser, and any other ordinal does nothing.
            when (social.ordinal) {
                0 -> shareToPackage(context, path, mimeType, "com.facebook.katana")
                1 -> shareToPackage(context, path, mimeType, "com.instagram.android")
                2 -> shareToPackage(context, path, mimeType, "com.ss.android.ugc.trill")
                // Same steps as shareToPackage but without setPackage, so the system chooser lists
                // every app that accepts the send intent. Any exception is logged instead of
                // thrown.
                3 -> runCatching {
                    val uri = SharedFunctions.fileUri(context, File(path))
                    val intent = Intent("android.intent.action.SEND")
                    intent.setType(mimeType)
                    intent.putExtra("android.intent.extra.STREAM", uri)
                    // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK and 1 is
                    // Intent.FLAG_GRANT_READ_URI_PERMISSION. The flags are set on both the inner
                    // intent and the chooser so the receiver can read the file URI when started
                    // from a non-activity context.
                    intent.addFlags(268435456)
                    intent.addFlags(1)
                    val chooser = Intent.createChooser(intent, "Share")
                    chooser.addFlags(268435456)
                    chooser.addFlags(1)
                    context.startActivity(chooser)
                }.exceptionOrNull()?.let { AppLogger.instance.error(it) }
            }
        }

        @JvmStatic
        fun shareToPackage(context: Context, path: String?, mimeType: String?, packageName: String?) {
            // Any failure, such as an unresolvable path, a missing target app or a startActivity
            // error, is caught by runCatching and logged through AppLogger rather than propagated
            // to the caller.
            runCatching {
                val uri = SharedFunctions.fileUri(context, File(path))
                val intent = Intent("android.intent.action.SEND")
                intent.setType(mimeType)
                intent.setPackage(packageName)
                intent.putExtra("android.intent.extra.STREAM", uri)
                intent.addFlags(268435456)
                intent.addFlags(1)
                val chooser = Intent.createChooser(intent, "Share")
                chooser.addFlags(268435456)
                chooser.addFlags(1)
                context.startActivity(chooser)
            }.exceptionOrNull()?.let { AppLogger.instance.error(it) }
        }

        @JvmStatic
        fun appendJoined(builder: StringBuilder, part: String) {
            // A '+' is written only between parts, never before the first one. An empty part still
            // adds a separator, so appending "" then "b" produces "+b".
            if (builder.length > 0) {
                builder.append('+')
            }
            builder.append(part)
        }
    }

    /**
     * Inline values and structures are encoded by this same instance, so nested data shares the
     * subclass's state, and ending a structure does nothing.
     */
    override fun encodeInline(descriptor: Descriptor): ValueEncoder = this
    override fun beginStructure(descriptor: Descriptor): StructureEncoder = this
    override fun endStructure(descriptor: Descriptor) = Unit

    /**
     * Always true, so properties equal to their default are written too.
     */
    override fun shouldEncodeDefaults(descriptor: Descriptor): Boolean = true

    /**
     * Collections are handled exactly like structures.
     */
    override fun beginCollection(descriptor: Descriptor): StructureEncoder = beginStructure(descriptor)

    /**
     * The framer is fetched first, then Checks.notNull is applied to compressor before it is
     * handed to the framer.
     */
    override fun setCompressor(compressor: PayloadCompressor?) {
        val framer = framer()
        Checks.notNull(compressor, "compressor")
        framer.setCompressor(compressor)
    }

    /**
     * The input stream is closed in the finally block in every case, including when the framer is
     * already closed and nothing is written, or when writePayload throws.
     */
    override fun writeMessage(stream: InputStream?) {
        Checks.notNull(stream, "message")
        try {
            if (!framer().isClosed) framer().writePayload(stream)
        } finally {
            StreamUtils.closeQuietly(stream)
        }
    }

    override fun flush() {
        // Flushing a closed framer is skipped rather than attempted.
        if (!framer().isClosed) framer().flush()
    }

    /**
     * Ready means allocated, not deallocated and fewer than 0x8000 (32768) queued bytes. The three
     * fields are read under state.lock so they form one consistent snapshot.
     */
    override fun isReady(): Boolean {
        val state: StreamTransport = transportState()
        synchronized(state.lock) {
            return state.allocated && state.queuedBytes < 0x0_8000 && !state.deallocated
        }
    }

    /**
     * The element position is recorded before the value, matching every other element method in
     * this class.
     */
    override fun encodeNullableSerializableElement(descriptor: Descriptor, i: Int, serializer: ValueSerializer<Any?>, value: Any?) {
        encodeElement(descriptor, i)
        SharedFunctions.encodeSerializable(this, serializer, value)
    }

    /**
     * Does nothing, so non-null values need no marker before them.
     */
    override fun encodeNotNullMark() = Unit

    /**
     * Char, String, Double, Float, Boolean and enum values all go through encodeValue. Unless a
     * subclass overrides it, each of these throws SerializationError.
     */
    override fun encodeChar(c: Char) {
        encodeValue(c)
    }

    override fun encodeString(value: String) {
        encodeValue(value)
    }

    override fun encodeDouble(value: Double) {
        encodeValue(value)
    }

    override fun encodeFloatElement(descriptor: Descriptor, i: Int, f: Float) {
        encodeElement(descriptor, i)
        encodeFloat(f)
    }

    override fun encodeFloat(f: Float) {
        encodeValue(f)
    }

    override fun encodeDoubleElement(descriptor: GeneratedDescriptor, i: Int, value: Double) {
        encodeElement(descriptor, i)
        encodeDouble(value)
    }

    /**
     * Any null reaching this encoder fails, so nullable values must be handled before they get
     * here.
     */
    override fun encodeNull() {
        throw SerializationError("'null' is not supported by default")
    }

    /**
     * Tracing.beginTask runs before the frame lock is taken, and endTask runs inside it. If
     * deframer.request throws, the error goes to deframeFailed. If that also throws, endTask is
     * called before rethrowing, so the trace task is closed on every path.
     */
    override fun request(i: Int) {
        val state = transportState()
        Tracing.beginTask()
        synchronized(state.frameLock) {
            Tracing.linkIn()
            Tracing.attachTag()
            try {
                state.deframer.request(i)
            } catch (e: Throwable) {
                try {
                    state.deframeFailed(e)
                } catch (e1: Throwable) {
                    Tracing.endTask()
                    throw e1
                }
            }
            Tracing.endTask()
        }
    }

    override fun encodeBoolean(value: Boolean) {
        encodeValue(value)
    }

    override fun encodeByteElement(descriptor: GeneratedDescriptor, i: Int, b: Byte) {
        encodeElement(descriptor, i)
        encodeByte(b)
    }

    /**
     * The direct deframer gets its owner before it becomes state.deframer, so later request()
     * calls reach a deframer that already knows its state. No lock is taken here.
     */
    override fun useDirectDeframer() {
        val state: StreamTransport = transportState()
        val direct = state.directDeframer
        direct.owner = state
        state.deframer = direct
    }

    /**
     * Records the element, then returns encodeInline for the element's own descriptor, which is
     * this same encoder.
     */
    override fun encodeInlineElement(descriptor: GeneratedDescriptor, i: Int): ValueEncoder {
        encodeElement(descriptor, i)
        return encodeInline(descriptor.elementDescriptor(i))
    }

    /**
     * The parameter order here is (index, value, descriptor), unlike most element methods, so
     * callers must match it.
     */
    override fun encodeIntElement(i: Int, value: Int, descriptor: Descriptor) {
        encodeElement(descriptor, i)
        encodeInt(value)
    }

    override fun encodeShortElement(descriptor: GeneratedDescriptor, i: Int, s: Short) {
        encodeElement(descriptor, i)
        encodeShort(s)
    }

    override fun encodeBooleanElement(descriptor: Descriptor, i: Int, value: Boolean) {
        encodeElement(descriptor, i)
        encodeBoolean(value)
    }

    /**
     * The single sink for boxed primitives and strings. The default rejects every value, naming
     * both its class and this encoder's class in the error.
     */
    open fun encodeValue(value: Any) {
        throw SerializationError(
            "Non-serializable ${value::class} is not supported by ${this::class} encoder",
        )
    }

    /**
     * Called again on every stream operation; writeMessage calls it up to twice.
     */
    abstract fun framer(): PayloadFramer

    override fun encodeCharElement(
        descriptor: GeneratedDescriptor,
        i: Int,
        c: Char,
    ) {
        encodeElement(descriptor, i)
        encodeChar(c)
    }

    /**
     * Supplies the locks, deframers and queue counters used by isReady, request and
     * useDirectDeframer.
     */
    abstract fun transportState(): StreamState

    /**
     * Index and value come before the descriptor here, as in encodeIntElement.
     */
    override fun encodeStringElement(
        i: Int,
        value: String,
        descriptor: Descriptor,
    ) {
        encodeElement(descriptor, i)
        encodeString(value)
    }

    /**
     * Hook for subclasses that need the position before each value. The default ignores it.
     */
    open fun encodeElement(descriptor: Descriptor, i: Int) = Unit

    /**
     * Enums are encoded as their index i, boxed through encodeValue rather than through encodeInt.
     */
    override fun encodeEnum(enumDescriptor: Descriptor, i: Int) {
        encodeValue(i)
    }

    abstract override fun encodeShort(value: Short)

    abstract override fun encodeInt(value: Int)

    /**
     * Hands control to the serializer, which calls back into this encoder's encode methods.
     */
    override fun encodeSerializableValue(serializer: ValueSerializer<Any?>, value: Any?) {
        serializer.serialize(this, value)
    }

    abstract override fun encodeByte(value: Byte)

    override fun encodeLongElement(descriptor: Descriptor, i: Int, l: Long) {
        encodeElement(descriptor, i)
        encodeLong(l)
    }

    abstract override fun encodeLong(value: Long)

    /**
     * Abstract event hooks that a subclass implements. Nothing in this class calls them.
     */
    abstract fun accepts(event: StreamEvent): Boolean

    abstract fun deliver(event: StreamEvent)

    override fun encodeSerializableElement(
        descriptor: Descriptor,
        i: Int,
        serializer: ValueSerializer<Any?>,
        value: Any?,
    ) {
        encodeElement(descriptor, i)
        encodeSerializableValue(serializer, value)
    }

}
