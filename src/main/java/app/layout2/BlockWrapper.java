/*
 * Holds a single Span in the final public field block, set once by the constructor.
 */
package app.layout2;

import app.compat.TaggedWrapper;

public final class BlockWrapper {
    public static final int DEFAULT_FLAG = 0x00;

    static {
        new TaggedWrapper(6);
    }

    public final Span block;

    public BlockWrapper(Span block) {
        this.block = block;
    }
}
