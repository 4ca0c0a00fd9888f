/*
 * Builds small model files by hand and checks three things. ModelBuilder.load must decode their
 * vertex deltas, face and texture mapping. Merging parts through the array constructor must offset
 * their indices and scale version-12 coordinates. ModelBuilder2 must change its hash when a slot
 * is cleared.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.jupiter.api.Test;

/** The model decoder the definitions load their models with (ModelBuilder.load), and the merge of a loc's or kit's parts. */
class ModelLoadTest {

	/** A model file: version, three vertices as deltas (signed smarts), one triangle, one mapping. */
	static byte[] model(int version, int[][] deltas) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(version);
		out.writeShort(3);
		out.writeShort(1);
		out.writeByte(1);
		// Deltas from -64 to 63 take one byte offset by 64; any other takes a short offset by
		// 49152, so -300 is written as 48852.
		for (int[] vertex : deltas)
			for (int d : vertex)
				if (d >= -64 && d < 64)
					out.writeByte(d + 64);
				else
					out.writeShort(d + 49152);
		// Face indices 0, 1 and 2 as shorts, then type 1, priority 5, colour 0x1234, alpha 200 and
		// texture 0xffff, which the decoder gives back as -1.
		out.write(new byte[] { 0, 0, 0, 1, 0, 2, 1, 5, 0x12, 0x34, (byte) 200, (byte) 0xff, (byte) 0xff });
		out.write(new byte[] { 0, 0, 0, 1, 0, 2 });
		return bytes.toByteArray();
	}

	@Test
	void aModelFileDecodesToItsVerticesTrianglesAndMappings() throws IOException {
		byte[] file = model(13, new int[][] { { 10, -20, 30 }, { 100, 0, 200 }, { -64, 63, -300 } });
		Archive models = StandInArchive.of(7, new Object[] { 4, 0, file });

		ModelBuilder model = ModelBuilder.load(models, 4, 0);
		assertEquals(3, model.vertexCount);
		// Deltas accumulate from vertex to vertex: x is 10, then 10 + 100 = 110, then 110 - 64 =
		// 46.
		assertArrayEquals(new int[] { 10, 110, 46 }, model.vertexX);
		assertArrayEquals(new int[] { -20, -20, 43 }, model.vertexY);
		assertArrayEquals(new int[] { 30, 230, -70 }, model.vertexZ);
		assertEquals(1, model.faceCount);
		assertArrayEquals(new int[] { 0, 1, 2 }, new int[] { model.faceA[0], model.faceB[0], model.faceC[0] });
		assertEquals(1, model.faceType[0]);
		assertEquals(5, model.facePriority[0]);
		assertEquals(0x1234, model.faceColor[0]);
		assertEquals((byte) 200, model.faceAlpha[0]);
		assertEquals(-1, model.faceTexture[0]);
		assertEquals(1, model.textureCount);
		assertArrayEquals(new short[] { 0, 1, 2 }, new short[] { model.textureP[0], model.textureM[0], model.textureN[0] });

		// The archive holds no group 5, so load returns null.
		assertNull(ModelBuilder.load(models, 5, 0));
	}

	@Test
	void mergedPartsAreRebasedAndOldUnitsScaledUp() throws IOException {
		Archive models = StandInArchive.of(7, new Object[] { 1, 0, model(13, new int[][] { { 1, 1, 1 }, { 1, 1, 1 }, { 1, 1, 1 } }) },
				new Object[] { 2, 0, model(12, new int[][] { { 1, 2, 3 }, { 1, 0, 0 }, { 0, 1, 0 } }) });

		// The null part is skipped, and the second part's face and mapping indices move up by the
		// first part's 3 vertices, giving 3, 4 and 5.
		ModelBuilder merged = new ModelBuilder(new ModelBuilder[] { ModelBuilder.load(models, 1, 0), null, ModelBuilder.load(models, 2, 0) }, 3);
		assertEquals(ModelBuilder.CURRENT_VERSION, merged.version);
		assertEquals(6, merged.vertexCount);
		// The version-12 part is scaled by 4: its running x of 1, 2, 2 becomes 4, 8, 8, and its y
		// of 2, 2, 3 becomes 8, 8, 12.
		assertArrayEquals(new int[] { 1, 2, 3, 4, 8, 8 }, java.util.Arrays.copyOf(merged.vertexX, 6));
		assertArrayEquals(new int[] { 1, 2, 3, 8, 8, 12 }, java.util.Arrays.copyOf(merged.vertexY, 6));
		assertEquals(2, merged.faceCount);
		assertArrayEquals(new int[] { 3, 4, 5 }, new int[] { merged.faceA[1], merged.faceB[1], merged.faceC[1] });
		assertArrayEquals(new short[] { 3, 4, 5 }, new short[] { merged.textureP[1], merged.textureM[1], merged.textureN[1] });
	}

	@Test
	void clearingAPlayerSlotGivesTheLookANewCacheKey() {
		ModelBuilder2 look = new ModelBuilder2();
		look.setModelData(-1, new int[] { 5 | ModelBuilder2.FLAG_MODEL, 0 }, null, new int[10], false, -1, 0);
		long worn = look.hash;
		// Clearing a slot must give a new hash both through setSlotModel and through
		// setSlotModelChecked, so a look cached under the old hash is not reused.
		look.setSlotModel(0, -1, null);
		assertNotEquals(worn, look.hash);
		look.setModelData(-1, new int[] { 5 | ModelBuilder2.FLAG_MODEL, 0 }, null, new int[10], false, -1, 0);
		look.setSlotModelChecked(0, -1, null, 0);
		assertNotEquals(worn, look.hash);
	}
}
