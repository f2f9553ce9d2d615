/*
 * Works as the saved state for a suspended call to FilterViewModel.collectFilterStates: it keeps
 * the owning view model, the last resumed result, a label counter and slots for the values that
 * call holds across suspensions.
 */
package ixvelio.app.remove.screen.photoeditor.filter;

import java.util.Iterator;
import java.util.Map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class FilterStateContinuation extends ContinuationImpl {

    public final FilterViewModel owner;

    public Object result;

    public int label;


    public Iterator iterator;


    public Map resultMap;


    public String str;


    public Map hashMap;


    public FilterViewModel captureVM;


    public FilterStateContinuation(FilterViewModel captureVM, Continuation continuation) {
        super(continuation);
        this.owner = captureVM;
    }


    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label before re-entering collectFilterStates lets that method
        // tell a resumed call from a fresh one.
        this.label |= Integer.MIN_VALUE;
        return FilterViewModel.collectFilterStates(this.owner, null, this);
    }

}
