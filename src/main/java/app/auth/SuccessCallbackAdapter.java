/*
 * Lets a Kotlin function act as a Play services OnSuccessListener: each success result is passed
 * unchanged to that function, and its return value is ignored.
 */
package app.auth;

import com.google.android.gms.tasks.OnSuccessListener;

public final class SuccessCallbackAdapter implements OnSuccessListener {
    public final kotlin.jvm.functions.Function1 $tmp0;

    public SuccessCallbackAdapter(kotlin.jvm.functions.Function1 function1) {
        this.$tmp0 = function1;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object obj) {
        this.$tmp0.invoke(obj);
    }
}
