/*
 * Request body that writes name/value pairs as a form-urlencoded string, either straight into a
 * sink or into a scratch buffer only to measure its length.
 */
package app.http;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

import media.MediaTypes;

import okio.Buffer;
import okio.BufferedSink;

import threads.TimeoutPolicy;

public final class FormBody extends RequestBody {
    public static final MediaType CONTENT_TYPE;
    public final List encodedNames;
    public final List encodedValues;

    static {
        // Reading the pattern makes sure MediaType's statics are initialized.
        Pattern pattern = MediaType.MEDIA_TYPE_PATTERN;
        CONTENT_TYPE = MediaTypes.get("application/x-www-form-urlencoded");
    }

    /**
     * Both lists pass through TimeoutPolicy.toImmutableList; writeContent reads values at each
     * name's index, so values needs at least as many entries as names.
     */
    public FormBody(ArrayList encodedNames, ArrayList encodedValues) {
        Intrinsics.checkNotNullParameter(encodedNames, "encodedNames");
        Intrinsics.checkNotNullParameter(encodedValues, "encodedValues");
        this.encodedNames = TimeoutPolicy.toImmutableList(encodedNames);
        this.encodedValues = TimeoutPolicy.toImmutableList(encodedValues);
    }

    /**
     * With z true it serializes into a throwaway buffer, returns the byte count and clears the
     * buffer; with z false it appends to the sink's own buffer and returns 0, so the sink must be
     * non-null then. Names [a, b] with values [1, 2] give a=1&b=2, seven bytes.
     */
    public final long writeContent(BufferedSink bufferedSink, boolean z) {
        Buffer buffer;
        if (z) {
            buffer = new Buffer();
        } else {
            Intrinsics.checkNotNull(bufferedSink);
            buffer = bufferedSink.getBuffer();
        }
        List list = this.encodedNames;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                // Byte 38 is ASCII '&', written between pairs but not before the first; 61 below
                // is '='. Nothing is escaped here, so names and values must already be encoded.
                buffer.writeByte(38);
            }
            buffer.writeUtf8((String) list.get(i));
            buffer.writeByte(61);
            buffer.writeUtf8((String) this.encodedValues.get(i));
        }
        if (!z) {
            return 0L;
        }
        long j = buffer.size();
        buffer.clear();
        return j;
    }

    @Override // app.http.RequestBody
    public final long contentLength() {
        return writeContent(null, true);
    }

    @Override // app.http.RequestBody
    public final MediaType contentType() {
        return CONTENT_TYPE;
    }

    @Override // app.http.RequestBody
    public final void writeTo(BufferedSink bufferedSink) {
        writeContent(bufferedSink, false);
    }
}
