/*
 * Queues one of three no-argument static calls on a controller, with the opcode deciding which
 * call runs.
 */
package app.dispatch;

import com.inmobi.ads.controllers.d_2;

public final class ControllerStateRunnable implements Runnable {

    /**
     * 0 calls B and 1 calls D. Every other value calls E.
     */
    public final int opcode;

    public final d_2 controller;

    public ControllerStateRunnable(d_2 controller, int opcode) {
        this.opcode = opcode;
        this.controller = controller;
    }

    @Override
    public void run() {
        switch (opcode) {
            case 0:
                // Each branch receives only the stored controller.
                d_2.B(controller);
                break;
            case 1:
                d_2.D(controller);
                break;
            default:
                d_2.E(controller);
                break;
        }
    }
}
