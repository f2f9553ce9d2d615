/*
 * Saves the suspended state of LocalDataSource.fetchToken so that call can resume later.
 */
package app.auth;

public final class TokenRefreshContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public LocalDataSource delegate;
    public Object result;
    public int label;
    public final LocalDataSource this$0;

    public TokenRefreshContinuation(LocalDataSource localDataSource, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = localDataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label marks this call as a resumption, so fetchToken continues from its
        // saved step instead of starting over.
        this.label |= 0x80000000;
        return this.this$0.fetchToken(this);
    }
}
