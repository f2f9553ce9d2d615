package ui.state;

/**
 * Plain ui state, with two separate instances.
 */
public final class PlainState implements ScreenState {

    /**
     * With no fields or equals override, these two are told apart only by identity.
     */
    public static final PlainState DEFAULT = new PlainState();

    public static final PlainState ALTERNATE = new PlainState();
}
