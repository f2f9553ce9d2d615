package app.remove.erase;

import decode.Decoder;
import decode.DecoderFactory;
import fetch.SourceResult;
import coil.ImageLoader;
import com.bumptech.glide.request.RequestOptions;

// Hands out a decoder that skips real decoding and yields a black drawable.
public final class PlaceholderFactory implements DecoderFactory {
    public static final PlaceholderFactory instance = new PlaceholderFactory();

    @Override
    public final Decoder create(SourceResult sourceResult, RequestOptions options, ImageLoader imageLoader) {
        // The same stateless decoder serves every request, whatever the source or options are.
        return PlaceholderProvider.instance;
    }
}
