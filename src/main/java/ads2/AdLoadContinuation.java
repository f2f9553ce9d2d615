/*
 * Holds the suspended state of AdsManager.initAds; on resumption it stores the result, sets the
 * top bit of label and calls initAds again with itself as the continuation and null as the first
 * argument.
 */
package ads2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AdLoadContinuation extends ContinuationImpl {
    public AdsManager helper;
    public final AdsManager owner;
    public Object result;
    public int label;

    public AdLoadContinuation(AdsManager owner, Continuation completion) {

        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = (result);
        // Under the Kotlin continuation convention the top bit marks a resumption rather than a
        // fresh call.
        this.label |= 0x80000000;
        return owner.initAds(null, this);
    }
}
