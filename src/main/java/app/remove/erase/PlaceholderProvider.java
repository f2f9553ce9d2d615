/*
 * Shared decoder that ignores its source and returns an opaque black ColorDrawable, ARGB
 * 0xFF000000, marked as not sampled.
 */
package app.remove.erase;

import android.graphics.drawable.ColorDrawable;

import kotlin.coroutines.Continuation;
import coil.decode.DecodeResult;
import coil.decode.Decoder;

public final class PlaceholderProvider implements Decoder {
    public static final PlaceholderProvider instance = new PlaceholderProvider();

    @Override
    public final Object decode(Continuation continuation) {
        return new DecodeResult(new ColorDrawable(-16777216), false);
    }
}
