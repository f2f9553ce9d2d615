package layoutbinding;

/**
 * Marks the app's hand-written view bindings.
 */
public interface LayoutBinding {
}
