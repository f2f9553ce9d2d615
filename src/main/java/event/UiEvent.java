/*
 * Plain constants with no data, so a receiver tells events apart only by which constant arrives.
 */
package event;

/**
 * One-off events of the enhance screen's work: pasting the chosen faces (processing, processed) and saving the result
 * to the gallery (saving, then failed, or success and completed), and going back to the photo as picked (reset).
 */
public enum UiEvent {
    PROCESSING,
    PROCESSED,
    SAVING,
    SAVE_FAILED,
    SAVE_SUCCESS,
    SAVE_COMPLETED,
    RESET
}
