package ui.scroll;

/**
 * Returns its input unchanged, for example map(2.5f) gives 2.5f.
 */
public final class IdentityFloatMapper implements FloatMapper {
    @Override
    public final float map(float f) {
        return f;
    }
}
