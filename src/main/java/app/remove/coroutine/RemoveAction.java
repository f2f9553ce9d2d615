/*
 * Stateless value for a remove action. Every instance equals every other, hashCode is fixed to
 * stay consistent with that, and toString prints Remove.
 */
package app.remove.coroutine;


public final class RemoveAction {
    public static final RemoveAction INSTANCE = new RemoveAction();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemoveAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1093416829;
    }

    @Override
    public final String toString() {
        return "Remove";
    }
}
