package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * An interface as the loader opens it (InterfaceLoader.open): the group's files come from the
 * interface archive (Interfaces.init), each is decoded into a component (EntityState.decodeGroup,
 * format 3) and each component's onLoad script runs.
 */
class InterfaceTreeTest {

	static final int GROUP = 3, SOURCE_ID = -2147483645;

	StandInArchive.Globals saved;

	@BeforeEach
	void archives() {
		saved = new StandInArchive.Globals();
		Interfaces.init(StandInArchive.of(ArchiveId.INTERFACES.getId((byte) 0),
				new Object[] { GROUP, 0, component(0, 0, 0, 512, 334, 65535, 0, null, 0, null) },
				new Object[] { GROUP, 1, component(0x80, -10, 20, 200, 100, 0, 1, "panel", 0, null) },
				new Object[] { GROUP, 2, component(4, 5, 6, 150, 12, 1, 0, "Hello", 0xffff00, new Object[] { 7, SOURCE_ID }) }),
				null, null, null, 0);
		// The onLoad script: pushes its int argument, the placeholder the runner fills with the component's id.
		PacketCodec.sharedSession = StandInArchive.of(ArchiveId.SOUND_EFFECTS.getId((byte) 0), new Object[] { 7, 0,
				ScriptInterpreterTest.script(1, 1, new int[][] { { ScriptInterpreterTest.PUSH_INT_LOCAL, 0 }, { ScriptInterpreterTest.RETURN, 0 } }) });
	}

	@AfterEach
	void restore() {
		saved.restore();
	}

	@Test
	void opensTheGroupAsAComponentTreeAndRunsItsOnLoadScripts() {
		int slot = ArrayHolder2.poolIndex * 621237199;
		InterfaceLoader.open(GROUP, null, 0);

		assertTrue(Flags.loaded[GROUP]);
		EntityState[] tree = ParamTypes.groups[GROUP].widgets;
		assertEquals(3, tree.length);
		assertEquals(-1, tree[0].parentId * -1865964795);
		assertEquals(GROUP << 16, tree[1].parentId * -1865964795);
		EntityState text = tree[2];
		assertEquals(GROUP << 16 | 2, text.id * -1261100363);
		assertEquals(GROUP << 16 | 1, text.parentId * -1865964795);
		assertEquals(4, text.type * 1175734171);
		assertEquals("Hello", text.text);
		assertEquals(0xffff00, text.color * 1437966007);
		assertEquals(5, text.baseX * 2121431087);
		assertEquals(150, text.baseWidth * -722097569);

		// The onLoad script ran on the pooled state with the component's id as its argument.
		assertEquals(slot, ArrayHolder2.poolIndex * 621237199);
		assertEquals(GROUP << 16 | 2, ((ScriptState) ArrayHolder2.framePool.get(slot)).intStack[0]);
	}

	@Test
	void decodesNamedHiddenComponentsAndLeavesMissingGroupsToRetry() {
		InterfaceLoader.open(GROUP, null, 0);
		EntityState panel = ParamTypes.groups[GROUP].widgets[1];
		// Type byte 0x80 carries a name and leaves type 0; the flag byte's bit 1 hides it; x is signed.
		assertEquals(0, panel.type * 1175734171);
		assertEquals("panel", panel.name);
		assertTrue(panel.hidden);
		assertEquals(-10, panel.baseX * 2121431087);

		// A group the archive does not hold stays unloaded, so a later open tries again.
		InterfaceLoader.open(1, null, 0);
		assertFalse(Flags.loaded[1]);
		assertNull(ParamTypes.groups[1]);
	}

	/**
	 * A component file in format 3 (EntityState.decode): the head, the layer's scroll size or the
	 * text's font and text, then no keys, verbs, actions, drag, cursors or params, the onLoad hook
	 * and the other 20 hook lists and 5 trigger lists empty.
	 */
	static byte[] component(int type, int x, int y, int width, int height, int parent, int flags, String text, int colour, Object[] onLoad) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeByte(3);
			out.writeByte(type);
			if ((type & 0x80) != 0)
				string(out, text);
			out.writeShort(0);
			for (int n : new int[] { x, y, width, height })
				out.writeShort(n);
			out.writeInt(0); // size and position modes
			out.writeShort(parent);
			out.writeByte(flags);
			if ((type & 0x7f) == 0) {
				out.writeInt(0); // scroll width and height
			} else {
				out.writeShort(0); // font
				out.writeByte(0);
				string(out, text);
				out.writeInt(0x00000001); // line spacing, alignments, shadow
				out.writeInt(colour);
				out.writeShort(0); // transparency, max lines
			}
			out.write(new byte[4]); // click mask, no keys
			string(out, "");
			out.writeByte(0);
			string(out, "");
			out.write(new byte[3]);
			string(out, "");
			out.writeShort(65535);
			out.writeShort(0); // no int or string params
			out.writeByte(onLoad == null ? 0 : onLoad.length);
			for (int k = 0; onLoad != null && k < onLoad.length; k++) {
				out.writeByte(0);
				out.writeInt((Integer) onLoad[k]);
			}
			out.write(new byte[20 + 5]);
			return bytes.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void string(DataOutputStream out, String s) throws IOException {
		out.writeBytes(s);
		out.writeByte(0);
	}
}
