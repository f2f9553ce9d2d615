/*
 * Holds no data; each constant only tags one look of the button.
 */
package state;

/** The look of the remove button (RemoveObjectButton): plain for a free erase, the gradient border for Super Erase. */
public enum FaceSelectionState {
    FREE,
    PRO
}
