/*
 * A Density with density and font scale both 1, so dp and sp values convert to pixels unchanged.
 */
package flow.collect;

import androidx.compose.ui.unit.Density;

public final class UnitDensity implements Density {
    @Override // unit.Density
    public final float getFontScale() {
        return 1.0f;
    }

    @Override // unit.Density
    public final float getDensity() {
        return 1.0f;
    }
}
