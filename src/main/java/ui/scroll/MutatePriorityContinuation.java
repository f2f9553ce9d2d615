/*
 * Holds the suspended state of MutatePrioritySupport.await: L$0 keeps one saved value, and
 * invokeSuspend stores the resumed result, sets the sign bit of resultLabel and re-enters await
 * with null and itself.
 */
package ui.scroll;

public final class MutatePriorityContinuation extends qj.c_2 {
    public j1.c0_2 L$0;
    public Object result;
    public int resultLabel;

    protected MutatePriorityContinuation() {
        super(null);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultLabel |= Integer.MIN_VALUE;
        return MutatePrioritySupport.await(null, this);
    }
}
