package app.remove.erase;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;
import ixvelio.app.remove.repository.SubscriptionRepository;

public final class BillingSetupListener implements BillingClientStateListener {
    public final CancellableContinuation $continuation;
    public final SubscriptionRepository this$0;

    public BillingSetupListener(CancellableContinuationImpl cancellableContinuation, SubscriptionRepository subscriptionRepository) {
        this.$continuation = cancellableContinuation;
        this.this$0 = subscriptionRepository;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        CancellableContinuation continuation = this.$continuation;
        // Resumes only once, because the listener may fire again after the continuation has
        // completed or been cancelled.
        if (continuation.isActive()) {
            // Response code 0 means the billing setup succeeded.
            continuation.resumeWith(Boolean.valueOf(billingResult.responseCode == 0));
        }
        StateFlow stateFlow = this.this$0.connecting;
        Object value;
        // The retry loop sets connecting to false even if another thread changes the value at the
        // same moment.
        do {
            value = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(value, Boolean.FALSE));
    }
}
