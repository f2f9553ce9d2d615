/*
 * Twelve distinct marker objects, first through twelfth, that serve as UiMessage values, for
 * example as entries of a Loading state's list. The class does not override equals, so a step
 * matches only itself, and no two of the twelve constants are equal.
 */
package ui.state2;

public final class EnhanceStep implements UiMessage {
    public static final EnhanceStep first = new EnhanceStep();
    public static final EnhanceStep second = new EnhanceStep();
    public static final EnhanceStep third = new EnhanceStep();
    public static final EnhanceStep fourth = new EnhanceStep();
    public static final EnhanceStep fifth = new EnhanceStep();
    public static final EnhanceStep sixth = new EnhanceStep();
    public static final EnhanceStep seventh = new EnhanceStep();
    public static final EnhanceStep eighth = new EnhanceStep();
    public static final EnhanceStep ninth = new EnhanceStep();
    public static final EnhanceStep tenth = new EnhanceStep();
    public static final EnhanceStep eleventh = new EnhanceStep();
    public static final EnhanceStep twelfth = new EnhanceStep();
}
