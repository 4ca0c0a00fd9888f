package unnamed;

/**
 * One clip slot of a scene node: a screen line from (x0, y0) to (x1, y1), padded by pad on every
 * side when its bounds are taken. The endpoints may come in either order. active marks a slot
 * filled this frame, solid one that blocks what lies behind it.
 */
public class ClipShape {
	boolean active;
	boolean solid;
	int x0;
	int y0;
	int x1;
	int y1;
	int pad;
}
