/*
 * Saved state for the suspending helper jg.n_2.z: six object slots, one int and three floats keep
 * locals across a suspension, and invokeSuspend stores the resumed result, sets the sign bit of
 * resultLabel and re-enters z with null arguments and itself.
 */
package ui.scroll;

import java.io.Serializable;

public final class ScrollContinuation extends qj.c_2 {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Serializable L$4;
    public j1.p_2 L$5;
    public int I$0;
    public float F$0;
    public float F$1;
    public float F$2;
    public Object result;
    public int resultLabel;

    protected ScrollContinuation() {
        super(null);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultLabel |= Integer.MIN_VALUE;
        return jg.n_2.z(null, null, null, null, null, this);
    }
}
