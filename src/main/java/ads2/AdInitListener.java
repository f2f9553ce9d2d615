/*
 * Bridges the Google Mobile Ads initialization callback to a coroutine: when initialization
 * finishes, the waiting continuation resumes with Unit and the suspended caller carries on.
 */
package ads2;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class AdInitListener implements OnInitializationCompleteListener {

    public final CancellableContinuation continuation;

    public AdInitListener(CancellableContinuation continuation) {

        this.continuation = continuation;
    }
    @Override
    public final void onInitializationComplete(InitializationStatus it) {
        CancellableContinuation continuation = this.continuation;
        // The InitializationStatus argument is ignored, so the caller resumes with Unit whatever
        // the status reports.
        Object result = Unit.INSTANCE;
        continuation.resumeWith(result);
    }

}
