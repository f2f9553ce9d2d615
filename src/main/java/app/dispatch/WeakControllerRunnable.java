/*
 * Defers one of two routines on the controller's nested class k, each receiving the controller and
 * a weak reference, until the Runnable is run.
 */
package app.dispatch;

import com.inmobi.ads.controllers.a_2;
import com.inmobi.ads.controllers.a_2$k;

import java.lang.ref.WeakReference;

public final class WeakControllerRunnable implements Runnable {

    /**
     * 0 runs k.a, and any other value runs k.b.
     */
    public final int opcode;

    public final a_2 controller;
    /**
     * The reference itself is passed on and is not dereferenced here, so a referent that has been
     * cleared still reaches the routine.
     */
    public final WeakReference reference;

    public WeakControllerRunnable(a_2 controller, WeakReference reference, int opcode) {
        this.opcode = opcode;
        this.controller = controller;
        this.reference = reference;
    }

    @Override
    public void run() {
        switch (opcode) {
            case 0:
                // The routines are static members of k and take the outer controller as an
                // argument.
                a_2$k.a(controller, reference);
                break;
            default:
                a_2$k.b(controller, reference);
                break;
        }
    }
}
