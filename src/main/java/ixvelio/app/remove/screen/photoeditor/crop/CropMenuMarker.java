package ixvelio.app.remove.screen.photoeditor.crop;

/**
 * Empty marker interface with no members.
 */
public interface CropMenuMarker {

}
