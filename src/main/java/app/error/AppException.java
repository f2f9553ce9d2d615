/*
 * Checked exception whose message must be non-null; the Kotlin check throws otherwise.
 */
package app.error;

import kotlin.jvm.internal.Intrinsics;

public final class AppException extends Exception {

    public AppException(String msg) {
        super(msg);
        Intrinsics.checkNotNullParameter(msg, "msg");
    }
}
