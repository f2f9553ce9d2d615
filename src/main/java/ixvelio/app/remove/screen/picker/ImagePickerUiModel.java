/*
 * Immutable snapshot of the picker's album state: the full album list, which may not be null, and
 * the selected album, which may be null. Equality and hashing cover both fields, so two snapshots
 * with equal lists and equal selections count as the same state.
 */
package ixvelio.app.remove.screen.picker;

import java.util.List;

import gallery.Album;

import kotlin.jvm.internal.Intrinsics;

public final class ImagePickerUiModel {
    public final List allAlbums;
    /**
     * May be null; AlbumSelectionCollector then clears the title and starts no load.
     */
    public final Album selectedAlbum;

    public ImagePickerUiModel(List allAlbums, Album selectedAlbum) {
        Intrinsics.checkNotNullParameter(allAlbums, "allAlbums");
        this.allAlbums = allAlbums;
        this.selectedAlbum = selectedAlbum;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImagePickerUiModel)) {
            return false;
        }
        ImagePickerUiModel other = (ImagePickerUiModel) o;
        // Lists are compared by content through equals, not by identity.
        if (!Intrinsics.areEqual(this.allAlbums, other.allAlbums)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectedAlbum, other.selectedAlbum)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // 31 times the list hash plus the album hash, or 0 for no album. For example, list hash 5
        // and no album give 155.
        int result = this.allAlbums.hashCode() * 31;
        Album album = this.selectedAlbum;
        return result + (album == null ? 0 : album.hashCode());
    }

    public String toString() {
        // Prints both fields, using each one's own toString.
        return "ImagePickerUiModel(allAlbums=" + this.allAlbums + ", selectedAlbum=" + this.selectedAlbum + ")";
    }
}
