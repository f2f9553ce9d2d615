package restyle;

/**
 * Single shared instance; no per-instance state.
 */
public final class RestyleDefaults extends com.bumptech.glide.f_2 {
    public static final RestyleDefaults INSTANCE = new RestyleDefaults();
}
