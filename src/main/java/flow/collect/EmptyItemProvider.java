/*
 * An ItemProvider that always reports zero items and returns Kotlin's shared empty list.
 */
package flow.collect;

import kotlin.collections.EmptyList;

import java.util.List;

import layout.ItemProvider;

public final class EmptyItemProvider implements ItemProvider {
    @Override
    public final int getItemCount() {
        return 0;
    }

    @Override
    public final List getItems() {
        return EmptyList.INSTANCE;
    }
}
