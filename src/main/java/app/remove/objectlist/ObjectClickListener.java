/*
 * Toggles one detected object's selection on tap, skipping removed objects, and reports the change
 * to the adapter's listener.
 */
package app.remove.objectlist;

import android.view.View;

import kotlin.jvm.functions.Function2;

import ixvelio.app.remove.network.model.DetectObjectModel;

public final class ObjectClickListener implements View.OnClickListener {
    public final ObjectAdapter adapter;
    public final DetectObjectModel model;
    public final int position;

    public ObjectClickListener(ObjectAdapter objectAdapter, DetectObjectModel detectObjectModel, int position) {
        this.adapter = objectAdapter;
        this.model = detectObjectModel;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ObjectAdapter objectAdapter = this.adapter;
        DetectObjectModel clickedModel = this.model;
        // Objects that were already removed cannot be toggled
        if (!objectAdapter.removedIds.contains(clickedModel.getRequiredMaskId())) {
            // The new state is the opposite of the flag on the item now at the stored position, so
            // an unselected item becomes true. setMasksSelected applies it through a one-element
            // set, and then listener, if set, receives the id and the state.
            boolean selected = !((DetectObjectModel) objectAdapter.objects.get(this.position)).isSelected();
            objectAdapter.setMasksSelected(java.util.Collections.singleton(clickedModel.getRequiredMaskId()), selected);
            Function2 function2 = objectAdapter.listener;
            if (function2 != null) {
                function2.invoke(clickedModel.getRequiredMaskId(), Boolean.valueOf(selected));
            }
        }
    }
}
