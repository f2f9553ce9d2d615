package ui.state2;

/**
 * The remove-object editor's screen states (loading with its messages, objects detected or none, undo/redo/reset
 * done, saved, errors); each subclass is one state.
 */
public abstract class UiState {
}
