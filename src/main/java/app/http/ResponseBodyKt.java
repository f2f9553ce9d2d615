/*
 * Builds ResponseBody objects from a string or a byte array by writing the data into an okio
 * Buffer and wrapping that buffer together with its exact size.
 */
package app.http;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import media.MediaTypes;

import okio.Buffer;
import okio.BufferedSource;

public final class ResponseBodyKt {
    public static final ResponseBody toResponseBody(final String str, MediaType mediaType) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Charset charset = Charsets.UTF_8;
        // A null media type keeps UTF-8 and stays null; a type with no charset gets ";
        // charset=utf-8" appended, so text/plain becomes text/plain; charset=utf-8 and matches the
        // encoding used below.
        if (mediaType != null) {
            // Reading the pattern makes sure MediaType's statics are initialized.
            Pattern pattern = MediaType.MEDIA_TYPE_PATTERN;
            Charset charsetOrNull = mediaType.charset(null);
            if (charsetOrNull == null) {
                mediaType = MediaTypes.parse(mediaType + "; charset=utf-8");
            } else {
                charset = charsetOrNull;
            }
        }
        Buffer buffer = new Buffer();
        Intrinsics.checkNotNullParameter(charset, "charset");
        buffer.writeString(str, 0, str.length(), charset);
        return fromSource(buffer, mediaType, buffer.size());
    }

    public static final ResponseBody fromSource(final BufferedSource bufferedSource, final MediaType mediaType, final long j) {
        Intrinsics.checkNotNullParameter(bufferedSource, "<this>");
        return new ResponseBody(mediaType, j, bufferedSource);
    }

    public static final ResponseBody toResponseBody(final byte[] bArr, MediaType mediaType) {
        Intrinsics.checkNotNullParameter(bArr, "<this>");
        Buffer buffer = new Buffer();
        buffer.s(0, bArr.length, bArr);
        // No charset is involved for bytes; the declared length is the array length.
        return fromSource(buffer, mediaType, bArr.length);
    }
}
