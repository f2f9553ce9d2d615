/*
 * Holds a controller and a request status until run, then passes both to one of two static
 * controller routines chosen by the opcode.
 */
package app.dispatch;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.controllers.e_2;

public final class StatusCallbackRunnable implements Runnable {

    /**
     * 0 calls l, and every other value calls r, so there is no branch that rejects a code.
     */
    public final int opcode;

    public final e_2 controller;
    public final InMobiAdRequestStatus status;

    public StatusCallbackRunnable(e_2 controller, InMobiAdRequestStatus status, int opcode) {
        this.opcode = opcode;
        this.controller = controller;
        this.status = status;
    }

    @Override
    public void run() {
        switch (opcode) {
            case 0:
                // The status object is forwarded exactly as it was given to the constructor.
                e_2.l(controller, status);
                break;
            default:
                e_2.r(controller, status);
                break;
        }
    }
}
