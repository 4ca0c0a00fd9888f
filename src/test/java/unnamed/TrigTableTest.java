package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TrigTableTest {

	@Test
	void tablesHoldSineAndCosineInFixedPoint() {
		assertEquals(0, TrigTable.SIN_TABLE[0]);
		assertEquals(16384, TrigTable.SIN_TABLE[TrigTable.ANGLE_QUARTER]);
		assertEquals(-16384, TrigTable.COS_TABLE[TrigTable.ANGLE_HALF]);
		assertEquals(-16384, TrigTable.SIN_TABLE[TrigTable.ANGLE_THREE_QUARTERS]);
	}

	@Test
	void anglesWrapAtAFullTurn() {
		assertEquals(TrigTable.angleToRadians(TrigTable.ANGLE_QUARTER),
				TrigTable.angleToRadians(TrigTable.ANGLE_FULL + TrigTable.ANGLE_QUARTER));
		assertEquals((float) (Math.PI / 2), TrigTable.angleToRadians(TrigTable.ANGLE_QUARTER), 1e-6F);
	}
}
