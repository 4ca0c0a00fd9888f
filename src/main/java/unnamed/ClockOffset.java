package unnamed;

/**
 * Holds the difference between the server clock and the local monotonic clock, set at login.
 */
public class ClockOffset {
   /**
    * Milliseconds, stored encoded: written as value * 6832925510581806215L and read as
    * offset * -1850755333838036681L.
    */
   static long offset;
}
