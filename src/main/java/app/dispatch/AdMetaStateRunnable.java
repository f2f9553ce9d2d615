/*
 * Defers one of two static calls on a controller, each taking the stored ad meta object, until the
 * Runnable is run.
 */
package app.dispatch;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.controllers.d_2;

public final class AdMetaStateRunnable implements Runnable {

    /**
     * 0 selects A, and any other value selects C, so there is no separate error branch.
     */
    public final int opcode;

    public final d_2 controller;
    public final AdMetaInfo metaInfo;

    public AdMetaStateRunnable(d_2 controller, AdMetaInfo metaInfo, int opcode) {
        this.opcode = opcode;
        this.controller = controller;
        this.metaInfo = metaInfo;
    }

    @Override
    public void run() {
        switch (opcode) {
            case 0:
                // The same stored pair goes to either branch.
                d_2.A(controller, metaInfo);
                break;
            default:
                d_2.C(controller, metaInfo);
                break;
        }
    }
}
