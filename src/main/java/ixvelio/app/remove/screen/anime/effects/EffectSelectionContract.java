/*
 * Empty interface with no members, implemented by EffectSelectionDelegate.
 */
package ixvelio.app.remove.screen.anime.effects;

public interface EffectSelectionContract {
}
