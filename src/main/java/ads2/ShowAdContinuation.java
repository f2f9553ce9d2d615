/*
 * Holds the suspended state of AdsPreferences.showAppOpenAd; on resumption it stores the result,
 * sets the top bit of label and calls showAppOpenAd again with itself and a null first argument.
 */
package ads2;

import android.app.Activity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ShowAdContinuation extends ContinuationImpl {
    public AdsPreferences sourceOwner;
    public final AdsPreferences owner;
    public Object result;
    public int label;
    public Activity activity;

    public ShowAdContinuation(AdsPreferences owner, Continuation completion) {

        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Under the Kotlin continuation convention the top bit marks a resumption rather than a
        // fresh call.
        this.label |= 0x80000000;
        return owner.showAppOpenAd(null, this);
    }
}
