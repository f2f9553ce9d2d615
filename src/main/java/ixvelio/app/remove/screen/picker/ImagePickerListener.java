/*
 * Marker interface with no members.
 */
package ixvelio.app.remove.screen.picker;

public interface ImagePickerListener {
}
