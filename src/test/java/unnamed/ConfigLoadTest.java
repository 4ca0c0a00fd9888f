/*
 * Feeds hand-built definition files through the decoders of three config types and checks the
 * field each opcode sets. A lambda writes each file as opcode bytes with their payloads, file
 * closes it with a terminating 0, and a ByteReader reads it from position 0. Strings are written
 * by str as bytes ending in 0.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.jupiter.api.Test;

/**
 * The definition decoders the loader's stores run on config archive files (TextureStore.get,
 * ModelCache.loadModel, MessageBuilder.loadModel, CacheStore.getDefinition), each over a file made
 * here. Int fields are read as the code reads them (field * K).
 */
class ConfigLoadTest {

	@Test
	void locTypeReadsWhatEachOpcodeCarries() throws IOException {
		LocType loc = new LocType();
		loc.decode(file(out -> {
			out.write(1); str(out, "Tree");
			out.write(2); out.write(2);
			out.write(3); out.write(3);
			out.write(4); out.write(2);
			out.write(5); out.write(0);
			out.write(6); out.write(1);
			out.write(7); out.write(4);
			out.write(8); out.writeShort(300); out.writeShort(-5);
			out.write(9); out.write(16);
			out.write(10); out.writeShort(40);
			// The top bit is set on this int, yet mapSceneId reads back 70000, so the decoder
			// leaves that bit out of the value.
			out.write(11); out.writeInt(0x80000000 | 70000);
			out.write(12); out.write(3);
			// Flag bits 1 and 12 set interactive and rotates, and the other three flags checked
			// below stay false.
			out.write(13); out.writeInt(1 << 1 | 1 << 12);
			// A count of 3, then three shorts, of which 32767 comes back as -1 in transforms.
			out.write(15); out.write(3); out.writeShort(5); out.writeShort(32767); out.writeShort(9);
			out.write(17); out.writeShort(12); out.writeShort(30); out.writeShort(1); out.writeShort(4);
			// Opcode 200 comes before 19 and the opcodes after it are still read, so the opcodes
			// need not be in order.
			out.write(200); out.write(2); out.write(5); out.writeShort(1000);
			out.write(19); out.write(2); str(out, "Chop down");
			// Option index 6 is past the six option slots, so it changes nothing and only index 2
			// is set.
			out.write(19); out.write(6); str(out, "Dropped");
			// The 65535 comes back as varbitId -1, and the varp id comes back as written.
			out.write(20); out.writeShort(65535); out.writeShort(77);
			// Two pairs of animation id and weight, whose weights 3 + 1 give a weight total of 4.
			out.write(21); out.write(2); out.writeShort(100); out.writeShort(3); out.writeShort(101); out.writeShort(1);
			// One model shape (10) with a count of 2 model ids, stored as modelIds[0].
			out.write(22); out.write(1); out.write(10); out.write(2); out.writeShort(1000); out.writeShort(1001);
			out.write(23); out.write(2); out.writeShort(50);
			out.write(24); out.write(1);
			// A count of 1, then the three bytes 01 02 03 as the key 0x010203 with -7 as its int.
			// Asked for 0x010204, the lookup gives back the default, 99.
			out.write(25); out.write(1); out.write(1); out.writeShort(0x0203); out.writeInt(-7);
			// Option 2 gets cursor 12, and an option without a cursor reads -1.
			out.write(26); out.write(2); out.writeShort(12);
		}), 0);
		assertEquals("Tree", loc.name);
		assertEquals(2, loc.sizeX * 83282381);
		assertEquals(3, loc.sizeY * -1977136591);
		assertEquals(2, loc.interactType * 1804667035);
		assertEquals(0, loc.solidType * 1167333927);
		assertEquals(1, loc.clipType * -1634846299);
		assertEquals(4, loc.clipMode * 1092315035);
		assertEquals(300, loc.occluderHeight * 1482194649);
		assertEquals(-5, loc.occluderOffset * 851729763);
		assertEquals(16, loc.wallDecorOffset * -200725535);
		assertEquals(40, loc.mapIconId * 1861244503);
		assertEquals(70000, loc.mapSceneId * -256093079);
		assertEquals(3, loc.mapSceneRotation * 1129947169);
		assertTrue(loc.interactive && loc.rotates);
		assertFalse(loc.alwaysShown || loc.castsShadow || loc.reverseAnimation);
		assertArrayEquals(new int[] { 5, -1, 9 }, loc.transforms);
		assertEquals(12, loc.modelId * 1177093913);
		assertEquals(30, loc.delay * 1830581551);
		assertEquals(1, loc.rangeMin * -768373569);
		assertEquals(4, loc.rangeMax * 2007355615);
		assertEquals(200, loc.tint * 661499607);
		assertEquals(2, loc.rotation * 2076117283);
		assertEquals(5, loc.bound * -1273330001);
		assertEquals(1000, loc.heightFine * -1773955105);
		assertArrayEquals(new String[] { null, null, "Chop down", null, null, null }, loc.options);
		assertEquals(-1, loc.varbitId);
		assertEquals(77, loc.varpId);
		assertTrue(loc.hasAnimation(101, 0));
		assertEquals(4, loc.animationWeightTotal);
		assertArrayEquals(new int[] { 10 }, loc.modelShapes);
		assertArrayEquals(new int[] { 1000, 1001 }, loc.modelIds[0]);
		assertEquals(2, loc.contourType);
		assertEquals(50, loc.contourParam);
		assertSame(ModelOffsets.TILE, loc.offsetMode);
		assertEquals(-7, loc.getParam(0x010203, 0, 0));
		assertEquals(99, loc.getParam(0x010204, 99, 0));
		assertEquals(12, loc.getOptionCursor(2, 0));
		assertEquals(-1, loc.getOptionCursor(0, 0));
	}

	@Test
	void paramAndMapSceneTypesReadTheirOpcodes() throws IOException {
		ParamType param = new ParamType();
		param.decode(file(out -> {
			// The type char 's' makes isString true, and opcode 4 carries no payload and only sets
			// loaded.
			out.write(1); out.write('s');
			out.write(2); out.writeInt(-12345);
			out.write(3); str(out, "none");
			out.write(4);
		}), 0);
		assertTrue(param.isString((byte) 0));
		assertEquals(-12345, param.defaultInt * -1977650893);
		assertEquals("none", param.defaultString);
		assertTrue(param.loaded);
		ClientSettings scene = new ClientSettings();
		scene.decode(file(out -> {
			out.write(1); out.writeShort(20);
			// A byte and a short form one 24-bit colour, so 0xff then 0x8000 give 0xff8000.
			out.write(2); out.write(0xff); out.writeShort(0x8000);
			out.write(3);
		}), 0);
		assertEquals(20, scene.spriteId * -1263800339);
		assertEquals(0xff8000, scene.tintColor * 1918058161);
		assertTrue(scene.stretch);
	}

	@Test
	void variablesReadTheSharedOpcodesThenTheirClientCode() throws IOException {
		// The shared opcodes are ModeKind's weights: 1 a skipped string, 3 the value type, 4 the
		// mode, 5 a skipped byte, 6 nothing, 7 not clickable; 8 is the variable's client code.
		CacheEntry variable = new CacheEntry(ActionType.USE, 5);
		variable.parseOpcodes(file(out -> {
			out.write(1); out.write(0); str(out, "skipped");
			out.write(3); out.write(3);
			out.write(4); out.write(2);
			out.write(5); out.write(9);
			out.write(6);
			out.write(7);
			out.write(8); out.writeShort(1234);
		}), 0);
		assertSame(RenderMode.stringType, variable.definition);
		assertSame(Level.TWO, variable.mode);
		assertFalse(variable.clickable);
		assertEquals(1234, variable.opcode * 61446051);
		// Opcode 2 is the kind that cannot be read: the file is refused.
		assertThrows(RuntimeException.class, () -> new CacheEntry(ActionType.USE, 6).parseOpcodes(file(out -> out.write(2)), 0));
	}

	/**
	 * Lets each test write its opcodes as a lambda that may throw IOException, which the standard
	 * functional interfaces do not allow.
	 */
	interface Body {
		void write(DataOutputStream out) throws IOException;
	}

	/** A definition file: the opcodes the body writes, then the 0 that ends them. */
	static ByteReader file(Body body) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		body.write(out);
		out.write(0);
		return new ByteReader(bytes.toByteArray());
	}

	static void str(DataOutputStream out, String text) throws IOException {
		// writeBytes keeps only the low byte of each char, and the 0 after it ends the string.
		out.writeBytes(text);
		out.write(0);
	}
}
