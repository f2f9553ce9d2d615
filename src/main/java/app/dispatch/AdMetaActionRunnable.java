/*
 * Wraps a controller, an ad meta object and an opcode in a Runnable, so that a static controller
 * routine can run later, for example after the object is posted to another thread.
 */
package app.dispatch;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.controllers.c_2;

public final class AdMetaActionRunnable implements Runnable {

    /**
     * Picks the routine. 0 runs A, and any other value, negative ones included, runs B.
     */
    public final int opcode;

    public final c_2 controller;
    public final AdMetaInfo metaInfo;

    public AdMetaActionRunnable(c_2 controller, AdMetaInfo metaInfo, int opcode) {
        this.opcode = opcode;
        this.controller = controller;
        this.metaInfo = metaInfo;
    }

    @Override
    public void run() {
        // Both fields are passed as stored, without a null check here.
        switch (opcode) {
            case 0:
                c_2.A(controller, metaInfo);
                break;
            default:
                c_2.B(controller, metaInfo);
                break;
        }
    }
}
