package ixvelio.app.remove.screen.photoeditor.filter;

import android.content.Context;

import h7.ContextInitializer;

import kj.n_2;

import kotlin.jvm.internal.Intrinsics;

import ud.FlowUtils;

/**
 * Holds one lazily computed value built from the given context, so the work runs only on first
 * access instead of in the constructor.
 */
public final class FilterLazyHolder {
    public final n_2 lazyValue;

    public FilterLazyHolder(Context context) {
        Intrinsics.i(context, "context");
        this.lazyValue = FlowUtils.l(new ContextInitializer(context, 3));
    }
}
