/*
 * A click listener carrying an index and a kind; only kind 1 acts, passing the index to the
 * enhance view model's updateFaceSelection.
 */
package app.listener;

import android.view.View;

import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;

/** A click that carries its item's index; kind 1 is an enhance model label, which picks that model's result. */
public final class IndexedClickListener implements View.OnClickListener {
    private final EnhanceImageActivity activity;
    private final int index;
    private final int kind;

    public IndexedClickListener(EnhanceImageActivity activity, int index, int kind) {
        this.activity = activity;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            // Any other kind leaves the click without effect; the index is passed on as given.
            activity.getViewModel().updateFaceSelection(index);
        }
    }
}
