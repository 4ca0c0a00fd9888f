/*
 * Describes a range bounded by long start and end values, with overlap, containment and ordering
 * tests.
 */
package unnamed;

public interface Span {
	boolean isOverlapping(Span other);

	boolean containsOther(Span other);

	long getStart();

	long getEnd();

	boolean precedes(Span other);
}
