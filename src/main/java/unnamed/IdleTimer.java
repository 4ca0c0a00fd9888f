package unnamed;

/**
 * Time of the last input the idle check counts from (milliseconds of the monotonic clock); put back
 * to 0 by MessageBuilder.resetGameState.
 */
public class IdleTimer {

	static long lastInputTime;
}
