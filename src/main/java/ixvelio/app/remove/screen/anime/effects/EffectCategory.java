/*
 * Value type pairing a category name with its list of effects, whose equality, hash and text form
 * are all built from both fields. The constructor rejects a null effects list with an exception
 * naming the parameter.
 */
package ixvelio.app.remove.screen.anime.effects;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class EffectCategory {
    public final String categoryName;
    public final List effects;

    public EffectCategory(String categoryName, List effects) {
        Intrinsics.checkNotNullParameter(effects, "effects");
        this.categoryName = categoryName;
        this.effects = effects;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EffectCategory)) {
            return false;
        }
        EffectCategory effectCategory = (EffectCategory) o;
        return Intrinsics.areEqual(this.categoryName, effectCategory.categoryName) && Intrinsics.areEqual(this.effects, effectCategory.effects);
    }

    @Override
    public final int hashCode() {
        // Example: name "a" (hash 97) with an empty effects list (hash 1) gives 1 + 97 * 31 =
        // 3008.
        return this.effects.hashCode() + (this.categoryName.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Category(categoryName=" + this.categoryName + ", effects=" + this.effects + ")";
    }
}
