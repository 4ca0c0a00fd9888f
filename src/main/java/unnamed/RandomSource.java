package unnamed;

/**
 * Base of the materials that drive the graphics device's fixed-function stages for one
 * RenderContext: whether they are enabled, active and ready, the flag setters, the texture
 * binding of each stage and the input hooks.
 */
public abstract class RandomSource {

	/** The context the material draws for. */
	final RenderContext context;

	RandomSource(RenderContext context) {
		this.context = context;
	}

	abstract boolean isEnabled();
	abstract boolean isActive();
	abstract void setFlagOn(boolean flag);
	abstract void setFlagIgnored(boolean flag);
	abstract void setFlagOff();
	abstract boolean isReady();
	abstract void applyItem(Texture item, int slotVal);
	abstract void setFlagNoop(boolean flag);
	abstract void disableFlag();
	abstract void setFlagWide(boolean flag);
	abstract void setFlagVisible(boolean flag);
	abstract void onJump(int btn, int mod);
	abstract void onIdle(int cnt, int acc);
	abstract void applyItemAlt(Texture item, int slotVal);
	abstract void applyItemSecond(Texture item, int slotVal);
	abstract void applyItemThird(Texture item, int slotVal);
	abstract void onExtra(int btn, int mod);
	abstract void disableFlagAlt();
	abstract void disableFlagOther();
}
