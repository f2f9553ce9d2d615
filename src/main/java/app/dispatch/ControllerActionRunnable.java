/*
 * Defers one of four no-argument controller actions, split between the controller's own static
 * routines and routines on its nested class f, until the Runnable is run.
 */
package app.dispatch;

import com.inmobi.ads.controllers.a_2;
import com.inmobi.ads.controllers.a_2$f;

public final class ControllerActionRunnable implements Runnable {

    public final int opcode;

    public final a_2 controller;

    public ControllerActionRunnable(a_2 controller, int opcode) {
        this.opcode = opcode;
        this.controller = controller;
    }

    @Override
    public void run() {
        // 0 runs d and 1 runs e on the controller. 2 runs f.a, and any other value runs f.b.
        switch (opcode) {
            case 0:
                a_2.d(controller);
                break;
            case 1:
                a_2.e(controller);
                break;
            case 2:
                // The nested class's routines receive the outer controller, not an instance of f.
                a_2$f.a(controller);
                break;
            default:
                a_2$f.b(controller);
                break;
        }
    }
}
