/*
 * Pairs an Effect, which may be null, with a result string that must not be null. Equality
 * compares both. The constructor throws if the result is null.
 */
package models;

import ixvelio.app.remove.data.Effect;

import kotlin.jvm.internal.Intrinsics;

public final class AnimeContext {
    public final Effect effect; // эффект
    public final String result; // результат

    public AnimeContext(Effect effect, String nResult) {
        Intrinsics.checkNotNullParameter(nResult, "nResult");
        this.effect = effect;
        this.result = nResult;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnimeContext)) {
            return false;
        }
        AnimeContext animeContext = (AnimeContext) obj;
        Effect effect = animeContext.effect;
        Effect effect2 = this.effect;
        if (!Intrinsics.areEqual(effect2, effect)) {
            return false;
        }
        return Intrinsics.areEqual(this.result, animeContext.result);
    }

    public final int hashCode() {
        Effect effect = this.effect;
        // A null effect contributes 0, so the hash is then just result.hashCode(). Otherwise it is
        // effect.hashCode() * 31 + result.hashCode().
        return this.result.hashCode() + ((effect != null ? effect.hashCode() : 0) * 31);
    }

    public final String toString() {
        // The result is labelled nResult in the text.
        return "AnimeContext(effect=" + this.effect + ", nResult=" + this.result + ")";
    }
}
