/*
 * Holds the suspended state of AdsPreferences.loadAppOpenAd; on resumption it stores the result,
 * sets the top bit of label and calls loadAppOpenAd again with itself and a null first argument.
 */
package ads2;

import android.app.Activity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadAppOpenContinuation extends ContinuationImpl {
    public AdsPreferences sourceOwner;
    public final AdsPreferences owner;
    public Object result;
    public int label;
    public Activity activity;

    public LoadAppOpenContinuation(AdsPreferences owner, Continuation completion) {

        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit marks this as a resumption, following the Kotlin continuation convention.
        this.label |= 0x80000000;
        return owner.loadAppOpenAd(null, this);
    }
}
