/*
 * View model that passes null for every dependency to BaseViewModel.
 */
package app.dailylimit;

import app.base.BaseViewModel;

public final class DefaultPremiumPopup extends BaseViewModel {
    protected DefaultPremiumPopup() {
        super(null, null, null, null);
    }
}
