package unnamed;

/**
 * Where an error report is filed.
 */
public enum ReportTarget {
	DEFAULT
}
