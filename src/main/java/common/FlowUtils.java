package common;

/** The brush states' common type: EraseBrushState or RestoreBrushState. (In no file; written from them.) */
public abstract class FlowUtils {
}
