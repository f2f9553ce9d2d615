package app.auth;

import com.google.android.gms.tasks.OnSuccessListener;

public final class SuccessCallbackAdapter implements OnSuccessListener {
    public final xj.k_2 $tmp0;

    public SuccessCallbackAdapter(xj.k_2 function1) {
        this.$tmp0 = function1;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object obj) {
        this.$tmp0.invoke(obj);
    }
}
