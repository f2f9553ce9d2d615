/*
 * Defers one of three argument-free static calls on a controller, picked by the opcode at run
 * time.
 */
package app.dispatch;

import com.inmobi.ads.controllers.e_2;

public final class ControllerEventRunnable implements Runnable {

    /**
     * 0 runs w and 1 runs v. Any other value, including negative ones, runs p.
     */
    public final int opcode;

    public final e_2 controller;

    public ControllerEventRunnable(e_2 controller, int opcode) {
        this.opcode = opcode;
        this.controller = controller;
    }

    @Override
    public void run() {
        switch (opcode) {
            case 0:
                // Only the controller is passed, so these calls carry no extra data.
                e_2.w(controller);
                break;
            case 1:
                e_2.v(controller);
                break;
            default:
                e_2.p(controller);
                break;
        }
    }
}
