/*
 * Empty class with no members.
 */
package ixvelio.app.remove.screen.picker;

public final class ImagePickerDefaults {
}
