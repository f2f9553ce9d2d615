/*
 * A checked exception of the same shape as AppException, carrying a required non-null message.
 */
package app.error;

import kotlin.jvm.internal.Intrinsics;

public final class AppStateException extends Exception {

    public AppStateException(String msg) {
        super(msg);
        Intrinsics.checkNotNullParameter(msg, "msg");
    }
}
