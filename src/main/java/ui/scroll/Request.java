package ui.scroll;

/**
 * Pairs a bounds supplier, invoked again on every use, with the continuation that waits on this
 * request.
 */
public final class Request {
    public final xj.a_2 currentBounds;
    public final om.j_2 continuation;

    public Request(a0.k_2 currentBounds, om.k_2 continuation) {
        this.currentBounds = currentBounds;
        this.continuation = continuation;
    }

    @Override
    public final String toString() {
        oj.e_2 continuation = this.continuation;
        om.a0_2 coroutineName = (om.a0_2) continuation.getContext().get(om.a0_2.b);
        String name;
        if (coroutineName != null) {
            name = coroutineName.a;
        } else {
            name = null;
        }
        StringBuilder sb = new StringBuilder("Request@");
        int hashCode = hashCode();
        jg.n_2.K(16);
        String hexString = Integer.toString(hashCode, 16);
        sb.append(hexString);
        String prefix;
        // A named coroutine yields for example Request@1f[loader](currentBounds()=...,
        // continuation=...). Without a name it is just "(".
        if (name == null || (prefix = sd.s_2.k("[", name, "](")) == null) {
            prefix = "(";
        }
        return sb.append(prefix).append("currentBounds()=").append(this.currentBounds.invoke()).append(", continuation=")
                .append(continuation).append(')').toString();
    }
}
