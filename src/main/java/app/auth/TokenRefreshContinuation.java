package app.auth;

public final class TokenRefreshContinuation extends qj.c_2 {
    public LocalDataSource delegate;
    public Object result;
    public int label;
    public final LocalDataSource this$0;

    public TokenRefreshContinuation(LocalDataSource localDataSource, oj.e_2 continuation) {
        super(continuation);
        this.this$0 = localDataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.this$0.fetchToken(this);
    }
}
