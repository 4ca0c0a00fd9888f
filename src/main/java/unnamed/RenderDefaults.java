/*
 * Resets the owner's render state to fixed defaults. It sets default batch modes, makes slot 0
 * current, sets this widget's display, sets input and mode to ONE for slot 0 and TWO for slot 1,
 * and sets MEDIUM blend modes. update and activate run identical sequences.
 */
package unnamed;

public class RenderDefaults extends Widget3 {

	public RenderDefaults(final RenderContext context) {
		super(context);
	}

	@Override
	public void update() {
		owner.setBatchModes(ModelBatch.DEFAULT, ModelBatch.DEFAULT, ModelBatch.DEFAULT);
		// Slot 0 is made current before the display and slot settings are applied.
		owner.setCurrentSlot(0);
		owner.setDisplay(display);
		owner.setSlotInput(0, LocalAxis.ONE);
		owner.setSlotMode(0, LocalAxis.ONE);
		owner.setSlotInput(1, LocalAxis.TWO);
		owner.setSlotMode(1, LocalAxis.TWO);
		owner.setBlendModes4(TextureFlag.MEDIUM, TextureFlag.MEDIUM);
	}

	@Override
	public void activate() {
		owner.setBatchModes(ModelBatch.DEFAULT, ModelBatch.DEFAULT, ModelBatch.DEFAULT);
		owner.setCurrentSlot(0);
		owner.setDisplay(display);
		owner.setSlotInput(0, LocalAxis.ONE);
		owner.setSlotMode(0, LocalAxis.ONE);
		owner.setSlotInput(1, LocalAxis.TWO);
		owner.setSlotMode(1, LocalAxis.TWO);
		owner.setBlendModes4(TextureFlag.MEDIUM, TextureFlag.MEDIUM);
	}
}
