/*
 * Decodes a tagged record from a ByteReader: a long stamp, an int version, then typed entries
 * until a zero tag. Each entry is built for its tag, reads its own body and is appended to a
 * NodeList in stream order. applyTo later replays those entries onto a RecordStore, but only when
 * the stamp and version match the store's. The constructor decodes at once, so a new decoder
 * already holds its entries.
 */
package unnamed;

public class ConfigDecoder {
	long timestamp;

	int version;

	/**
	 * Holds the entries in decode order, and applyTo walks them in that same order.
	 */
	NodeList nodes;

	static final int TAG_9 = 9;

	static final int TAG_12 = 12;

	static final int TAG_1 = 1;

	static final int TAG_2 = 2;

	static final int TAG_4 = 4;

	static final int TAG_5 = 5;

	static final int TAG_6 = 6;

	static final int TAG_7 = 7;

	static final int TAG_8 = 8;

	static final int TAG_11 = 11;

	static final int TAG_10 = 10;

	static final int TAG_3 = 3;

	static final int TAG_13 = 13;

	static final int TAG_14 = 14;

	/**
	 * Reads the header, then reads entries until a zero tag. An unknown tag throws mid-stream and
	 * leaves the entries already decoded linked in nodes.
	 */
	void decodeChildren(ByteReader reader, int dummy) {
		try {
			this.timestamp = reader
				.readLongAlt(-46626260) * -285560154907184115L;
			this.version = reader
				.readIntSigned((byte) 0) * -1149789477;

			for (
				int tag = reader
					.readUnsignedByte((byte) 30);
				tag != 0;
				tag = reader.readUnsignedByte((byte) 49)
			) {
				// Example: tag bytes 3, 7, 0 give a NameTag and then an IntQuad, and the loop
				// stops at 0 without building an entry.
				AbstractSprite entry;
				if (tag == TAG_3) {
					entry = new NameTag(this);
				} else if (TAG_1 == tag) {
					entry = new TextEntry(this);
				} else if (tag == TAG_13) {
					entry = new ColorEntry(this);
				} else if (TAG_4 == tag) {
					entry = new FlagBytes(this);
				} else if (tag == TAG_6) {
					entry = new IntValue(this);
				} else if (TAG_5 == tag) {
					entry = new ScriptOp(this);
				} else if (TAG_2 == tag) {
					entry = new SizeEntry(this);
				} else if (TAG_7 == tag) {
					entry = new IntQuad(this);
				} else if (tag == TAG_14) {
					entry = new LabelEntry(this);
				} else if (TAG_8 == tag) {
					entry = new IntPair(this);
				} else if (TAG_9 == tag) {
					entry = new ShortEntry(this);
				} else if (tag == TAG_10) {
					entry = new RectEntry(this);
				} else if (tag == TAG_11) {
					entry = new QuadShort(this);
				} else {
					if (TAG_12 != tag) {
						throw new RuntimeException(
							""
						);
					}

					entry = new RadixFormat(this);
				}

				// The next tag is read right after this call, so updateFrame must consume the
				// whole body of its entry.
				entry.updateFrame(reader, -699531453);
				this.nodes.linkLast(entry, (byte) 3);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "jk.m(" + ')');
		}
	}

	/**
	 * Follows the same decoding steps as decodeChildren, but failures propagate without the
	 * wrapped context.
	 */
	void decodeBody(ByteReader reader) {
		this.timestamp = reader
			.readLongAlt(-195699853) * -285560154907184115L;
		this.version = reader
			.readIntSigned((byte) 0) * -1149789477;

		for (
			int tag = reader
				.readUnsignedByte((byte) -113);
			tag != 0;
			tag = reader.readUnsignedByte((byte) 57)
		) {
			AbstractSprite entry;
			if (tag == TAG_3) {
				entry = new NameTag(this);
			} else if (TAG_1 == tag) {
				entry = new TextEntry(this);
			} else if (tag == TAG_13) {
				entry = new ColorEntry(this);
			} else if (TAG_4 == tag) {
				entry = new FlagBytes(this);
			} else if (tag == TAG_6) {
				entry = new IntValue(this);
			} else if (TAG_5 == tag) {
				entry = new ScriptOp(this);
			} else if (TAG_2 == tag) {
				entry = new SizeEntry(this);
			} else if (TAG_7 == tag) {
				entry = new IntQuad(this);
			} else if (tag == TAG_14) {
				entry = new LabelEntry(this);
			} else if (TAG_8 == tag) {
				entry = new IntPair(this);
			} else if (TAG_9 == tag) {
				entry = new ShortEntry(this);
			} else if (tag == TAG_10) {
				entry = new RectEntry(this);
			} else if (tag == TAG_11) {
				entry = new QuadShort(this);
			} else {
				if (TAG_12 != tag) {
					throw new RuntimeException(
						""
					);
				}

				entry = new RadixFormat(this);
			}

			entry.updateFrame(reader, -699531453);
			this.nodes.linkLast(entry, (byte) 3);
		}
	}

	public void applyTo(RecordStore store, short dummy) {
		try {
			// A stamp or version mismatch throws before any entry runs, so this call leaves the
			// store unchanged.
			if (
				-5539015634129847611L
						* this.timestamp != store.keyMark
							* 8593459319806699751L
					|| 606392659 * this.version != store.mode * 718385113
			) {
				throw new RuntimeException(
					""
				);
			} else {
				for (
					AbstractSprite entry = (AbstractSprite) this.nodes
						.nextNodeO(1562712764);
					null != entry;
					entry = (AbstractSprite) this.nodes
						.pollCursorJ((byte) 24)
				) {
					// Entries apply to the store one by one, in decode order.
					entry.drawFrame(store, 96208085);
				}

				// Runs only after every entry has applied without throwing.
				store.mode -= 745938839;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "jk.f(" + ')');
		}
	}

	public ConfigDecoder(ByteReader reader) {
		try {
			// nodes must exist before decodeChildren runs, because it links each decoded entry
			// into it. The version set here is overwritten by the decode.
			this.version = 1149789477;
			this.nodes = new NodeList();
			this.decodeChildren(reader, 2089325069);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "jk.<init>(" + ')');
		}
	}

	static final void updateLayer(ScriptState state, byte dummy) {
		try {
			// Only the chosen reference's entity and context reach SectionLoader, together with
			// the whole state.
			WidgetRef ref = state.useSecondary ? state.secondaryRef
				: state.primaryRef;
			SectionLoader.setBcFromStack(
				ref.entity,
				ref.context,
				state,
				380897304
			);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "jk.lc(" + ')');
		}
	}

	/**
	 * Takes the interned entry in group 9 for this id off the pending queue.
	 */
	public static void queueSignal(int id, byte dummy) {
		try {
			ModelCache2.getInterned(9, (long) id)
				.cancel(392638722);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "jk.i(" + ')');
		}
	}
}
