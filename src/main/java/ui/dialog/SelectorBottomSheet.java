/*
 * Subclass of BaseViewModel that passes null for all four constructor arguments.
 */
package ui.dialog;

import app.base.BaseViewModel;

public final class SelectorBottomSheet extends BaseViewModel {
    protected SelectorBottomSheet() {
        super(null, null, null, null);
    }
}
