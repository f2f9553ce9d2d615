/*
 * Implements the empty EffectSelectionContract and keeps the EffectSelectionActivity given at
 * construction; it adds no behaviour.
 */
package ixvelio.app.remove.screen.anime.effects;

public final class EffectSelectionDelegate implements EffectSelectionContract {
    public final EffectSelectionActivity activity;

    public EffectSelectionDelegate(EffectSelectionActivity effectSelectionActivity) {
        this.activity = effectSelectionActivity;
    }
}
