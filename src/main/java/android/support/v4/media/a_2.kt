/*
 * One Parcelable.Creator serves many parcelable types, with kind choosing which one:
 * createFromParcel rebuilds an instance of that type and newArray makes a null-filled array of the
 * same element type, so both methods must keep the same kind-to-type numbering. Most kinds hand
 * the parcel straight to the type's own constructor; a few read fields here, and kind 1 converts a
 * framework MediaDescription into a MediaDescriptionCompat, pulling a media URI back out of its
 * extras.
 */
package android.support.v4.media

import android.content.Intent
import android.content.IntentSender
import android.graphics.Bitmap
import android.media.MediaDescription
import android.net.Uri
import android.os.BadParcelableException
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.os.ResultReceiver

import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.media3.common.DrmInitData
import androidx.media3.common.Metadata
import androidx.media3.common.StreamKey
import androidx.media3.container.CreationTime
import androidx.media3.container.MdtaMetadataEntry
import androidx.media3.container.Mp4LocationData
import androidx.media3.container.XmpData
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.scheduler.Requirements
import androidx.media3.extractor.metadata.dvbsi.AppInfoTable
import androidx.media3.extractor.metadata.emsg.EventMessage
import androidx.media3.extractor.metadata.flac.PictureFrame
import androidx.media3.extractor.metadata.flac.VorbisComment
import androidx.media3.extractor.metadata.icy.IcyHeaders
import androidx.media3.extractor.metadata.icy.IcyInfo
import androidx.media3.extractor.metadata.id3.ApicFrame
import androidx.media3.extractor.metadata.id3.BinaryFrame
import androidx.media3.extractor.metadata.id3.ChapterFrame
import androidx.media3.extractor.metadata.id3.ChapterTocFrame
import androidx.media3.extractor.metadata.id3.CommentFrame
import androidx.media3.extractor.metadata.id3.GeobFrame
import androidx.media3.extractor.metadata.id3.InternalFrame
import androidx.media3.extractor.metadata.id3.MlltFrame

import kotlin.jvm.internal.l_2

/**
 * kind is fixed at construction, so each creator instance handles exactly one type.
 */
class a_2(private val kind: Int) : Parcelable.Creator<Any?> {
    override fun createFromParcel(parcel: Parcel): Any? {
        // Kinds 0 to 28 map one-to-one below; any other value, negative or above 28, yields an
        // MlltFrame.
        return when (kind) {
            0 -> `MediaBrowserCompat$MediaItem`(parcel)
            1 -> {
                // The framework creator reads the description first; if it yields null, the whole
                // branch returns null.
                val obj = MediaDescription.CREATOR.createFromParcel(parcel)
                var result: Any? = null
                if (obj != null) {
                    // The builder slots collect the fields before construction and are passed in
                    // the order a, b, c, d, e, f, h, g, cast to the String, CharSequence, Bitmap,
                    // Uri and Bundle types shown.
                    val builder = d_2()
                    val description = obj as MediaDescription
                    builder.a = b_2.g(description)
                    builder.b = b_2.i(description)
                    builder.c = b_2.h(description)
                    builder.d = b_2.c(description)
                    builder.e = b_2.e(description)
                    builder.f = b_2.f(description)
                    var extras = b_2.d(description)
                    if (extras != null) {
                        // The class loader must be set before the bundle is first touched so its
                        // parcelable values, such as the Uri, can be resolved.
                        extras.classLoader = l_2::class.java.classLoader
                        // Touching the bundle unparcels it; an unreadable bundle is dropped
                        try {
                            extras.isEmpty()
                        } catch (e: BadParcelableException) {
                            extras = null
                        }
                    }
                    // Reading the URI needs a usable bundle, so a dropped or absent bundle means
                    // no URI.
                    val mediaUri: Uri? = if (extras != null) {
                        extras.getParcelable<Uri>("android.support.v4.media.description.MEDIA_URI")
                    } else {
                        null
                    }
                    // With a URI, the extras become null only when they hold exactly the URI and
                    // the flag; otherwise both keys are stripped and the rest is kept, so
                    // {MEDIA_URI, x} leaves {x} and {MEDIA_URI} alone leaves an empty bundle.
                    if (mediaUri != null) {
                        if (!extras!!.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                            || extras.size() != 2
                        ) {
                            extras.remove("android.support.v4.media.description.MEDIA_URI")
                            extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                            result = extras
                        }
                    } else {
                        // Without a URI the extras pass through unchanged, including when they are
                        // null.
                        result = extras
                    }
                    builder.h = result
                    // A URI found in the extras wins over the one from c_2.a.
                    builder.g = mediaUri ?: c_2.a(description)
                    val compat = MediaDescriptionCompat(
                        builder.a as String?,
                        builder.b as CharSequence?,
                        builder.c as CharSequence?,
                        builder.d as CharSequence?,
                        builder.e as Bitmap?,
                        builder.f as Uri?,
                        builder.h as Bundle?,
                        builder.g as Uri?
                    )
                    result = compat
                    // The compat object also keeps the framework description it was built from.
                    compat.i = description
                }
                result
            }
            2 -> MediaMetadataCompat(parcel)
            // Reads an int then a float, so the parcel must have been written in that order.
            3 -> RatingCompat(parcel.readInt(), parcel.readFloat())
            4 -> ResultReceiver(parcel)
            5 -> ActivityResult(parcel)
            // The IntentSender must be present or the !! throws; the Intent may be null, and then
            // two ints follow.
            6 -> IntentSenderRequest(
                parcel.readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!,
                parcel.readParcelable<Intent>(Intent::class.java.classLoader),
                parcel.readInt(),
                parcel.readInt()
            )
            7 -> DrmInitData(parcel)
            8 -> Metadata(parcel)
            9 -> StreamKey(parcel)
            10 -> CreationTime(parcel)
            11 -> MdtaMetadataEntry(parcel)
            12 -> Mp4LocationData(parcel)
            13 -> XmpData(parcel)
            14 -> DownloadRequest(parcel)
            // Requirements is rebuilt from a single int.
            15 -> Requirements(parcel.readInt())
            16 -> {
                // The string is read before the int even though the constructor takes the int
                // first, so the read order must match how the parcel was written, not the argument
                // order.
                val url = parcel.readString()!!
                AppInfoTable(parcel.readInt(), url)
            }
            17 -> EventMessage(parcel)
            18 -> PictureFrame(parcel)
            19 -> VorbisComment(parcel)
            20 -> IcyHeaders(parcel)
            21 -> IcyInfo(parcel)
            22 -> ApicFrame(parcel)
            23 -> BinaryFrame(parcel)
            24 -> ChapterFrame(parcel)
            25 -> ChapterTocFrame(parcel)
            26 -> CommentFrame(parcel)
            27 -> GeobFrame(parcel)
            28 -> InternalFrame(parcel)
            else -> MlltFrame(parcel)
        }
    }

    /**
     * Uses the same kind numbering as createFromParcel, returning a null-filled array of length
     * size.
     */
    override fun newArray(size: Int): Array<out Any?> {
        return when (kind) {
            0 -> arrayOfNulls<`MediaBrowserCompat$MediaItem`>(size)
            1 -> arrayOfNulls<MediaDescriptionCompat>(size)
            2 -> arrayOfNulls<MediaMetadataCompat>(size)
            3 -> arrayOfNulls<RatingCompat>(size)
            4 -> arrayOfNulls<ResultReceiver>(size)
            5 -> arrayOfNulls<ActivityResult>(size)
            6 -> arrayOfNulls<IntentSenderRequest>(size)
            7 -> arrayOfNulls<DrmInitData>(size)
            8 -> arrayOfNulls<Metadata>(size)
            9 -> arrayOfNulls<StreamKey>(size)
            10 -> arrayOfNulls<CreationTime>(size)
            11 -> arrayOfNulls<MdtaMetadataEntry>(size)
            12 -> arrayOfNulls<Mp4LocationData>(size)
            13 -> arrayOfNulls<XmpData>(size)
            14 -> arrayOfNulls<DownloadRequest>(size)
            15 -> arrayOfNulls<Requirements>(size)
            16 -> arrayOfNulls<AppInfoTable>(size)
            17 -> arrayOfNulls<EventMessage>(size)
            18 -> arrayOfNulls<PictureFrame>(size)
            19 -> arrayOfNulls<VorbisComment>(size)
            20 -> arrayOfNulls<IcyHeaders>(size)
            21 -> arrayOfNulls<IcyInfo>(size)
            22 -> arrayOfNulls<ApicFrame>(size)
            23 -> arrayOfNulls<BinaryFrame>(size)
            24 -> arrayOfNulls<ChapterFrame>(size)
            25 -> arrayOfNulls<ChapterTocFrame>(size)
            26 -> arrayOfNulls<CommentFrame>(size)
            27 -> arrayOfNulls<GeobFrame>(size)
            28 -> arrayOfNulls<InternalFrame>(size)
            else -> arrayOfNulls<MlltFrame>(size)
        }
    }
}
