/*
 * Marker interface with no members, so implementing it requires no methods.
 */
package ixvelio.app.remove.screen.photoeditor.stickers;

public interface StickerTabSource {
}
