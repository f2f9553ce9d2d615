package app.remove.erase;

import coil.decode.Decoder;
import coil.fetch.SourceResult;
import coil.ImageLoader;
import coil.request.Options;

// Hands out a decoder that skips real decoding and yields a black drawable.
public final class PlaceholderFactory implements Decoder.Factory {
    public static final PlaceholderFactory instance = new PlaceholderFactory();

    @Override
    public final Decoder create(SourceResult sourceResult, Options options, ImageLoader imageLoader) {
        // The same stateless decoder serves every request, whatever the source or options are.
        return PlaceholderProvider.instance;
    }
}
