/*
 * Holds a group of AreaMapping regions read from one archive file, plus header values and
 * aggregate bounds over those regions. load decodes the header through the constructor, links each
 * region in file order and then computes the bounds. The lookup methods walk the regions in that
 * order and stop at the first one that contains the point; the apply variants then write a mapped
 * coordinate into the caller's out array. When no region matches, they return false and do not
 * touch out.
 */
package unnamed;

public class ModelGroup extends BaseResource {
	public int minExtent;
	public int maxPriority;
	public int minHeight;
	public String label;
	boolean lockedFlag;
	public int baseX;
	/**
	 * Regions in the order they were read; every lookup and bound computation iterates over this
	 * list.
	 */
	NodeList regions;
	public int maxExtent;
	int clipIndex;
	public String altLabel;
	public int groupId;
	public int flagCount;

	public boolean applyTripleAlt(int level, int x, int y, int[] out) {
		for(AreaMapping region = (AreaMapping)this.regions.nextNodeO(1562712764); region != null; region = (AreaMapping)this.regions.pollCursorJ((byte)24)) {
			if(region.containsInPlane(level, x, y, 2124916377)) {
				region.mapToLocalBytes(x, y, out, (byte)71);
				return true;
			}
		}

		return false;
	}

	/**
	 * Matches with containsInPlane, which takes the level as well as x and y; applyTripleAlt,
	 * applyWithOffset and applySouth follow the same steps.
	 */
	public boolean applyTriple(int level, int x, int y, int[] out) {
		for(AreaMapping region = (AreaMapping)this.regions.nextNodeO(1562712764); null != region; region = (AreaMapping)this.regions.pollCursorJ((byte)24)) {
			if(region.containsInPlane(level, x, y, 2136861844)) {
				region.mapToLocalBytes(x, y, out, (byte)49);
				return true;
			}
		}

		return false;
	}

	/**
	 * Reports whether any region contains the point without writing a result; containsAt does the
	 * same.
	 */
	boolean hasAt(int x, int y, byte guard) {
		try {
			for(AreaMapping region = (AreaMapping)this.regions.nextNodeO(1562712764); null != region; region = (AreaMapping)this.regions.pollCursorJ((byte)24)) {
				if(region.containsPoint(x, y, -1413799956)) {
					return true;
				}
			}

			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "amq.m(" + ')');
		}
	}

	/**
	 * Same computation as recomputeBounds.
	 */
	void resetBounds() {
		this.maxPriority = -1638139392;
		this.maxExtent = 0;
		this.minHeight = -288246272;
		this.minExtent = 0;

		for(AreaMapping region = (AreaMapping)this.regions.nextNodeO(1562712764); null != region; region = (AreaMapping)this.regions.pollCursorJ((byte)24)) {
			if(region.originX * 1261517899 < 856049485 * this.maxPriority) {
				this.maxPriority = region.originX * -1138903561;
			}

			if(region.limitX * -1909067675 > 1682808453 * this.maxExtent) {
				this.maxExtent = region.limitX * -2040569759;
			}

			if(region.originY * 887819493 < -61463781 * this.minHeight) {
				this.minHeight = region.originY * -1901686785;
			}

			if(region.limitZ * -34658205 > -521488865 * this.minExtent) {
				this.minExtent = region.limitZ * 1444404541;
			}
		}

	}

	/**
	 * The first assignments to clipIndex, flagCount and lockedFlag are overwritten by the
	 * parameter values further down; regions starts empty and is filled by load.
	 */
	ModelGroup(int groupId, String label, String altLabel, int baseX, int clipIndex, boolean lockedFlag, int flagCount, int lookupId) {
		try {
			this.clipIndex = 1771012813;
			this.flagCount = 1532444501;
			this.maxPriority = -1638139392;
			this.maxExtent = 0;
			this.minHeight = -288246272;
			this.minExtent = 0;
			this.lockedFlag = true;
			this.groupId = 1328625497 * groupId;
			this.label = label;
			this.altLabel = altLabel;
			this.baseX = baseX * 929592955;
			this.clipIndex = clipIndex * -1771012813;
			this.lockedFlag = lockedFlag;
			this.flagCount = flagCount * -1532444501;
			// 255 marks an unset value
			if(this.flagCount * 152910339 == 255) {
				this.flagCount = 0;
			}

			Dispatcher.findById(lookupId, 868320803);
			this.regions = new NodeList();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "amq.<init>(" + ')');
		}
	}

	public boolean applyWithOffset(int level, int x, int y, int[] out, int guard) {
		try {
			for(AreaMapping region = (AreaMapping)this.regions.nextNodeO(1562712764); null != region; region = (AreaMapping)this.regions.pollCursorJ((byte)24)) {
				if(region.containsInPlane(level, x, y, 2144666531)) {
					region.mapToLocalBytes(x, y, out, (byte)63);
					return true;
				}
			}

			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "amq.k(" + ')');
		}
	}

	public boolean applySouth(int level, int x, int y, int[] out) {
		for(AreaMapping region = (AreaMapping)this.regions.nextNodeO(1562712764); null != region; region = (AreaMapping)this.regions.pollCursorJ((byte)24)) {
			if(region.containsInPlane(level, x, y, 2139249199)) {
				region.mapToLocalBytes(x, y, out, (byte)29);
				return true;
			}
		}

		return false;
	}

	/**
	 * Tests with containsBounds and converts with mapFromLocal instead of mapToLocalBytes; applyAt
	 * does the same.
	 */
	public boolean applyRight(int x, int y, int[] out) {
		for(AreaMapping region = (AreaMapping)this.regions.nextNodeO(1562712764); null != region; region = (AreaMapping)this.regions.pollCursorJ((byte)24)) {
			if(region.containsBounds(x, y, (byte)112)) {
				region.mapFromLocal(x, y, out, 1006409442);
				return true;
			}
		}

		return false;
	}

	/**
	 * Resets the four bounds, then, despite the names, lets each region lower maxPriority from
	 * originX and minHeight from originY, and raise maxExtent from limitX and minExtent from
	 * limitZ. With no regions all four keep their reset values. It must run again after the region
	 * list changes, since nothing else updates the bounds.
	 */
	void recomputeBounds(int guard) {
		try {
			this.maxPriority = -1638139392;
			this.maxExtent = 0;
			this.minHeight = -288246272;
			this.minExtent = 0;

			for(AreaMapping region = (AreaMapping)this.regions.nextNodeO(1562712764); null != region; region = (AreaMapping)this.regions.pollCursorJ((byte)24)) {
				if(region.originX * 1261517899 < 856049485 * this.maxPriority) {
					this.maxPriority = region.originX * -1138903561;
				}

				if(region.limitX * -1909067675 > 1682808453 * this.maxExtent) {
					this.maxExtent = region.limitX * -2040569759;
				}

				if(region.originY * 887819493 < -61463781 * this.minHeight) {
					this.minHeight = region.originY * -1901686785;
				}

				if(region.limitZ * -34658205 > -521488865 * this.minExtent) {
					this.minExtent = region.limitZ * 1444404541;
				}
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "amq.x(" + ')');
		}
	}

	/**
	 * Matches with containsPoint, ignoring any level; applyUp, applyDown, applyNorth and
	 * applyCheck follow the same steps.
	 */
	public boolean findAndApplyLeft(int x, int y, int[] out) {
		for(AreaMapping region = (AreaMapping)this.regions.nextNodeO(1562712764); null != region; region = (AreaMapping)this.regions.pollCursorJ((byte)24)) {
			if(region.containsPoint(x, y, -1733201829)) {
				region.mapToLocalBytes(x, y, out, (byte)61);
				return true;
			}
		}

		return false;
	}

	boolean containsAt(int x, int y) {
		for(AreaMapping region = (AreaMapping)this.regions.nextNodeO(1562712764); region != null; region = (AreaMapping)this.regions.pollCursorJ((byte)24)) {
			if(region.containsPoint(x, y, -1504919700)) {
				return true;
			}
		}

		return false;
	}

	// Reads a group header followed by its regions, then computes the bounds.
	static ModelGroup load(Archive archive, int group, int id) {
		ByteReader reader = new ByteReader(archive.getFileData(group, id, -473582737));
		// Java evaluates arguments left to right, so the reads follow the file layout: two
		// strings, two signed ints, a byte where only 1 sets lockedFlag, then two unsigned bytes
		// for flagCount and lookupId.
		ModelGroup result = new ModelGroup(id, reader.readString( - 26601221), reader.readString( - 26601221), reader.readIntSigned((byte)0), reader.readIntSigned((byte)0), reader.readUnsignedByte((byte)-11) == 1, reader.readUnsignedByte((byte)-71), reader.readUnsignedByte((byte)-80));
		// The region count is a single unsigned byte, so a group holds at most 255 regions.
		int regionCount = reader.readUnsignedByte((byte)39);

		for(int index = 0; index < regionCount; ++index) {
			// Each region is one unsigned byte followed by eight shorts, passed in read order to
			// the AreaMapping constructor.
			result.regions.linkLast(new AreaMapping(reader.readUnsignedByte((byte)-51), reader.readShort(2018464693), reader.readShort( - 1779229269), reader.readShort( - 706085123), reader.readShort( - 1002404583), reader.readShort(1038857158), reader.readShort(149338883), reader.readShort( - 80947166), reader.readShort( - 1556986768)), (byte)3);
		}

		result.recomputeBounds(168748935);
		return result;
	}

	public boolean applyUp(int x, int y, int[] out) {
		for(AreaMapping region = (AreaMapping)this.regions.nextNodeO(1562712764); null != region; region = (AreaMapping)this.regions.pollCursorJ((byte)24)) {
			if(region.containsPoint(x, y, -987436976)) {
				region.mapToLocalBytes(x, y, out, (byte)13);
				return true;
			}
		}

		return false;
	}

	public boolean applyDown(int x, int y, int[] out) {
		for(AreaMapping region = (AreaMapping)this.regions.nextNodeO(1562712764); null != region; region = (AreaMapping)this.regions.pollCursorJ((byte)24)) {
			if(region.containsPoint(x, y, -1473817299)) {
				region.mapToLocalBytes(x, y, out, (byte)54);
				return true;
			}
		}

		return false;
	}

	public boolean applyNorth(int x, int y, int[] out) {
		for(AreaMapping region = (AreaMapping)this.regions.nextNodeO(1562712764); null != region; region = (AreaMapping)this.regions.pollCursorJ((byte)24)) {
			if(region.containsPoint(x, y, -1562392337)) {
				region.mapToLocalBytes(x, y, out, (byte)90);
				return true;
			}
		}

		return false;
	}

	public boolean applyCheck(int x, int y, int[] out, int guard) {
		try {
			for(AreaMapping region = (AreaMapping)this.regions.nextNodeO(1562712764); null != region; region = (AreaMapping)this.regions.pollCursorJ((byte)24)) {
				if(region.containsPoint(x, y, -1504367374)) {
					region.mapToLocalBytes(x, y, out, (byte)13);
					return true;
				}
			}

			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "amq.d(" + ')');
		}
	}

	public boolean applyAt(int x, int y, int[] out, int guard) {
		try {
			for(AreaMapping region = (AreaMapping)this.regions.nextNodeO(1562712764); region != null; region = (AreaMapping)this.regions.pollCursorJ((byte)24)) {
				if(region.containsBounds(x, y, (byte)99)) {
					region.mapFromLocal(x, y, out, 1387400579);
					return true;
				}
			}

			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "amq.f(" + ')');
		}
	}

	void resetBoundsCopy() {
		this.maxPriority = -1638139392;
		this.maxExtent = 0;
		this.minHeight = -288246272;
		this.minExtent = 0;

		for(AreaMapping region = (AreaMapping)this.regions.nextNodeO(1562712764); null != region; region = (AreaMapping)this.regions.pollCursorJ((byte)24)) {
			if(region.originX * 1261517899 < 856049485 * this.maxPriority) {
				this.maxPriority = region.originX * -1138903561;
			}

			if(region.limitX * -1909067675 > 1682808453 * this.maxExtent) {
				this.maxExtent = region.limitX * -2040569759;
			}

			if(region.originY * 887819493 < -61463781 * this.minHeight) {
				this.minHeight = region.originY * -1901686785;
			}

			if(region.limitZ * -34658205 > -521488865 * this.minExtent) {
				this.minExtent = region.limitZ * 1444404541;
			}
		}

	}

	// Pops a value and a bit index, pushes 1 if that bit is set, else 0.
	static final void opBitTest(ScriptState state, int guard) {
		try {
			// Both operands are taken by lowering the size once; value sits just below bit on the
			// stack.
			state.intStackSize -= -1458408678;
			int value = state.intStack[state.intStackSize * -1503809211];
			int bit = state.intStack[1 + state.intStackSize * -1503809211];
			// Java masks the shift count to its low five bits, so a bit index of 33 tests bit 1;
			// for value 6 and bit 1, 6 & 2 is nonzero and 1 is pushed, while bit 0 gives 0.
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = (value & 1 << bit) != 0?1:0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "amq.abm(" + ')');
		}
	}
}
