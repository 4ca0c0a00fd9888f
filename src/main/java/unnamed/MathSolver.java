/*
 * Groups static helpers that share no state beyond the buffers array: an enum lookup that fills
 * Applet3.enumCache on first use per class, a layout pass over actors that clamps their scroll
 * values, a sum over a container's slots filtered by part group, and four collide-and-slide
 * routines. The four routines follow the same steps. They compare position with lastPos and scale
 * accel by the gap. They snap and reset on a bad or overlong gap. They adjust a copy of appliedVel
 * axis by axis and blend it back into appliedVel. They then either snap position to lastPos or
 * move it by appliedVel times dt.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class MathSolver
{
	/**
	 * Fifty slots, each null until a caller assigns an array; nothing in this class reads or
	 * writes them.
	 */
	public static byte[][] buffers = new byte[50][];

	/**
	 * Always throws the Error built below; the handler only catches RuntimeException, so the Error
	 * escapes and no instance is ever created.
	 */
	MathSolver() throws Throwable
	{
		try
		{
			throw new Error();
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "ro.<init>(" + ')');
		}
	}

	/**
	 * Does nothing: the try block is empty, so the handler can never run and both arguments go
	 * unread.
	 */
	static void noOp(int first, int second)
	{
		try
		{
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "ro.l(" + ')');
		}
	}

	/**
	 * Returns the constant of enumClass whose getKey value equals key, or null if none does. The
	 * first call for a class builds its key map and stores it in Applet3.enumCache; later calls
	 * only read it. Building and reading both happen under one lock on the cache, so two threads
	 * cannot build the same map twice. If two constants share a key, the later one in declaration
	 * order wins, since HashMap.put replaces the earlier entry.
	 */
	public static EnumKey lookupEnumByKey(Class enumClass, int key, int guard)
	{
		try
		{
			EnumKey result;
			Map<Integer, EnumKey> byKey;
			synchronized (Applet3.enumCache)
			{
				byKey = (Map<Integer, EnumKey>) Applet3.enumCache.get(enumClass);
				if (null == byKey)
				{
					byKey = new HashMap<>();
					// getEnumConstants gives null for a non-enum class, which makes the loop throw
					// NullPointerException, rethrown through the wrapper below.
					EnumKey[] constants = (EnumKey[]) enumClass.getEnumConstants();
					for (int index = 0; index < constants.length; ++index)
					{
						EnumKey constant = constants[index];
						byKey.put(constant.getKey((byte) -76), constant);
					}
					Applet3.enumCache.put(enumClass, byKey);
				}
				// key is boxed to Integer so it matches the map's keys; a miss yields null.
				result = byKey.get(key);
			}
			return result;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "ro.m(" + ')');
		}
	}

	/**
	 * Only non-null actors whose parentId product equals matchValue are touched; the rest keep
	 * their offsets.
	 */
	public static void updateActors(EntityState[] actors, int matchValue, int width, int height, boolean refresh, byte guard)
	{
		try
		{
			int index;
			for (index = 0; index < actors.length; ++index)
			{
				EntityState actor = actors[index];
				if (actor != null && matchValue == actor.parentId * -1865964795)
				{
					// Both updates run before the clamps below, so the clamps see any scroll or
					// size values these calls change.
					ResourceModule.updateWidgetPosition(actor, width, height, refresh, 464631607);
					CameraAngle.updateSpriteOffsets(actor, width, height, -158394881);
					// Caps scrollX at the bound built from scrollWidth and width, compared as
					// products.
					if (actor.scrollX * 446963101 > 1411854913 * actor.scrollWidth - 175886675 * actor.width)
					{
						actor.scrollX = -1483155467 * actor.scrollWidth - actor.width * -1587613777;
					}

					// The zero floor runs after the upper clamp, so the scrollX product never ends
					// below zero, even when the upper bound is negative.
					if (446963101 * actor.scrollX < 0)
					{
						actor.scrollX = 0;
					}

					// Same cap and floor as for scrollX, applied to scrollY with scrollHeight and
					// height.
					if (123182669 * actor.scrollY > 2084723033 * actor.scrollHeight - 1183602217 * actor.height)
					{
						actor.scrollY = 29533501 * actor.scrollHeight - -1261494963 * actor.height;
					}

					if (123182669 * actor.scrollY < 0)
					{
						actor.scrollY = 0;
					}

					// Only actors whose type product is zero get the render update, which receives
					// the whole actors array along with the matched actor.
					if (0 == actor.type * 1175734171)
					{
						MessageHolder.updateEntityRender(actors, actor, refresh, 314173512);
					}
				}
			}
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "ro.kk(" + ')');
		}
	}

	/**
	 * The script op of RecordStore.runStackCall: sumAmountsByGroup, the one method of this shape
	 * here (the amounts of the slots whose part matches the group).
	 */
	public static int countMatchingParts(int containerId, int group, boolean secondary, byte guard)
	{
		// Passes every argument through unchanged, so it returns exactly what sumAmountsByGroup
		// does.
		return sumAmountsByGroup(containerId, group, secondary, guard);
	}

	// Sums the amounts of all slots in a container whose entry belongs to the given group.
	public static int sumAmountsByGroup(int containerId, int group, boolean secondary, byte guard)
	{
		try
		{
			int total = 0;
			// A missing container yields 0 rather than an exception, the same result as a
			// container with no matching slots.
			Spans container = CollisionCache.lookupCachedEntry(containerId, secondary, (byte) -19);
			if (container == null)
			{
				return 0;
			}
			for (int slot = 0; slot < container.slotIds.length; ++slot)
			{
				// Negative slot ids are skipped before getPart is called, so they never reach the
				// part lookup; the group compared is the part's animationId product. For slotIds
				// [5, -1, 7] where only part 5 is in the group, only slot 0's frame value is
				// added.
				if (container.slotIds[slot] >= 0 && TileGrid.sharedSprite.getPart(container.slotIds[slot], -1608977704).animationId * 1561239301 == group)
				{
					// The frame value is looked up by slot index within the container, not by slot
					// id.
					total += AbstractSprite.getFrameValue(containerId, slot, secondary, -89323118);
				}
			}
			return total;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "ro.k(" + ')');
		}
	}

	/**
	 * Reworks appliedVel in place from the gap between position and lastPos, then writes position.
	 * The early exits either leave everything alone or snap position to lastPos with appliedVel
	 * reset.
	 */
	public static void collideAndSlideFast(float dt, Coordinate position, Coordinate lastPos, Coordinate appliedVel, Coordinate accel, Coordinate decel, float transBreakLength, float linearIncrement, float maxTransBreakLength, float stopDistMaintainLength)
	{
		// When position already matches lastPos, velocity and position stay exactly as they are.
		if (lastPos.isSame(position))
		{
			return;
		}

		Coordinate diff = Coordinate.subtract(lastPos, position);

		float diffLen = diff.length();

		// With a positive transBreakLength, accel grows with the gap: diffLen 2, transBreakLength
		// 4 and linearIncrement 3 scale it by 0.5 * 3 = 1.5. The scaling applies to what
		// Coordinate.copy returns. A zero or negative transBreakLength skips both the division and
		// the scaling.
		if (transBreakLength > 0.0F)
		{
			accel = Coordinate.copy(accel);

			float mul = diffLen / transBreakLength;

			accel.scale(mul * linearIncrement);
		}

		// Snaps to lastPos and resets appliedVel when accel.x is positive infinity (a tiny
		// transBreakLength can cause this), position.x is NaN, or the gap exceeds
		// maxTransBreakLength. This exit runs before the temporaries below exist.
		if (Float.POSITIVE_INFINITY == accel.x || Float.isNaN(position.x) || diffLen > maxTransBreakLength)
		{
			position.set(lastPos);
			appliedVel.reset();
			return;
		}

		Coordinate cDir = Coordinate.copy(appliedVel);
		cDir.normalize();

		// next is half of cDir plus Coordinate.multiply of cDir and accel; on each axis it is
		// compared with the normalised gap nVel to choose a branch.
		Coordinate next = Coordinate.add(cDir, Coordinate.multiply(cDir, accel));
		next.scale(0.5F);

		Coordinate cVel = Coordinate.copy(appliedVel);
		Coordinate nVel = Coordinate.copy(diff);
		nVel.normalize();

		// If next leads nVel on this axis, the component moves toward zero by accel times dt and
		// stops at zero, so its sign never flips: cVel.x 5, accel.x 10, dt 0.1, diff.x 1 gives 4.
		// Otherwise, if cDir.x is below decel.x, the component is driven by accel times dt and
		// capped at plus or minus decel.x: cVel.x 2.5 with decel.x 3 becomes 3.5, then 3. If
		// neither holds, the component is unchanged.
		if (next.x > nVel.x)
		{
			if (diff.x < 0.0F)
			{
				cVel.x += accel.x * dt;

				if (cVel.x > 0.0F)
				{
					cVel.x = 0.0F;
				}
			}
			else
			{
				cVel.x -= accel.x * dt;

				if (cVel.x < 0.0F)
				{
					cVel.x = 0.0F;
				}
			}
		}
		else if (cDir.x < decel.x)
		{
			if (diff.x < 0.0F)
			{
				cVel.x -= dt * accel.x;

				if (cVel.x < -decel.x)
				{
					cVel.x = -decel.x;
				}
			}
			else
			{
				cVel.x += dt * accel.x;

				if (cVel.x > decel.x)
				{
					cVel.x = decel.x;
				}
			}
		}

		// The y and z axes repeat the x logic on their own components, each independently of the
		// others.
		if (next.y > nVel.y)
		{
			if (diff.y < 0.0F)
			{
				cVel.y += dt * accel.y;

				if (cVel.y > 0.0F)
				{
					cVel.y = 0.0F;
				}
			}
			else
			{
				cVel.y -= accel.y * dt;

				if (cVel.y < 0.0F)
				{
					cVel.y = 0.0F;
				}
			}
		}
		else if (cDir.y < decel.y)
		{
			if (diff.y < 0.0F)
			{
				cVel.y -= accel.y * dt;

				if (cVel.y < -decel.y)
				{
					cVel.y = -decel.y;
				}
			}
			else
			{
				cVel.y += dt * accel.y;

				if (cVel.y > decel.y)
				{
					cVel.y = decel.y;
				}
			}
		}

		if (next.z > nVel.z)
		{
			if (diff.z < 0.0F)
			{
				cVel.z += dt * accel.z;

				if (cVel.z > 0.0F)
				{
					cVel.z = 0.0F;
				}
			}
			else
			{
				cVel.z -= accel.z * dt;

				if (cVel.z < 0.0F)
				{
					cVel.z = 0.0F;
				}
			}
		}
		else if (cDir.z < decel.z)
		{
			if (diff.z < 0.0F)
			{
				cVel.z -= accel.z * dt;

				if (cVel.z < -decel.z)
				{
					cVel.z = -decel.z;
				}
			}
			else
			{
				cVel.z += dt * accel.z;

				if (cVel.z > decel.z)
				{
					cVel.z = decel.z;
				}
			}
		}

		// appliedVel is blended toward cVel with factor 0.8 rather than replaced outright.
		appliedVel.lerp(cVel, 0.8F);

		// Snapping needs both the gap and the blended speed below stopDistMaintainLength; a small
		// gap with a fast velocity still moves by appliedVel times dt.
		if (diffLen < stopDistMaintainLength && appliedVel.length() < stopDistMaintainLength)
		{
			position.set(lastPos);
			appliedVel.reset();
		}
		else
		{
			position.set(Coordinate.add(position, Coordinate.scaled(appliedVel, dt)));
		}

		// release is called on cDir, cVel and nVel only after position is written, their last use.
		cDir.release();
		cVel.release();
		nVel.release();
	}

	/**
	 * Runs the same steps as collideAndSlideFast on the same arguments, so changes to one need
	 * matching changes here.
	 */
	public static void collideAndSlideStep(float dt, Coordinate position, Coordinate lastPos, Coordinate appliedVel, Coordinate accel, Coordinate decel, float transBreakLength, float linearIncrement, float maxTransBreakLength, float stopDistMaintainLength)
	{
		if (lastPos.isSame(position))
		{
			return;
		}

		Coordinate diff = Coordinate.subtract(lastPos, position);

		float diffLen = diff.length();

		if (transBreakLength > 0.0F)
		{
			accel = Coordinate.copy(accel);
			float mul = diffLen / transBreakLength;

			accel.scale(mul * linearIncrement);
		}

		if (Float.POSITIVE_INFINITY == accel.x || Float.isNaN(position.x) || diffLen > maxTransBreakLength)
		{
			position.set(lastPos);
			appliedVel.reset();
			return;
		}

		Coordinate cDir = Coordinate.copy(appliedVel);
		cDir.normalize();

		Coordinate next = Coordinate.add(cDir, Coordinate.multiply(cDir, accel));
		next.scale(0.5F);

		Coordinate cVel = Coordinate.copy(appliedVel);
		Coordinate nVel = Coordinate.copy(diff);
		nVel.normalize();

		if (next.x > nVel.x)
		{
			if (diff.x < 0.0F)
			{
				cVel.x += accel.x * dt;

				if (cVel.x > 0.0F)
				{
					cVel.x = 0.0F;
				}
			}
			else
			{
				cVel.x -= accel.x * dt;

				if (cVel.x < 0.0F)
				{
					cVel.x = 0.0F;
				}
			}
		}
		else if (cDir.x < decel.x)
		{
			if (diff.x < 0.0F)
			{
				cVel.x -= dt * accel.x;

				if (cVel.x < -decel.x)
				{
					cVel.x = -decel.x;
				}
			}
			else
			{
				cVel.x += dt * accel.x;

				if (cVel.x > decel.x)
				{
					cVel.x = decel.x;
				}
			}
		}

		if (next.y > nVel.y)
		{
			if (diff.y < 0.0F)
			{
				cVel.y += dt * accel.y;

				if (cVel.y > 0.0F)
				{
					cVel.y = 0.0F;
				}
			}
			else
			{
				cVel.y -= accel.y * dt;

				if (cVel.y < 0.0F)
				{
					cVel.y = 0.0F;
				}
			}
		}
		else if (cDir.y < decel.y)
		{
			if (diff.y < 0.0F)
			{
				cVel.y -= accel.y * dt;

				if (cVel.y < -decel.y)
				{
					cVel.y = -decel.y;
				}
			}
			else
			{
				cVel.y += dt * accel.y;

				if (cVel.y > decel.y)
				{
					cVel.y = decel.y;
				}
			}
		}

		if (next.z > nVel.z)
		{
			if (diff.z < 0.0F)
			{
				cVel.z += dt * accel.z;

				if (cVel.z > 0.0F)
				{
					cVel.z = 0.0F;
				}
			}
			else
			{
				cVel.z -= accel.z * dt;

				if (cVel.z < 0.0F)
				{
					cVel.z = 0.0F;
				}
			}
		}
		else if (cDir.z < decel.z)
		{
			if (diff.z < 0.0F)
			{
				cVel.z -= accel.z * dt;

				if (cVel.z < -decel.z)
				{
					cVel.z = -decel.z;
				}
			}
			else
			{
				cVel.z += dt * accel.z;

				if (cVel.z > decel.z)
				{
					cVel.z = decel.z;
				}
			}
		}

		appliedVel.lerp(cVel, 0.8F);

		if (diffLen < stopDistMaintainLength && appliedVel.length() < stopDistMaintainLength)
		{
			position.set(lastPos);
			appliedVel.reset();
		}
		else
		{
			position.set(Coordinate.add(position, Coordinate.scaled(appliedVel, dt)));
		}

		cDir.release();
		cVel.release();
		nVel.release();
	}

	/**
	 * Runs the same steps as collideAndSlideFast on the same arguments, so changes to one need
	 * matching changes here.
	 */
	public static void collideAndSlideGravity(float dt, Coordinate position, Coordinate lastPos, Coordinate appliedVel, Coordinate accel, Coordinate decel, float transBreakLength, float linearIncrement, float maxTransBreakLength, float stopDistMaintainLength)
	{
		if (lastPos.isSame(position))
		{
			return;
		}

		Coordinate diff = Coordinate.subtract(lastPos, position);

		float diffLen = diff.length();

		if (transBreakLength > 0.0F)
		{
			accel = Coordinate.copy(accel);

			float mul = diffLen / transBreakLength;

			accel.scale(mul * linearIncrement);
		}

		if (Float.POSITIVE_INFINITY == accel.x || Float.isNaN(position.x) || diffLen > maxTransBreakLength)
		{
			position.set(lastPos);
			appliedVel.reset();
			return;
		}

		Coordinate cDir = Coordinate.copy(appliedVel);
		cDir.normalize();

		Coordinate next = Coordinate.add(cDir, Coordinate.multiply(cDir, accel));
		next.scale(0.5F);

		Coordinate cVel = Coordinate.copy(appliedVel);
		Coordinate nVel = Coordinate.copy(diff);
		nVel.normalize();

		if (next.x > nVel.x)
		{
			if (diff.x < 0.0F)
			{
				cVel.x += accel.x * dt;

				if (cVel.x > 0.0F)
				{
					cVel.x = 0.0F;
				}
			}
			else
			{
				cVel.x -= accel.x * dt;

				if (cVel.x < 0.0F)
				{
					cVel.x = 0.0F;
				}
			}
		}
		else if (cDir.x < decel.x)
		{
			if (diff.x < 0.0F)
			{
				cVel.x -= dt * accel.x;

				if (cVel.x < -decel.x)
				{
					cVel.x = -decel.x;
				}
			}
			else
			{
				cVel.x += dt * accel.x;

				if (cVel.x > decel.x)
				{
					cVel.x = decel.x;
				}
			}
		}

		if (next.y > nVel.y)
		{
			if (diff.y < 0.0F)
			{
				cVel.y += dt * accel.y;

				if (cVel.y > 0.0F)
				{
					cVel.y = 0.0F;
				}
			}
			else
			{
				cVel.y -= accel.y * dt;

				if (cVel.y < 0.0F)
				{
					cVel.y = 0.0F;
				}
			}
		}
		else if (cDir.y < decel.y)
		{
			if (diff.y < 0.0F)
			{
				cVel.y -= accel.y * dt;

				if (cVel.y < -decel.y)
				{
					cVel.y = -decel.y;
				}
			}
			else
			{
				cVel.y += dt * accel.y;

				if (cVel.y > decel.y)
				{
					cVel.y = decel.y;
				}
			}
		}

		if (next.z > nVel.z)
		{
			if (diff.z < 0.0F)
			{
				cVel.z += dt * accel.z;

				if (cVel.z > 0.0F)
				{
					cVel.z = 0.0F;
				}
			}
			else
			{
				cVel.z -= accel.z * dt;

				if (cVel.z < 0.0F)
				{
					cVel.z = 0.0F;
				}
			}
		}
		else if (cDir.z < decel.z)
		{
			if (diff.z < 0.0F)
			{
				cVel.z -= accel.z * dt;

				if (cVel.z < -decel.z)
				{
					cVel.z = -decel.z;
				}
			}
			else
			{
				cVel.z += dt * accel.z;

				if (cVel.z > decel.z)
				{
					cVel.z = decel.z;
				}
			}
		}

		appliedVel.lerp(cVel, 0.8F);

		if (diffLen < stopDistMaintainLength && appliedVel.length() < stopDistMaintainLength)
		{
			position.set(lastPos);
			appliedVel.reset();
		}
		else
		{
			position.set(Coordinate.add(position, Coordinate.scaled(appliedVel, dt)));
		}

		cDir.release();
		cVel.release();
		nVel.release();
	}

	/**
	 * Runs the same steps as collideAndSlideFast on the same arguments, so changes to one need
	 * matching changes here.
	 */
	public static void collideAndSlide(float dt, Coordinate position, Coordinate lastPos, Coordinate appliedVel, Coordinate accel, Coordinate decel, float transBreakLength, float linearIncrement, float maxTransBreakLength, float stopDistMaintainLength)
	{
		if (lastPos.isSame(position))
		{
			return;
		}

		Coordinate diff = Coordinate.subtract(lastPos, position);

		float diffLen = diff.length();

		if (transBreakLength > 0.0F)
		{
			accel = Coordinate.copy(accel);

			float mul = diffLen / transBreakLength;

			accel.scale(mul * linearIncrement);
		}

		if (Float.POSITIVE_INFINITY == accel.x || Float.isNaN(position.x) || diffLen > maxTransBreakLength)
		{
			position.set(lastPos);
			appliedVel.reset();
			return;
		}

		Coordinate cDir = Coordinate.copy(appliedVel);
		cDir.normalize();

		Coordinate next = Coordinate.add(cDir, Coordinate.multiply(cDir, accel));
		next.scale(0.5F);

		Coordinate cVel = Coordinate.copy(appliedVel);
		Coordinate nVel = Coordinate.copy(diff);
		nVel.normalize();

		if (next.x > nVel.x)
		{
			if (diff.x < 0.0F)
			{
				cVel.x += accel.x * dt;

				if (cVel.x > 0.0F)
				{
					cVel.x = 0.0F;
				}
			}
			else
			{
				cVel.x -= accel.x * dt;

				if (cVel.x < 0.0F)
				{
					cVel.x = 0.0F;
				}
			}
		}
		else if (cDir.x < decel.x)
		{
			if (diff.x < 0.0F)
			{
				cVel.x -= dt * accel.x;

				if (cVel.x < -decel.x)
				{
					cVel.x = -decel.x;
				}
			}
			else
			{
				cVel.x += dt * accel.x;

				if (cVel.x > decel.x)
				{
					cVel.x = decel.x;
				}
			}
		}

		if (next.y > nVel.y)
		{
			if (diff.y < 0.0F)
			{
				cVel.y += dt * accel.y;

				if (cVel.y > 0.0F)
				{
					cVel.y = 0.0F;
				}
			}
			else
			{
				cVel.y -= accel.y * dt;

				if (cVel.y < 0.0F)
				{
					cVel.y = 0.0F;
				}
			}
		}
		else if (cDir.y < decel.y)
		{
			if (diff.y < 0.0F)
			{
				cVel.y -= accel.y * dt;

				if (cVel.y < -decel.y)
				{
					cVel.y = -decel.y;
				}
			}
			else
			{
				cVel.y += dt * accel.y;

				if (cVel.y > decel.y)
				{
					cVel.y = decel.y;
				}
			}
		}

		if (next.z > nVel.z)
		{
			if (diff.z < 0.0F)
			{
				cVel.z += dt * accel.z;

				if (cVel.z > 0.0F)
				{
					cVel.z = 0.0F;
				}
			}
			else
			{
				cVel.z -= accel.z * dt;

				if (cVel.z < 0.0F)
				{
					cVel.z = 0.0F;
				}
			}
		}
		else if (cDir.z < decel.z)
		{
			if (diff.z < 0.0F)
			{
				cVel.z -= accel.z * dt;

				if (cVel.z < -decel.z)
				{
					cVel.z = -decel.z;
				}
			}
			else
			{
				cVel.z += dt * accel.z;

				if (cVel.z > decel.z)
				{
					cVel.z = decel.z;
				}
			}
		}

		appliedVel.lerp(cVel, 0.8F);

		if (diffLen < stopDistMaintainLength && appliedVel.length() < stopDistMaintainLength)
		{
			position.set(lastPos);
			appliedVel.reset();
		}
		else
		{
			position.set(Coordinate.add(position, Coordinate.scaled(appliedVel, dt)));
		}

		cDir.release();
		cVel.release();
		nVel.release();
	}

}
