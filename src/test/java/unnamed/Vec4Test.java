package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class Vec4Test {

	@Test
	void argbUnpacksToUnitChannelsWithTheTopBitSet() {
		Vec4 colour = new Vec4();
		colour.setFromArgb(0x80FF0000);
		assertEquals(1.0F, colour.r, 1e-6F);
		assertEquals(0.0F, colour.g, 1e-6F);
		assertEquals(0.0F, colour.b, 1e-6F);
		assertEquals(128 / 255.0F, colour.a, 1e-6F);
	}
}
