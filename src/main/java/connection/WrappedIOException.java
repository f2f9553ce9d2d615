/*
 * Unchecked exception carrying an IOException as its cause; originalCause stays fixed, while
 * currentCause starts as the same exception and can be reassigned.
 */
package connection;

import java.io.IOException;

public final class WrappedIOException extends RuntimeException {

    public final IOException originalCause;
    public IOException currentCause;

    public WrappedIOException(IOException originalCause) {
        super(originalCause);
        this.originalCause = originalCause;
        this.currentCause = originalCause;
    }
}
