/*
 * Five constants with no data; adding or reordering one shifts the ordinals that the screens
 * switch on.
 */
package app.premium;

/**
 * What the premium screens show while billing works: the loader, no loader, the processing text, the purchase-failed
 * dialog or the API-error dialog. The screens switch on the ordinal, so the order is part of the meaning.
 */
public enum LoadingState {
    ShowLoading,
    HideLoading,
    ShowProcessing,
    PurchaseFailed,
    APIError
}
