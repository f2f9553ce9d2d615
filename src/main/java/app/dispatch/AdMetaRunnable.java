/*
 * Holds a controller, an ad meta object and an opcode until run, then calls one of two static
 * routines on the controller with that meta object.
 */
package app.dispatch;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.controllers.b_2;

public final class AdMetaRunnable implements Runnable {

    /**
     * 0 runs a, and every other value runs b, so an unexpected code falls through to b instead of
     * failing.
     */
    public final int opcode;

    public final b_2 adController;
    public final AdMetaInfo metaInfo;

    public AdMetaRunnable(b_2 adController, AdMetaInfo metaInfo, int opcode) {
        this.opcode = opcode;
        this.adController = adController;
        this.metaInfo = metaInfo;
    }

    @Override
    public void run() {
        switch (opcode) {
            case 0:
                // The controller and the meta object are passed unchanged.
                b_2.a(adController, metaInfo);
                break;
            default:
                b_2.b(adController, metaInfo);
                break;
        }
    }
}
