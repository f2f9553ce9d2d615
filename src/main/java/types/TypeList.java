/*
 * An ArrayList that also serves as an ArgumentList. Lookups and removal by object first reject
 * anything that is not a TypeArgument, answering false or -1 without searching the list.
 */
package types;

import typing.TypeArgument;

import java.util.ArrayList;

public final class TypeList extends ArrayList implements ArgumentList {
    @Override
    public final boolean contains(Object obj) {
        return !(obj instanceof TypeArgument) ? false : super.contains((TypeArgument) obj);
    }

    @Override
    public final int indexOf(Object obj) {
        return !(obj instanceof TypeArgument) ? -1 : super.indexOf((TypeArgument) obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        return !(obj instanceof TypeArgument) ? -1 : super.lastIndexOf((TypeArgument) obj);
    }

    @Override
    public final boolean remove(Object obj) {
        // Only remove(Object) is filtered. remove(int) and the add methods keep ArrayList
        // behaviour and accept any element.
        return !(obj instanceof TypeArgument) ? false : super.remove((TypeArgument) obj);
    }
}
