/*
 * A single Runnable type that can stand in for many different deferred calls. The creator stores
 * an opcode and two untyped operands, and run casts the operands to the types that the chosen
 * target expects. Opcodes 0 through 28 each name one static call into an ad library, a platform
 * helper or a local handler. Any other value hides the view of a ViewPositionAnimator and reports
 * false to an optional callback. The creator must pair each opcode with operands of exactly the
 * types that its case casts to.
 */
package app.dispatch;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.WindowInsets;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebView;
import android.widget.ImageView;

import com.inmobi.ads.controllers.e_2;
import com.inmobi.media.bc_2;
import com.inmobi.media.c5_2;
import com.inmobi.media.d2_2;
import com.inmobi.media.f2_2;
import com.inmobi.media.i7_2;
import com.inmobi.media.i8_2;
import com.inmobi.media.j8_2;
import com.inmobi.media.la_2;
import com.inmobi.media.m3_2;
import com.inmobi.media.m6_2;
import com.inmobi.media.o8_2;
import com.inmobi.media.ob_2;
import com.inmobi.media.q7_2;
import com.inmobi.media.ra_2;
import com.inmobi.media.s8_2;
import com.inmobi.media.sb_2;
import com.inmobi.media.t1_2;
import com.inmobi.media.ta_2;
import com.inmobi.media.u1;
import com.inmobi.media.v5_2;
import com.inmobi.media.x0_2;
import com.inmobi.media.yc_2;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;
import com.unity3d.services.ads.gmascar.models.BiddingSignals;
import com.unity3d.services.ads.operation.show.ShowOperationState;
import com.vungle.ads.d1_2;
import com.vungle.ads.e1_2;
import com.vungle.ads.f0_2;
import com.vungle.ads.i0_2;
import com.vungle.ads.i1_2;
import com.vungle.ads.internal.t0_2;
import com.vungle.ads.j0_2;
import com.vungle.ads.r0_2;
import com.vungle.ads.v2_2;

import app.overlay.ViewPositionAnimator;

import java.io.Serializable;
import java.util.Map;

import payload.PayloadHandler;

import checks.NullChecks;

import callbacks.Callback;

import consumer.ResultConsumer;

public final class DispatchRunnable implements Runnable {

    /**
     * The opcode decides both which call runs and how first and second are cast. If the opcode is
     * paired with the wrong operand types, a ClassCastException is thrown when run executes, not
     * when the object is built.
     */
    public final int opcode;

    /**
     * Kept as Object so that one class can serve every case. Each case gives the operands its own
     * meaning, such as a receiver, a listener, a view or an insets object.
     */
    public final Object first;
    /**
     * Usually the argument that goes with first, such as a message string, a status, a context, a
     * map or a callback.
     */
    public final Object second;

    public DispatchRunnable(int opcode, Object first, Object second) {
        this.opcode = opcode;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (opcode) {
            case 0:
                e_2.u((e_2) first, (sb_2) second);
                break;
            case 1:
                e_2.m((e_2) first, (String) second);
                break;
            case 2:
                // second is passed without a cast, so any type, null included, gets through this
                // case.
                bc_2.a((bc_2) first, second);
                break;
            case 3:
                // The receiver is cast to d2_2, but the static routine that is called lives on
                // f2_2.
                f2_2.a((d2_2) first, (c5_2) second);
                break;
            case 4:
                i7_2.a((i7_2) first, (yc_2) second);
                break;
            case 5:
                la_2.a((la_2) first, (String) second);
                break;
            case 6:
                // Here first is window insets and not a receiver, paired with a context.
                m3_2.a((WindowInsets) first, (Context) second);
                break;
            case 7:
                m6_2.a((m6_2) first, (Context) second);
                break;
            case 8:
                // first is a string key or name, and second is a raw Map passed through unchanged.
                ob_2.b((String) first, (Map) second);
                break;
            case 9:
                // The order is reversed here: first is passed uncast, and second is the q7_2
                // receiver.
                q7_2.a(first, (q7_2) second);
                break;
            case 10:
                ra_2.a((ra_2) first, (ta_2) second);
                break;
            case 11:
                s8_2.a((i8_2) first, (j8_2) second);
                break;
            case 12:
                t1_2.a((t1_2) first, (u1) second);
                break;
            case 13:
                v5_2.a((v5_2) first, (o8_2) second);
                break;
            case 14:
                x0_2.b((com.inmobi.media.f_2) first, (String) second);
                break;
            case 15:
                // The SDK listener is the first operand, and a string goes with it.
                InMobiSdk.c((SdkInitializationListener) first, (String) second);
                break;
            case 16:
                BiddingBaseManager.b((BiddingBaseManager) first, (String) second);
                break;
            case 17:
                BiddingBaseManager.c((BiddingBaseManager) first, (BiddingSignals) second);
                break;
            case 18:
                ShowOperationState.a((ShowOperationState) first, (UnityAds.UnityAdsShowCompletionState) second);
                break;
            case 19:
                ShowOperationState.b((ShowOperationState) first, (String) second);
                break;
            case 20:
                f0_2.b((f0_2) first, (v2_2) second);
                break;
            case 21:
                i0_2.a((j0_2) first, (v2_2) second);
                break;
            case 22:
                d1_2.b((i1_2) first, (v2_2) second);
                break;
            case 23:
                // Pairs an image view with a bitmap for the helper to use.
                e1_2.a((ImageView) first, (Bitmap) second);
                break;
            case 24:
                t0_2.a((r0_2) first, (v2_2) second);
                break;
            case 25:
                com.vungle.ads.internal.load.h_2.a((com.vungle.ads.internal.load.h_2) first,
                        (com.vungle.ads.internal.load.a_2) second);
                break;
            case 26:
                // A PayloadHandler receives its Serializable payload through this case.
                PayloadHandler.deliver((PayloadHandler) first, (Serializable) second);
                break;
            case 27:
                com.vungle.ads.internal.platform.b_2.a((com.vungle.ads.internal.platform.b_2) first,
                        (ResultConsumer) second);
                break;
            case 28:
                com.vungle.ads.internal.ui.l_2.b((com.vungle.ads.internal.ui.l_2) first, (WebView) second);
                break;
            default:
                // Hides the animated view and reports false to the optional callback.
                ViewPositionAnimator this_ = (ViewPositionAnimator) first;
                Callback objCallback = (Callback) second;
                DecelerateInterpolator interpolator = ViewPositionAnimator.interpolator;

                // The receiver is checked before its view is used. The label names the receiver as
                // this$0.
                NullChecks.checkNotNull(this_, "this$0");
                // GONE hides the view and also frees its space in the layout, unlike INVISIBLE.
                this_.view.setVisibility(View.GONE);
                // The callback is optional. When it is null, the view is only hidden.
                if (objCallback != null) {
                    objCallback.invoke(Boolean.FALSE);
                }

                break;
        }
    }
}
