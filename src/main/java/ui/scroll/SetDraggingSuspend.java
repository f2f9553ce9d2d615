/*
 * Two-argument suspending task that sets isDragging on a shared ScrollEventState and then passes
 * that state's scrollEvents to com.bumptech.glide.c_2.H0. invoke builds a fresh copy through
 * create for the given continuation and runs its body straight away, so the flag is already true
 * when invoke returns kj.y_2.a.
 */
package ui.scroll;

public final class SetDraggingSuspend extends qj.i_2 implements xj.n_2 {
    public final ScrollEventState state;

    public SetDraggingSuspend(ScrollEventState state, oj.e_2 completion) {
        super(2, completion);
        this.state = state;
    }

    @Override
    public final oj.e_2 create(Object value, oj.e_2 completion) {
        return new SetDraggingSuspend(this.state, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetDraggingSuspend task = (SetDraggingSuspend) create((om.b0_2) obj, (oj.e_2) obj2);
        kj.y_2 unit = kj.y_2.a;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        u9.k_2.F(obj);
        ScrollEventState state = this.state;
        state.isDragging = true;
        com.bumptech.glide.c_2.H0(state.scrollEvents);
        return kj.y_2.a;
    }
}
