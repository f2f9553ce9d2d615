/*
 * Carries a controller and a payload object to one of two static controller callbacks, chosen by
 * the opcode when the Runnable runs.
 */
package app.dispatch;

import com.inmobi.ads.controllers.a_2;
import com.inmobi.media.la_2;

public final class ControllerCallbackRunnable implements Runnable {

    /**
     * 0 chooses b, and every other value chooses c.
     */
    public final int opcode;

    public final a_2 controller;
    public final la_2 payload;

    public ControllerCallbackRunnable(a_2 controller, la_2 payload, int opcode) {
        this.opcode = opcode;
        this.controller = controller;
        this.payload = payload;
    }

    @Override
    public void run() {
        // The payload is forwarded unchanged to whichever callback is chosen.
        switch (opcode) {
            case 0:
                a_2.b(controller, payload);
                break;
            default:
                a_2.c(controller, payload);
                break;
        }
    }
}
