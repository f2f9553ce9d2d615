/*
 * Pairs a supplier of current bounds with the cancellable continuation waiting on it, and formats
 * both for debugging.
 */
package ui.scroll;

public final class Request {
    public final kotlin.jvm.functions.Function0 currentBounds;
    public final kotlinx.coroutines.CancellableContinuation continuation;

    public Request(kotlin.jvm.functions.Function0 currentBounds, kotlinx.coroutines.CancellableContinuation continuation) {
        this.currentBounds = currentBounds;
        this.continuation = continuation;
    }

    @Override
    public final String toString() {
        kotlin.coroutines.Continuation continuation = this.continuation;
        kotlinx.coroutines.CoroutineName coroutineName = (kotlinx.coroutines.CoroutineName) continuation.getContext().get(kotlinx.coroutines.CoroutineName.Key);
        String name;
        if (coroutineName != null) {
            name = coroutineName.getName();
        } else {
            name = null;
        }
        StringBuilder sb = new StringBuilder("Request@");
        int hashCode = hashCode();
        // checkRadix throws for a radix outside the supported range; 16 passes, so the hash code
        // is written in hexadecimal.
        kotlin.text.CharsKt.checkRadix(16);
        String hexString = Integer.toString(hashCode, 16);
        sb.append(hexString);
        String prefix;
        // Example: hash code 255 with coroutine name scroll gives
        // Request@ff[scroll](currentBounds()=..., continuation=...); without a CoroutineName in
        // the context it becomes Request@ff(currentBounds()=....
        if (name == null || (prefix = "[" + name + "](") == null) {
            prefix = "(";
        }
        // currentBounds is invoked on every call, so the text shows the bounds as they are at
        // print time.
        return sb.append(prefix).append("currentBounds()=").append(this.currentBounds.invoke()).append(", continuation=")
                .append(continuation).append(')').toString();
    }
}
