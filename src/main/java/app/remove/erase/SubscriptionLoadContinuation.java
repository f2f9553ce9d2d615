/*
 * Resumption object for SubscriptionRepository.queryActiveSubscriptions: when resumed it stores
 * the result, sets the top bit of label to mark a resumed call, and calls queryActiveSubscriptions
 * again with itself so the method continues from its saved state.
 */
package app.remove.erase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import ixvelio.app.remove.repository.SubscriptionRepository;

public final class SubscriptionLoadContinuation extends BaseContinuationImpl {
    public SubscriptionRepository L$0;
    public Object result;
    public int label;
    public final SubscriptionRepository this$0;

    public SubscriptionLoadContinuation(SubscriptionRepository subscriptionRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = subscriptionRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.queryActiveSubscriptions(this);
    }
}
