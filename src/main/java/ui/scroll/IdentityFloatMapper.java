package ui.scroll;

/**
 * Returns its input unchanged, for example transform(2.5f) gives 2.5f.
 */
public final class IdentityFloatMapper implements androidx.compose.animation.core.Easing {
    @Override
    public final float transform(float f) {
        return f;
    }
}
