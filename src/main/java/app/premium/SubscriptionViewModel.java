/*
 * Drives the premium purchase screen. It holds the UI, loading and purchase state that the screen
 * reads, and starts billing work in coroutines tied to the ViewModel's scope. Building the
 * ViewModel launches two jobs at once, and syncing or processing purchases each launch another.
 * launchBillingFlow2 picks the offer for a plan and asks the repository's BillingClient to open
 * the purchase screen. On any failure it logs Firebase events and sets loadingState to
 * PurchaseFailed.
 */
package app.premium;

import android.app.Application;
import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.auth.ImageRepository;
import app.base.BaseViewModel;
import app.remove.erase.ImageProcessor;
import app.remove.erase.RefreshPurchasesJob;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.SkuDetails;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import plans.BillingPlan;
import timber.log.Timber;

import ixvelio.app.remove.error.PurchaseFailedException;
import ixvelio.app.remove.repository.SubscriptionRepository;

public final class SubscriptionViewModel extends BaseViewModel {
    public final MutableStateFlow<PremiumUiState> uiState = StateFlowKt.MutableStateFlow(new PremiumUiState(null, null, false, null, null, false, false));
    public final MutableLiveData<Subscription> liveData = new MutableLiveData<>();
    /**
     * Capacity 0 with SUSPEND makes a rendezvous channel: a send suspends until a receiver takes
     * the list, so nothing is buffered.
     */
    public final Channel<List<com.android.billingclient.api.Purchase>> actionChannel = ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);
    /**
     * Starts as HideLoading. The billing failure path below overwrites it with PurchaseFailed.
     */
    public final MutableStateFlow<LoadingState> loadingState = StateFlowKt.MutableStateFlow(LoadingState.HideLoading);

    public SubscriptionViewModel(ImageProcessor imageProcessor, SubscriptionRepository subscriptionRepository, Application application,
            ImageRepository imageRepository) {
        super(imageProcessor, subscriptionRepository, application, imageRepository);
        // Both jobs start as soon as the ViewModel is built and are cancelled with viewModelScope.
        // This one runs on the IO dispatcher, and nothing orders it against the loader below.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> new CountryCodeResolver(imageRepository).resolve(continuation));
        // The empty context keeps the scope's own dispatcher. The loader receives this ViewModel
        // as well as the repository.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new SubscriptionLoader(subscriptionRepository, this).load(continuation));
    }

    // Shows the loader until the store has answered with the user's purchases, and passes an active one on.
    public final void syncSubscription() {
        // Each call starts a new coroutine, and calls made close together are not merged.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> PurchaseSyncCoroutineKt.syncPurchases(this, continuation));
    }

    public final void processPurchases(List<Pair<com.android.billingclient.api.Purchase, BillingPlan>> purchaseToBillingPlans) {
        // Each pair joins a store purchase with a BillingPlan. The whole list goes to a
        // PurchaseProcessor in its own coroutine, one per call.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new PurchaseProcessor(purchaseToBillingPlans, this).process(continuation));
    }

    // Builds the purchase request for the plan and opens the Play billing screen.
    public final void launchBillingFlow2(FragmentActivity activity, BillingPlan billingPlan, boolean preferFirstOfferOrHasNoTrial) {
        // The click and purchasing events are both logged before any details are checked. They are
        // sent even when the method returns early for a plan with no details.
        Pair[] clickEntries = new Pair[1];
        String clickProductId = billingPlan.getProductId();
        Bundle clickBundle = new Bundle();
        clickEntries[0] = new Pair("product_id", clickProductId);
        clickBundle.putAll(BundleKt.bundleOf(clickEntries));
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("PREMIUM_PLAN_CLICK_SUBSCRIBE", clickBundle);
        Pair[] purchasingEntries = new Pair[1];
        String purchasingProductId = billingPlan.getProductId();
        Bundle purchasingBundle = new Bundle();
        purchasingEntries[0] = new Pair("product_id", purchasingProductId);
        purchasingBundle.putAll(BundleKt.bundleOf(purchasingEntries));
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("PREMIUM_PLAN_PURCHASING", purchasingBundle);
        ProductDetails productDetails = billingPlan.productDetails;
        BillingFlowParams flowParams;
        // Plans with ProductDetails use the newer product API. The older SkuDetails path runs only
        // when ProductDetails is null.
        if (productDetails != null) {
            String offerToken;
            // The test reduces to: the plan has no trial, or the caller prefers the first offer.
            // Example: a trial plan with preferFirstOfferOrHasNoTrial false takes the trial
            // offer's token. The same plan with true, or any plan without a trial, takes
            // selectedOffer's token.
            if (!billingPlan.hasFreeTrial() || billingPlan.hasFreeTrial() && preferFirstOfferOrHasNoTrial) {
                ProductDetails.SubscriptionOfferDetails selectedOffer = billingPlan.selectedOffer.getValue();
                if (selectedOffer != null) {
                    offerToken = selectedOffer.getOfferToken();
                } else {
                    offerToken = null;
                }
                // A missing offer or token falls back to an empty string rather than null.
                if (offerToken == null) {
                    offerToken = "";
                }
            } else {
                ProductDetails.SubscriptionOfferDetails trialOffer = billingPlan.getFreeTrialOffer();
                if (trialOffer != null) {
                    offerToken = trialOffer.getOfferToken();
                } else {
                    offerToken = null;
                }
                if (offerToken == null) {
                    offerToken = "";
                }
            }
            BillingFlowParams.Builder paramsBuilder = BillingFlowParams.newBuilder();
            BillingFlowParams.ProductDetailsParams.Builder productParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
            productParamsBuilder.setProductDetails(productDetails);
            productParamsBuilder.setOfferToken(offerToken);
            // Exactly one product goes into the request. The singleton list is copied into an
            // ArrayList before it is handed to the builder.
            List<BillingFlowParams.ProductDetailsParams> productParams = Collections.singletonList(productParamsBuilder.build());
            paramsBuilder.setProductDetailsParamsList(new ArrayList<>(productParams));
            flowParams = paramsBuilder.build();
        } else {
            SkuDetails skuDetails = billingPlan.skuDetails;
            // Without either details object no request can be built. The method returns without
            // opening billing and without logging a failure event.
            if (skuDetails == null) {
                return;
            }
            BillingFlowParams.Builder paramsBuilder = BillingFlowParams.newBuilder();
            paramsBuilder.setSkuDetails(skuDetails);
            flowParams = paramsBuilder.build();
        }
        SubscriptionRepository repository = getSubscriptionRepository();
        BillingResult billingResult;
        // When the repository is not connected, no launch is attempted. A refresh job runs in the
        // repository's own scope, and a result with code -1, the library's SERVICE_DISCONNECTED
        // value, is built in place of the call's result.
        if (!repository.isConnected()) {
            Exception notReady = new Exception("launchBillingFlow: BillingClient is not ready");
            Timber.tag("LogService");
            Timber.e(notReady, "launchBillingFlow");
            RefreshPurchasesJob refreshJob = new RefreshPurchasesJob(repository);
            BuildersKt.launch(repository.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> refreshJob.invoke(continuation));
            billingResult = BillingResult.newBuilder().setResponseCode(-1).setDebugMessage("BillingClient is not ready").build();
        } else {
            BillingClient client = repository.getBillingClient();
            // Throws NullPointerException if the client is null even though the repository reports
            // that it is connected.
            Objects.requireNonNull(client);
            billingResult = client.launchBillingFlow(activity, flowParams);
        }
        // Any non-zero code counts as a failure. This includes the -1 built when the client is not
        // ready and every rejection that launchBillingFlow returns.
        if (billingResult.getResponseCode() != 0) {
            PurchaseFailedException failure = new PurchaseFailedException("Unable to purchase product "
                    + billingPlan.getProductId() + ", error: " + billingResult.getDebugMessage());
            Timber.e(failure);
            // The response code is stored as text beside the product id. For example, -1 becomes
            // "-1".
            Pair[] failedEntries = new Pair[2];
            String failedProductId = billingPlan.getProductId();
            int responseCode = billingResult.getResponseCode();
            Bundle failedBundle = new Bundle();
            failedEntries[0] = new Pair("product_id", failedProductId);
            String responseCodeText = String.valueOf(responseCode);
            failedEntries[1] = new Pair("response_code", responseCodeText);
            failedBundle.putAll(BundleKt.bundleOf(failedEntries));
            AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("PREMIUM_PLAN_PURCHASED_FAILED", failedBundle);
            // Retry until the state is swapped atomically.
            MutableStateFlow<LoadingState> billingAction;
            LoadingState current;
            // The new value does not depend on the one read. After the loop, loadingState is
            // PurchaseFailed whatever it held before.
            do {
                billingAction = this.loadingState;
                current = billingAction.getValue();
            } while (!billingAction.compareAndSet(current, LoadingState.PurchaseFailed));
            // A separate POPUP_PURCHASED_FAILED event is logged after the state change, again
            // carrying only the product id.
            Pair[] popupEntries = new Pair[1];
            String popupProductId = billingPlan.getProductId();
            Bundle popupBundle = new Bundle();
            popupEntries[0] = new Pair("product_id", popupProductId);
            popupBundle.putAll(BundleKt.bundleOf(popupEntries));
            AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("POPUP_PURCHASED_FAILED", popupBundle);
        }
    }
}
