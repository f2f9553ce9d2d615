/*
 * A stateless marker value with one shared INSTANCE. It prints as "AutoAI", every AutoAiMode
 * equals every other one, and all share one fixed hash code.
 */
package app.remove.coroutine;


public final class AutoAiMode {
    public static final AutoAiMode INSTANCE = new AutoAiMode();

    @Override
    public final String toString() {
        return "AutoAI";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AutoAiMode)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1565129194;
    }
}
