package unnamed;

/**
 * Text pieces used when building reports.
 */
public class TextConstants {
    /** Goes between the values of a report line, e.g. "12,-1,3". */
    static final String separator = ",";
}
