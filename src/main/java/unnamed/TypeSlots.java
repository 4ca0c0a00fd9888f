package unnamed;

/**
 * One entry of ParamTypes.types: slots with a count each, which the script op ToggleSlot.pushItemCount
 * reads (amount, read through -411505645, so written through 1542700571). No code of the client
 * fills the table.
 */
public class TypeSlots {

	/** The slots; a slot's count is amount * -411505645. */
	Slot[] slots;

	TypeSlots() {
	}

	/** One slot's count. */
	static class Slot {
		int amount;

		Slot() {
		}
	}
}
