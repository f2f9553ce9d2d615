/*
 * Shared singleton of a FlowUtils subclass with no members of its own.
 */
package app.removebg.editor;

import common.FlowUtils;

public final class EraseBrushState extends FlowUtils {
    public static final EraseBrushState INSTANCE = new EraseBrushState();
}
