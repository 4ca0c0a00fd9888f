/*
 * Maps tiles between two rectangles: a source box from minX,minY to maxX,maxY on one plane, and a
 * target box from originX,originY to limitX,limitZ. The contains and inPlane checks test the
 * source box, some also requiring the plane; the inBounds checks test the target box. The
 * mapToLocal methods shift a source tile into the target box with plane 0, and the mapFromLocal
 * methods shift it back and restore the stored plane. Every field is written and read only through
 * a fixed multiplier per field, so new code must use the multipliers the existing reads use.
 */
package unnamed;

public class AreaMapping extends LinkedNode {
	/**
	 * Each argument is scaled by its field's write constant; the last two become limitX and
	 * limitZ, which the bounds checks treat as inclusive upper coordinates, not as sizes.
	 */
	AreaMapping(int _plane, int minX, int minZ, int maxX, int maxZ, int _originX, int _originZ, int _width, int _height) {
		plane = _plane * 656331315;
		this.minX = minX * 284054945;
		this.minY = minZ * -332292403;
		this.maxX = maxX * 1475915193;
		maxY = maxZ * 1890541933;
		originX = _originX * 1917168995;
		originY = _originZ * 1150275821;
		limitX = _width * -342670995;
		limitZ = _height * 1086626123;
	}
	
	/**
	 * All four edges are inclusive, so a tile exactly on minX or maxX counts as inside; the plane
	 * is not looked at.
	 */
	boolean containsTileAlt(int tileX, int tileY) {
		if (tileX < minX * 613076577 || tileX > maxX * -1828239223) return false;
		else if (tileY < minY * -1805943291 || tileY > maxY * 2021576805) return false;
		else return true;
	}
	
	/**
	 * Rejects any other plane first, then applies the same inclusive box test as containsTileAlt;
	 * containsInPlane and containsPlanePoint repeat this logic.
	 */
	boolean inPlane(int plane, int tileX, int tileY) {
		if (plane != 1153464571 * this.plane) return false;
		else if (tileX < minX * 613076577 || tileX > -1828239223 * maxX) return false;
		else if (tileY < minY * -1805943291 || tileY > 2021576805 * maxY) return false;
		else return true;
	}
	
	/**
	 * Inclusive test against the target box; inBounds, inBoundsAlt and containsBounds run the same
	 * comparisons.
	 */
	boolean inBoundsLegacy(int tileX, int tileY) {
		if (tileX < 1261517899 * originX || tileX > limitX * -1909067675) return false;
		else if (tileY < 887819493 * originY || tileY > -34658205 * limitZ) return false;
		else return true;
	}
	
	/**
	 * Adds originX - minX and originY - minY, so with minX 100 and originX 10 a tile x of 105
	 * becomes 15; the plane slot is set to 0 and out must hold at least three entries.
	 */
	void mapToLocalCopy(int tileX, int tileY, int[] out) {
		out[0] = 0;
		out[1] = tileX + (originX * 1261517899 - minX * 613076577);
		out[2] = tileY + (originY * 887819493 - minY * -1805943291);
	}

	boolean containsBounds(int tileX, int tileY, byte dummy) {
		// Any runtime failure is rethrown wrapped by ExceptionWrapper with a short method tag.
		try {
			if (tileX < 1261517899 * originX || tileX > limitX * -1909067675) return false;
			else if (tileY < 887819493 * originY || tileY > -34658205 * limitZ) return false;
			else return true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "age.d(" + ')');
		}
	}
	
	void mapToLocal(int tileX, int tileY, int[] out) {
		out[0] = 0;
		out[1] = tileX + (originX * 1261517899 - minX * 613076577);
		out[2] = tileY + (originY * 887819493 - minY * -1805943291);
	}
	
	/**
	 * Inverse of the mapToLocal shift: adds minX - originX, so with the numbers above 15 maps back
	 * to 105, and writes the stored plane.
	 */
	void mapFromLocalBase(int tileX, int tileY, int[] out) {
		out[0] = plane * 1153464571;
		out[1] = minX * 613076577 - originX * 1261517899 + tileX;
		out[2] = minY * -1805943291 - originY * 887819493 + tileY;
	}
	
	boolean inBoundsAlt(int tileX, int tileY) {
		if (tileX < 1261517899 * originX || tileX > limitX * -1909067675) return false;
		else if (tileY < 887819493 * originY || tileY > -34658205 * limitZ) return false;
		else return true;
	}
	
	void mapToLocalRot(int tileX, int tileY, int[] out) {
		out[0] = 0;
		out[1] = tileX + (originX * 1261517899 - minX * 613076577);
		out[2] = tileY + (originY * 887819493 - minY * -1805943291);
	}

	void mapFromLocal(int tileX, int tileY, int[] out, int debug) {
		try {
			out[0] = 1153464571 * plane;
			out[1] = minX * 613076577 - originX * 1261517899 + tileX;
			out[2] = tileY + (minY * -1805943291 - originY * 887819493);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "age.k(" + ')');
		}
	}
	
	boolean containsInPlane(int plane, int tileX, int tileY, int height) {
		try {
			if (plane != 1153464571 * this.plane) return false;
			else if (tileX < minX * 613076577 || tileX > -1828239223 * maxX) return false;
			else if (tileY < minY * -1805943291 || tileY > 2021576805 * maxY) return false;
			else return true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "age.f(" + ')');
		}
	}
	
	boolean inBounds(int tileX, int tileY) {
		if (tileX < 1261517899 * originX || tileX > limitX * -1909067675) return false;
		else if (tileY < 887819493 * originY || tileY > -34658205 * limitZ) return false;
		else return true;
	}
	
	boolean containsPoint(int tileX, int tileY, int height) {
		try {
			if (tileX < 613076577 * minX || tileX > maxX * -1828239223) return false;
			else if (tileY < minY * -1805943291 || tileY > maxY * 2021576805) return false;
			else return true;
		} catch (RuntimeException e) { throw ExceptionWrapper.wrapException(e, "age.m(" + ')'); }
	}
	
	void mapToLocalFlat(int tileX, int tileY, int[] out) {
		out[0] = 0;
		out[1] = tileX + (originX * 1261517899 - minX * 613076577);
		out[2] = tileY + (originY * 887819493 - minY * -1805943291);
	}
	
	/**
	 * Stored scaled; read each one through the multiplier its existing reads use, never directly.
	 */
	int originY;
	int limitZ;
	int originX;
	int minX;
	int maxX;
	int minY;
	int maxY;
	int limitX;
	int plane;
	
	boolean containsPlanePoint(int plane, int tileX, int tileY) {
		if (plane != 1153464571 * this.plane) return false;
		else if (tileX < minX * 613076577 || tileX > -1828239223 * maxX) return false;
		else if (tileY < minY * -1805943291 || tileY > 2021576805 * maxY) return false;
		else return true;
	}
	
	boolean containsTile(int tileX, int tileY) {
		if (tileX < 613076577 * minX || tileX > maxX * -1828239223) return false;
		else if (tileY < minY * -1805943291 || tileY > maxY * 2021576805) return false;
		else return true;
	}

	void mapToLocalBytes(int tileX, int tileY, int[] out, byte debug) {
		try {
			out[0] = 0;
			out[1] = tileX + (originX * 1261517899 - minX * 613076577);
			out[2] = tileY + (originY * 887819493 - minY * -1805943291);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "age.x(" + ')');
		}
	}
}
