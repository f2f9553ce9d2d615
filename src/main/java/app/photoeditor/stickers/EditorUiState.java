package app.photoeditor.stickers;

/**
 * The state of the photo editor's open tool (filter, adjustment or graphic layers), kept in an EditorState.
 */
public interface EditorUiState {
}
