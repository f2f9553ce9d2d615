package callbacks;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The screens' dialog callbacks, the kind naming the case: 9, the error dialog's button of UiEventCollector, closes
 * the dialog it is given. (Missing from the tree; written from its caller.)
 */
public final class IndexedCallback implements Function1<Object, Unit> {
    public final int kind;
    public final Object owner;
    public final Object state;

    public IndexedCallback(int kind, Object owner, Object state) {
        this.kind = kind;
        this.owner = owner;
        this.state = state;
    }

    @Override
    public Unit invoke(Object dialog) {
        if (dialog instanceof Dialog) ((Dialog) dialog).dismiss();
        return Unit.INSTANCE;
    }
}
