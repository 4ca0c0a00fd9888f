/*
 * Holds four int edges, left, top, right and bottom, with no check on their order.
 */
package unnamed;

public class Rectangle {
	int left;

	int top;

	int right;

	int bottom;

	Rectangle() {}
}
