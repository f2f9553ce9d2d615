/*
 * Defers one of two static controller routines, each taking the stored map, until the Runnable is
 * run.
 */
package app.dispatch;

import com.inmobi.ads.controllers.e_2;

import java.util.Map;

public final class MapCallbackRunnable implements Runnable {

    /**
     * 0 selects t, and any other value selects s.
     */
    public final int opcode;

    public final e_2 controller;
    public final Map map;

    public MapCallbackRunnable(e_2 controller, Map map, int opcode) {
        this.opcode = opcode;
        this.controller = controller;
        this.map = map;
    }

    @Override
    public void run() {
        switch (opcode) {
            case 0:
                // The map reference is passed on as stored. This class neither inspects nor copies
                // it.
                e_2.t(controller, map);
                break;
            default:
                e_2.s(controller, map);
                break;
        }
    }
}
