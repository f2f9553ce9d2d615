/*
 * Keeps queued scroll Request objects in a container created with room for 16 and ends them in
 * bulk. cancel copies every continuation into an array first, then calls j(cause) on each, and
 * afterwards requires the container's i() check to hold, throwing IllegalStateException otherwise.
 * resumeAll resumes each continuation in index order with kj.y_2.a and then calls f() on the
 * container.
 */
package ui.scroll;

import java.util.concurrent.CancellationException;

public final class PendingRequests {
    public final k0.g_2 requests = new k0.g_2(new Request[16]);

    public final void cancel(CancellationException cause) {
        k0.g_2 requests = this.requests;
        int size = requests.c;
        om.j_2[] continuations = new om.j_2[size];
        int i2 = 0;
        for (int i = 0; i < size; i++) {
            continuations[i] = ((Request) requests.a[i]).continuation;
        }
        for (; i2 < size; i2++) {
            continuations[i2].j(cause);
        }
        if (!requests.i()) {
            throw new IllegalStateException("Check failed.".toString());
        }
    }

    public final void resumeAll() {
        int i = 0;
        k0.g_2 requests = this.requests;
        // The loop runs only when last is 0 or more, and stops right after the entry at index last
        // has been resumed.
        int last = new dk.g_2(0, requests.c - 1).b;
        if (last >= 0) {
            while (true) {
                oj.e_2 continuation = ((Request) requests.a[i]).continuation;
                kj.y_2 unit = kj.y_2.a;
                continuation.resumeWith(unit);
                if (i == last) {
                    break;
                }
                i++;
            }
        }
        requests.f();
    }
}
