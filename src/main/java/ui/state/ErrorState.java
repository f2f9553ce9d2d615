/*
 * Represents an error screen state as a value holding an error type, a message and an action,
 * where the message and action may be null. It compares, hashes and prints by those three fields,
 * so two instances with equal fields behave as the same state in sets, maps and state comparisons.
 */
package ui.state;

import kotlin.jvm.internal.Intrinsics;

/**
 * Generic error state
 */
public final class ErrorState implements ErrorStateContinuation {

    public ErrorState(
        final ErrorType errorType,
        final String message,
        final ErrorAction action
    ) {
        this.errorType = errorType;
        this.message = message;
        this.action = action;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ErrorState)) return false;
        ErrorState errorstate = (ErrorState) other;
        if (errorType != errorstate.errorType) return false;
        // Intrinsics.areEqual treats two nulls as equal, so two states without a message still
        // match.
        if (!(Intrinsics.areEqual(message, errorstate.message))) return false;
        if (!(Intrinsics.areEqual(action, errorstate.action))) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = errorType.hashCode();
        // Each field is folded in as 31 times the running hash plus its own hash, with null
        // counting as 0, so equal states always hash alike.
        result = 31 * result + (message == null ? 0 : message.hashCode());
        result = 31 * result + (action == null ? 0 : action.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "Error(errorType=" + errorType + ", message=" + message + ", action=" + action + ")";
    }

    /**
     * Type of the error
     */
    public final ErrorType errorType;

    /**
     * Error message
     */
    public final String message;

    /**
     * Action to display
     */
    public final ErrorAction action;
}
