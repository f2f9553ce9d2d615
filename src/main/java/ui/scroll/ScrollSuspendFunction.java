/*
 * One three-argument suspend lambda class whose variant field selects among six behaviours. invoke
 * ignores its first two arguments, takes the continuation from the third and starts a fresh
 * instance, going through runWith for variants 0 and 2 and building the same variant directly for
 * the rest. invokeSuspend first passes the incoming value to u9.k_2.F, then returns kj.y_2.a for
 * variants 0 to 4 and Boolean.FALSE for any other.
 */
package ui.scroll;

public final class ScrollSuspendFunction extends qj.i_2 implements xj.o_2 {
    public final int variant;

    public ScrollSuspendFunction(int variant, oj.e_2 continuation) {
        // The arity of 3 passed up matches the three-argument invoke below.
        super(3, continuation);
        this.variant = variant;
    }

    // Starts a fresh instance for the variants that share the offset-only body.
    public final Object runWith(oj.e_2 continuation) {
        kj.y_2 unit = kj.y_2.a;
        switch (this.variant) {
            case 0:
                return new ScrollSuspendFunction(0, continuation).invokeSuspend(unit);
            // Every variant other than 0 lands here and starts variant 2, so runWith keeps the
            // variant only for 0 and 2, the two values invoke sends to it.
            default:
                return new ScrollSuspendFunction(2, continuation).invokeSuspend(unit);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        kj.y_2 unit = kj.y_2.a;
        switch (this.variant) {
            case 0:
                return runWith((oj.e_2) obj3);
            case 1:
                return new ScrollSuspendFunction(1, (oj.e_2) obj3).invokeSuspend(unit);
            case 2:
                return runWith((oj.e_2) obj3);
            case 3:
                return new ScrollSuspendFunction(3, (oj.e_2) obj3).invokeSuspend(unit);
            case 4:
                return new ScrollSuspendFunction(4, (oj.e_2) obj3).invokeSuspend(unit);
            default:
                return new ScrollSuspendFunction(5, (oj.e_2) obj3).invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kj.y_2 unit = kj.y_2.a;
        switch (this.variant) {
            case 0:
                u9.k_2.F(obj);
                return unit;
            case 1:
                u9.k_2.F(obj);
                return unit;
            case 2:
                u9.k_2.F(obj);
                return unit;
            case 3:
                u9.k_2.F(obj);
                return unit;
            case 4:
                u9.k_2.F(obj);
                return unit;
            default:
                u9.k_2.F(obj);
                return Boolean.FALSE;
        }
    }
}
