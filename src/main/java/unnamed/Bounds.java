/*
 * Keeps a position, a limit, a scale and an int current that moves from its value at reset toward
 * target over a given time. reset fixes the start, target, duration and clock reading; each later
 * advance, update, advanceAlt or commit takes the clock time since lastTime off remaining and sets
 * current from SoundTone.scaleValue, or to target once time runs out. Many getters return the same
 * field under different names, and most methods rethrow a RuntimeException through
 * ExceptionWrapper with a method label.
 */
package unnamed;

public class Bounds extends LinkedNode
{

	/**
	 * Time left in the current move; it counts down by elapsed clock time and can end at zero or
	 * below, because it is not clamped before current snaps to target.
	 */
	int remaining;
	float scale;
	public Coordinate position;
	/**
	 * Value current held when reset was last called; the start point handed to scaleValue.
	 */
	int source;
	/**
	 * Clock reading of the last reset or step, so each step counts only time not yet used.
	 */
	long lastTime;
	/**
	 * Fallback target that reset uses when given -1; also the starting value of current and
	 * target.
	 */
	int base;
	int duration;
	int limit;
	int target;
	/**
	 * Like every int field here, read and written only through fixed multiplier constants (read as
	 * current * -1027421429), so new code must reuse the constants of the existing accesses.
	 */
	int current;

	// Moves current toward target, interpolating over the remaining duration.
	public void advance()
	{
		// Nothing moves once current equals target, so remaining and lastTime stay as they are
		// until reset picks a new target.
		if (current * -1027421429 == target * 948118537)
		{ return; }

		long now = MonotonicClock.nextMonotonicTime((byte) -9);
		long deltaMillis = now - lastTime * 4183720860283742831L;
		long deltaSeconds = deltaMillis * 1612030571L;

		remaining = (int) (remaining - deltaSeconds);

		if (remaining * 1068431939 > 0)
		{
			int start = source * 651456101;
			int end = target * 948118537;
			// Example: duration 1000 and remaining 250 give elapsed 750, progress 0.75, and a
			// factor of 191.25 on the 0 to 255 scale passed below.
			int elapsed = duration * -1781511003 - remaining * 1068431939;
			float progress = (float) elapsed / (duration * -1781511003);

			current = SoundTone.scaleValue(start, end, progress * 255.0F, (short) 21968) * 1780295843;
		} else
		{
			// Once time runs out current lands exactly on target, so the check at the top ends
			// further steps.
			current = target * 1210472891;
		}

		// Stored after either branch so the next step subtracts only the time passed since this
		// one.
		lastTime = now * -7395825737897872241L;
	}

	/**
	 * Returns position.x truncated to int; getLevelAlt, getLevelB and getX(byte) return the same.
	 */
	public final int getLevel(byte unused)
	{
		try
		{
			return (int) this.position.x;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "afn.m(" + ')');
		}
	}

	/**
	 * Returns position.y despite its name; getXAlt, getXB and getXC return the same.
	 */
	public final int getX()
	{
		return (int) this.position.y;
	}

	public final int getY(int unused)
	{
		try
		{
			return (int) this.position.z;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "afn.d(" + ')');
		}
	}

	public void setScale(float scale, int unused)
	{
		try
		{
			this.scale = scale;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "afn.n(" + ')');
		}
	}

	public final int getCurrent(int unused)
	{
		try
		{
			return this.current * -1027421429;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "afn.x(" + ')');
		}
	}

	public final float getScale(short unused)
	{
		try
		{
			return this.scale;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "afn.c(" + ')');
		}
	}

	/**
	 * Sets current without touching target or timing: if remaining has already run out, the next
	 * step snaps current straight back to target.
	 */
	public void setCurrent(int value)
	{
		current = value * 1780295843;
	}

	public int getTarget(int unused)
	{
		try
		{
			return this.target * 948118537;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "afn.w(" + ')');
		}
	}

	public int getRemaining(short unused)
	{
		try
		{
			return this.remaining * 1068431939;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "afn.v(" + ')');
		}
	}

	/**
	 * Same stepping as advance; only the last argument passed to scaleValue differs.
	 */
	public void update(byte unused)
	{
		try
		{
			if (this.current * -1027421429 != this.target * 948118537)
			{
				long now = MonotonicClock.nextMonotonicTime((byte) -85);
				long scaledDelta = (now - this.lastTime * 4183720860283742831L) * 1612030571L;
				this.remaining = (int) ((long) this.remaining - scaledDelta);
				if (this.remaining * 1068431939 > 0)
				{
					this.current = 1780295843 * SoundTone.scaleValue(this.source * 651456101, this.target * 948118537, (float) (this.duration * -1781511003 - this.remaining * 1068431939) / (float) (this.duration * -1781511003) * 255.0F, (short) 2596);
				} else
				{
					this.current = this.target * 1210472891;
				}

				this.lastTime = now * -7395825737897872241L;
			}
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "afn.i(" + ')');
		}
	}

	public void setCurrentAlt(int value, byte unused)
	{
		try
		{
			this.current = 1780295843 * value;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "afn.r(" + ')');
		}
	}

	/**
	 * Starts a new move from wherever current is now, so a reset mid-move continues from the
	 * partly blended value rather than jumping back to the old source.
	 */
	public void reset(int newTarget, int time, byte unused)
	{
		try
		{
			this.target = -72897991 * newTarget;
			this.source = 193905839 * this.current;
			this.duration = 1844362029 * time;
			// A target of -1 means return to base; for example reset(-1, 500) moves current to
			// base with time 500.
			if (-1 == 948118537 * this.target)
			{
				this.target = this.base * 1677243611;
			}

			// A time of 0 leaves remaining at 0, so provided the clock does not go back, the first
			// step takes the snap branch and never divides by a zero duration.
			this.remaining = 1612030571 * time;
			this.lastTime = MonotonicClock.nextMonotonicTime((byte) -15) * -7395825737897872241L;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "afn.j(" + ')');
		}
	}

	public void setCurrentB(int value)
	{
		this.current = value *  1780295843;
	}

	public final int getLevelAlt()
	{
		return (int)this.position.x;
	}

	public final int getXAlt()
	{
		return (int)this.position.y;
	}

	public int getRemainingAlt()
	{
		return this.remaining *  1068431939;
	}

	public final int getLevelB()
	{
		return (int)this.position.x;
	}

	/**
	 * current and target both start at base, so steps do nothing until reset picks a different
	 * target.
	 */
	Bounds(int level, int x, int y, int limit, int base, float scale)
	{
		try
		{
			this.position = new Coordinate();
			this.position.set(level, x, y);
			this.limit = -782014267 * limit;
			this.base = 1010491259 * base;
			this.current = this.base * -301056263;
			this.target = this.base * 1677243611;
			this.scale = scale;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "afn.<init>(" + ')');
		}
	}

	public final int getYB()
	{
		return (int)this.position.z;
	}

	public final int getYC()
	{
		return (int)this.position.z;
	}

	public final int getLimit()
	{
		return this.limit *  -489433587;
	}

	public final int getLimitAlt()
	{
		return this.limit *  -489433587;
	}

	public final float getScaleAlt()
	{
		return this.scale;
	}

	public final float getScaleB()
	{
		return this.scale;
	}

	public void setScaleB(float scale)
	{
		this.scale = scale;
	}

	public void setScaleC(float scale)
	{
		this.scale = scale;
	}

	public final int getXB()
	{
		return (int)this.position.y;
	}

	public int getRemainingB()
	{
		return this.remaining *  1068431939;
	}

	public final int getXC(int unused)
	{
		try
		{
			return (int)this.position.y;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "afn.f(" + ')');
		}
	}

	public final int getLimitB(int unused)
	{
		try
		{
			return this.limit *  -489433587;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "afn.k(" + ')');
		}
	}

	public void advanceAlt()
	{
		if (this.current * -1027421429 != this.target * 948118537)
		{
			long now = MonotonicClock.nextMonotonicTime((byte) -50);
			long scaledDelta = (now - this.lastTime * 4183720860283742831L) * 1612030571L;
			this.remaining = (int)((long)this.remaining - scaledDelta);
			if (this.remaining * 1068431939 > 0)
			{
				this.current = 1780295843 * SoundTone.scaleValue(this.source * 651456101, this.target * 948118537, (float)(this.duration * -1781511003 - this.remaining * 1068431939) / (float)(this.duration * -1781511003) * 255.0F, (short)28722);
			} else
			{
				this.current = this.target * 1210472891;
			}

			this.lastTime = now * -7395825737897872241L;
		}
	}

	public void setPosition(int level, int x, int y, int unused)
	{
		try
		{
			this.position.set(level, x, y);
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "afn.o(" + ')');
		}
	}

	// The names terrain lighting reads the light through.

	/** Same as update: moves the value on by the time since the last call. */
	public void commit(byte unused)
	{
		this.update(unused);
	}

	/**
	 * Unlike the no-argument getX, which returns position.y, this overload returns position.x.
	 */
	public final int getX(byte unused)
	{
		return (int) this.position.x;
	}

	public final int getZ(int unused)
	{
		return (int) this.position.z;
	}

	public final int getRadius(int unused)
	{
		return this.limit * -489433587;
	}

	public final int getColor(int unused)
	{
		return this.current * -1027421429;
	}

	public final float getAlpha(short unused)
	{
		return this.scale;
	}

	/**
	 * Calls cancel on what ModelCache2.getInterned returns for 22 and id; it reads no Bounds
	 * instance.
	 */
	public static void internModel(int id, int unused)
	{
		try
		{
			ModelCache2.getInterned(22, (long) id).cancel(-1051832146);
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "afn.aj(" + ')');
		}
	}

}
