/*
 * Turns an object into a JSON HTTP request body. convert writes the object with the stored
 * TypeAdapter through a JsonWriter from the stored config into an in-memory okio Buffer. It then
 * wraps the buffer's bytes in a RequestBody tagged with a JSON media type that declares UTF-8. The
 * media type and charset are set once when the class loads and are shared by every instance.
 */
package net.altenia;

import okio.Buffer;

import json.JsonBuilderConfig;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonWriter;

import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.regex.Pattern;

import mediatype.MediaTypes;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

import streams.ForwardingOutputStream;

public final class GsonRequestBodyConverter implements Converter {
    public final JsonBuilderConfig gson;
    public final TypeAdapter adapter;
    public static final Charset UTF_8;
    public static final MediaType MEDIA_TYPE;

    static {
        // Reading this field loads MediaType before the media type is parsed
        Pattern pattern = MediaType.PATTERN;
        MEDIA_TYPE = MediaTypes.parse("application/json; charset=UTF-8");
        UTF_8 = Charset.forName("UTF-8");
    }
    
    public GsonRequestBodyConverter(final JsonBuilderConfig gson, final TypeAdapter adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }
    
    @Override
    public final Object convert(final Object o) {
        final Buffer buffer = new Buffer();
        // The writer encodes as UTF-8 to match the charset named in MEDIA_TYPE.
        final JsonWriter gsonWriter = this.gson.newJsonWriter(new OutputStreamWriter(new ForwardingOutputStream(buffer, 2), GsonRequestBodyConverter.UTF_8));
        this.adapter.write(gsonWriter, o);
        // Closing the writer flushes its buffered characters into the buffer before the bytes are
        // read; skipping it could cut the body short.
        gsonWriter.close();
        return RequestBody.create(GsonRequestBodyConverter.MEDIA_TYPE, buffer.readByteString());
    }
}
