/*
 * Declares an empty interface with no members, usable only as a type tag.
 */
package ixvelio.app.remove.screen.photoeditor.navigation;

public interface EditorNavigationMarker {
}
