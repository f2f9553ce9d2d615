package ui.state;

/**
 * Idle state, shared as a single instance.
 */
public final class IdleState implements ErrorStateContinuation {
	/**
	 * Only this instance exists, so identity comparison is enough to detect the idle state.
	 */
	public static final IdleState INSTANCE = new IdleState();
}
