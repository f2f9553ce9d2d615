package app.dailylimit;

import android.content.Context;

import androidx.lifecycle.ViewModelKt;

import app.auth.ImageRepository;

import app.base.BaseViewModel;

import app.remove.erase.ImageProcessor;

import ixvelio.app.remove.repository.SubscriptionRepository;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Passes its dependencies to the base view model and then runs initialize at once, so construction
 * triggers that setup.
 */
public final class PremiumPopupPresenter extends BaseViewModel {
    /**
     * The plans' sale that the premium popups show: their largest discount in percent
     * (SubscriptionRepository.getDiscountPercent), 0 until it is known.
     */
    public StateFlow<Integer> state;

    public PremiumPopupPresenter(ImageProcessor imageProcessor, SubscriptionRepository subscriptionRepository,
                                 Context context, ImageRepository imageRepository) {
        super(imageProcessor, subscriptionRepository, context, imageRepository);
        initialize();
    }

    /** Starts reading the plans' discount into state in this view model's scope. */
    private void initialize() {
        state = FlowKt.stateIn(
                FlowKt.<Integer>asFlow(continuation -> getSubscriptionRepository().getDiscountPercent(continuation)),
                ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), 0);
    }
}
