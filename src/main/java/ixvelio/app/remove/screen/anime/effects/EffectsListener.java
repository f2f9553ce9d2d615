/*
 * Listener type for the effects list; it declares no methods.
 */
package ixvelio.app.remove.screen.anime.effects;

public interface EffectsListener {
}
