package app.dailylimit;

import android.content.Context;

import app.auth.ImageRepository;

import app.base.BaseViewModel;

import app.remove.erase.ImageProcessor;

import ixvelio.app.remove.repository.SubscriptionRepository;

/**
 * Passes its dependencies to the base view model and then runs initialize at once, so construction
 * triggers that setup.
 */
public final class PremiumPopupPresenter extends BaseViewModel {
    public PremiumPopupPresenter(ImageProcessor imageProcessor, SubscriptionRepository subscriptionRepository,
                                 Context context, ImageRepository imageRepository) {
        super(imageProcessor, subscriptionRepository, context, imageRepository);
        initialize();
    }
}
