/*
 * Callback for a billing client connection attempt: it completes a waiting coroutine with whether
 * setup succeeded, then sets the repository's connecting flag to false.
 */
package app.remove.erase;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.CancellableContinuation;
import ixvelio.app.remove.repository.SubscriptionRepository;

public final class BillingSetupListener implements BillingClientStateListener {
    public final CancellableContinuation $continuation;
    public final SubscriptionRepository this$0;

    public BillingSetupListener(CancellableContinuation cancellableContinuation, SubscriptionRepository subscriptionRepository) {
        this.$continuation = cancellableContinuation;
        this.this$0 = subscriptionRepository;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        CancellableContinuation continuation = this.$continuation;
        // Resumes only while the continuation is still active, since resuming one that was already
        // resumed throws.
        if (continuation.isActive()) {
            continuation.resumeWith(Boolean.valueOf(billingResult.getResponseCode() == 0));
        }
        MutableStateFlow stateFlow = this.this$0.getConnecting();
        Object value;
        // Compare-and-set loop: it rereads and retries if another thread changes the flag between
        // the read and the write, and always ends with the flag false.
        do {
            value = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(value, Boolean.FALSE));
    }

    @Override
    public final void onBillingServiceDisconnected() {
        // Nothing to do: the client is then not ready, so the next ensureConnected starts a new
        // connection.
    }
}
