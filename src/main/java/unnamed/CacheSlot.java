package unnamed;

/**
 * One particle of a ModelDrawer emitter. It sits in the emitter's projectiles queue while it
 * lives, holds a slot of the emitter's TimedCache, and shows itself through payload, the sprite
 * handed to the cache's render target. Position is kept with 12 fraction bits and direction as a
 * unit vector scaled to 32767. A dead particle leaves its queue and slot and goes back to the
 * 1024-entry pool in CacheUpdater.handlers (headIndex..tailIndex in TaskQueue).
 */
public class CacheSlot extends Container2 {
	ModelDrawer emitter;
	long x;
	long y;
	long z;
	int directionX;
	int directionY;
	int directionZ;
	/** Distance per time unit, in 1/4096 of a model unit along the direction. */
	int speed;
	/** Time units left to live, and the age reached so far. */
	int life;
	int age;
	/** Colour channels with 8 fraction bits, so the per-unit changes of the definition add up. */
	int red;
	int green;
	int blue;
	int alpha;
	/** Sprite size with 14 fraction bits, as the definition stores it. */
	int size;
	int angle;
	int angularSpeed;
	int texture;
	boolean drawable;
	boolean castsShadow;
	/** Index held in the emitter's TimedCache.slots, or -1. */
	int slotIndex = -1;
	/** The sprite of the last draw, or null while the particle shows nothing. */
	RenderProperties payload;
	final RenderProperties sprite = new RenderProperties();

	CacheSlot(ModelDrawer emitter, int x, int y, int z, int directionX, int directionY, int directionZ, int speed, int life, int color, int size, int angle, int angularSpeed, int texture, boolean drawable, boolean castsShadow) {
		try {
			reset(emitter, x, y, z, directionX, directionY, directionZ, speed, life, color, size, angle, angularSpeed, texture, drawable, castsShadow);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "CacheSlot.<init>(" + ')');
		}
	}

	/** Starts the particle afresh at the given point, puts it in the emitter's queue and takes a slot. */
	void reset(ModelDrawer emitter, int x, int y, int z, int directionX, int directionY, int directionZ, int speed, int life, int color, int size, int angle, int angularSpeed, int texture, boolean drawable, boolean castsShadow) {
		this.emitter = emitter;
		this.x = (long) x << 12;
		this.y = (long) y << 12;
		this.z = (long) z << 12;
		this.directionX = directionX;
		this.directionY = directionY;
		this.directionZ = directionZ;
		this.speed = speed;
		this.life = life;
		this.age = 0;
		this.red = (color >> 16 & 255) << 8;
		this.green = (color >> 8 & 255) << 8;
		this.blue = (color & 255) << 8;
		this.alpha = (color >>> 24) << 8;
		this.size = size;
		this.angle = angle;
		this.angularSpeed = angularSpeed;
		this.texture = texture;
		this.drawable = drawable;
		this.castsShadow = castsShadow;
		this.payload = null;
		emitter.projectiles.addLast(this);
		TimedCache cache = emitter.sceneContext;
		this.slotIndex = -1;
		// The slot search starts at the cache's running count, so spawns spread over the table.
		for (int i = 0; i < cache.slots.length; ++i) {
			int index = cache.count + i & cache.slots.length - 1;
			if (cache.slots[index] == null) {
				cache.slots[index] = this;
				this.slotIndex = index;
				cache.count = index + 1;
				break;
			}
		}
	}

	/**
	 * Moves the particle on by step time units and applies the definition's changes of speed,
	 * size, colour and angle, each for its share of the life. A particle whose life runs out is
	 * freed.
	 */
	void update(long time, int step) {
		if (step <= 0) {
			return;
		}

		life -= step;
		if (life <= 0) {
			free();
			return;
		}

		ObjectDefinition2 definition = emitter.definition;
		int ageBefore = age;
		age += step;
		// Speed moves towards the definition's target speed for the first scaledLengthA units.
		if (definition.priority * 246369095 != -1) {
			int units = Math.min(age, definition.scaledLengthA * 1490305893) - Math.min(ageBefore, definition.scaledLengthA * 1490305893);
			if (units > 0) {
				speed += definition.tintOffsetA * 1183611631 * units;
			}
		}

		// Size moves towards the target size for the first scaledLengthB units.
		if (definition.clipX * -210087181 != -1) {
			int units = Math.min(age, definition.scaledLengthB * -518378443) - Math.min(ageBefore, definition.scaledLengthB * -518378443);
			if (units > 0) {
				size += definition.tintOffsetB * 932787593 * units;
				if (size < 0) {
					size = 0;
				}
			}
		}

		// Colour moves towards contourFlags: red, green and blue over scaledWidth, alpha over
		// scaledHeight.
		if (definition.contourFlags * 1695272237 != 0) {
			int units = Math.min(age, definition.scaledWidth * -1104148967) - Math.min(ageBefore, definition.scaledWidth * -1104148967);
			if (units > 0) {
				red = clampChannel(red + definition.offsetXScaled * -1851773095 * units);
				green = clampChannel(green + definition.offsetZScaled * -1398663607 * units);
				blue = clampChannel(blue + definition.offsetYScaled * 1943708747 * units);
			}

			units = Math.min(age, definition.scaledHeight * -750718995) - Math.min(ageBefore, definition.scaledHeight * -750718995);
			if (units > 0) {
				alpha = clampChannel(alpha + definition.offsetWScaled * -1161108623 * units);
			}
		}

		angle = angle + angularSpeed * step & 16383;
		long distance = (long) speed * step;
		x += (long) directionX * distance >> 15;
		y += (long) directionY * distance >> 15;
		z += (long) directionZ * distance >> 15;
	}

	static int clampChannel(int value) {
		if (value < 0) {
			return 0;
		}
		return value > 65535 ? 65535 : value;
	}

	/**
	 * Fills the sprite from the particle's state and hands it to the emitter's render target. A
	 * particle that is not drawable, or fully transparent, shows nothing.
	 */
	void draw(SceneRegion region, GfxContext gfx, long time) {
		if (!drawable || alpha >> 8 == 0) {
			payload = null;
			return;
		}

		sprite.offset = (int) x;
		sprite.width = (int) y;
		sprite.flags = (int) z;
		// The size carries 14 fraction bits and the sprite's radius 12 and half the side.
		sprite.radius = size >> 3;
		sprite.count = (alpha >> 8) << 24 | (red >> 8) << 16 | (green >> 8) << 8 | blue >> 8;
		sprite.level = angle;
		sprite.jitter = texture;
		sprite.enabled = emitter.definition.additive;
		payload = sprite;
		emitter.sceneContext.view.target.addSlot(this, 1);
	}

	/** Drops the sprite and leaves the queue; the caller clears the slot. */
	void release() {
		payload = null;
		sprite.unlink(0);
		removeFromChain();
		slotIndex = -1;
	}

	/** Leaves queue and slot and goes back to the pool when the pool has room. */
	void free() {
		TimedCache cache = emitter.sceneContext;
		if (slotIndex >= 0 && cache.slots[slotIndex] == this) {
			cache.slots[slotIndex] = null;
		}

		release();
		int tail = TaskQueue.tailIndex * 2067614067;
		if ((tail + 1 & 1023) != TaskQueue.headIndex * -1871382139) {
			CacheUpdater.handlers[tail] = this;
			TaskQueue.tailIndex = (tail + 1 & 1023) * -1738210373;
		}
	}
}
