package app.removebg.editor;

import common.FlowUtils;

public final class RestoreBrushState extends FlowUtils {
    /**
     * Shared singleton that marks the restore brush state.
     */
    public static final RestoreBrushState INSTANCE = new RestoreBrushState();
}
