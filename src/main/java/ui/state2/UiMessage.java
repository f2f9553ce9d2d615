/*
 * Marker interface with no members, implemented by message values such as EnhanceStep.
 */
package ui.state2;

public interface UiMessage {}
