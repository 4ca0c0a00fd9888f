package unnamed;

import java.util.HashMap;

/**
 * The chat messages of one message type, newest first, at most 100 (byType keeps one per type).
 * When the channel is full the oldest message is taken out of SpawnTables and reused for the new
 * one.
 */
public class Applet2 {
	/** The channels by message type. */
	static HashMap byType = new HashMap();

	final SpawnEntry[] entries = new SpawnEntry[100];
	int count;

	public Applet2() {
	}

	/**
	 * Puts a message at the front; the caller links it into SpawnTables. The ints are the type,
	 * the flags and the extra id, the strings the sender's names, the clan, the text and the
	 * extra text, in the order SpawnEntry keeps them.
	 */
	SpawnEntry createEntry(int type, int flags, String name, String displayName, String clan, String text, String extra, int extraId, int guard) {
		try {
			SpawnEntry entry = this.entries[this.entries.length - 1];
			System.arraycopy(this.entries, 0, this.entries, 1, this.entries.length - 1);
			if (entry == null) {
				entry = new SpawnEntry(type, flags, name, displayName, clan, text, extraId, extra);
			} else {
				entry.unlink(0);
				entry.unlinkGuarded(0);
				entry.reset(type, flags, name, displayName, clan, text, extraId, extra, 0);
			}
			this.entries[0] = entry;
			if (this.count < this.entries.length) {
				this.count++;
			}
			return entry;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "Applet2.createEntry(" + ')');
		}
	}

	/** How many messages the channel holds. */
	int getCount(int guard) {
		return this.count;
	}

    static void popField(ScriptState state, short guard) {
        try {
            ScriptOpHandler2.popAndInvoke(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "applet2.c29(" + ')');
        }
    }

    static void runOpcode588(ScriptState state, byte guard) {
        try {
            SpriteGroup.pushDefinitionField(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "applet2.c588(" + ')');
        }
    }

    static void runOpcode900(ScriptState state, byte guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "applet2.c900(" + ')');
        }
    }

    static void runOpcode1092(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "applet2.c1092(" + ')');
        }
    }
}
