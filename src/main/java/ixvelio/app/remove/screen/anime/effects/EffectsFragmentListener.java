/*
 * EffectsListener implementation that keeps a reference to the EffectsFragment it serves.
 */
package ixvelio.app.remove.screen.anime.effects;

public final class EffectsFragmentListener implements EffectsListener {
    public final EffectsFragment fragment;

    public EffectsFragmentListener(EffectsFragment effectsFragment) {
        this.fragment = effectsFragment;
    }
}
