/*
 * Pairs a SelectionData (int data) with a ModelData2 (float data) that must agree on key and
 * variant, and mirrors them into an AudioSource context. Attaching either side through setOwner or
 * one of the bindModel methods sets position and index from that side. If this widget is already
 * the context's active one, the region is pushed to the context at once through flushRegion. bind
 * makes the widget active and pushes; unbind clears the context's active slot only when it holds
 * this widget. The drawRegion methods copy a rectangle from the attached arrays into the context's
 * int and float buffers through copyRegion.
 */
package unnamed;

public class BindableWidget extends BindableBase
{

	/**
	 * Float-side source, or null. It is set only after it passes the key and variant check against
	 * owner.
	 */
	ModelData2 data;
	int index;
	/**
	 * Int-side source attached through setOwner; null when detached.
	 */
	SelectionData owner;
	/**
	 * position and index are written from whichever source was attached last. They are read back
	 * through fixed multipliers, and the product of position also serves as the source row stride
	 * when drawing.
	 */
	int position;
	/**
	 * Shared context that every bind, flush and draw path dereferences, so it must not be null.
	 */
	AudioSource context;


	@Override
	public void bindModel(Lifecycle entry)
	{
		ModelData2 model = (ModelData2) entry;
		// When both sides are attached, their key and variant products must match. A mismatch
		// rejects the model with RuntimeException before any field changes.
		if (null != owner && null != model && (model.key * 14132495 != owner.key * -790255361
				|| owner.variant * 1350803377 != 1327099997 * model.variant))
		{
			throw new RuntimeException();
		} else
		{
			data = model;
			// A non-null model takes over position and index. A null one zeroes them only when no
			// owner remains, so detaching the model keeps the owner's values.
			if (null != model)
			{
				position = model.key * -45118191;
				index = model.variant * 1602504219;
			} else if (owner == null)
			{
				position = 0;
				index = 0;
			}

			// Pushes to the context only when this widget is already the active one; otherwise the
			// new values reach the context at the next bind.
			if (this == context.getActive(-1764296000))
			{
				flushRegion();
			}
		}
	}

	@Override
	public int getPositionX()
	{
		try
		{
			// getOriginX, getAnchorX and getStartX return this same product of position, while
			// getPositionY and getOffsetY return the product of index.
			return -1222864865 * position;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "akg.m(" + ')');
		}
	}

	@Override
	public int getPositionY()
	{
		try
		{
			return index * -157357337;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "akg.f(" + ')');
		}
	}

	@Override
	public void onRelease()
	{
	}

	@Override
	public void bindModelChecked(Lifecycle entry)
	{
		try
		{
			// Same steps as bindModel, except that any RuntimeException, including the mismatch
			// rejection, is wrapped by ExceptionWrapper.
			ModelData2 model = (ModelData2) entry;
			if (null != owner && null != model && (model.key * 14132495 != owner.key * -790255361
					|| owner.variant * 1350803377 != 1327099997 * model.variant))
			{
				throw new RuntimeException();
			} else
			{
				data = model;
				if (null != model)
				{
					position = model.key * -45118191;
					index = model.variant * 1602504219;
				} else if (owner == null)
				{
					position = 0;
					index = 0;
				}

				if (this == context.getActive(-1134281279))
				{
					flushRegion();
				}
			}
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "akg.s(" + ')');
		}
	}

	@Override
	public int getOriginX()
	{
		return -1222864865 * position;
	}

	@Override
	public void drawRegion(int srcX, int srcY, int width, int height, int destX, int destY, boolean copyInts, boolean copyFloats)
	{
		int[] srcInts = null;
		int[] destInts = null;
		float[] srcFloats = null;
		float[] destFloats = null;
		// Each flag picks a source and destination pair only when its source is attached; a null
		// source tells copyRegion to copy just the other array.
		if (copyInts && null != owner)
		{
			srcInts = owner.intData;
			destInts = context.intBuffer;
		}

		if (copyFloats && null != data)
		{
			srcFloats = data.floatData;
			destFloats = context.floatBuffer;
		}

		// The product of position is passed as the source row stride, and the context's
		// bufferStride product as the destination stride.
		copyRegion(-1222864865 * position, 188559039 * context.bufferStride, srcInts, destInts, srcFloats, destFloats, srcX, srcY, destX, destY,
				width, height);
	}

	@Override
	public boolean isOpaque()
	{
		// Like isClickable, canMove, isReady, isActive and isEnabled, this answers true
		// unconditionally.
		return true;
	}

	@Override
	public void drawRegionChecked(int srcX, int srcY, int width, int height, int destX, int destY, boolean copyInts, boolean copyFloats)
	{
		try
		{
			int[] srcInts = null;
			int[] destInts = null;
			float[] srcFloats = null;
			float[] destFloats = null;
			if (copyInts && null != owner)
			{
				srcInts = owner.intData;
				destInts = context.intBuffer;
			}

			if (copyFloats && null != data)
			{
				srcFloats = data.floatData;
				destFloats = context.floatBuffer;
			}

			copyRegion(-1222864865 * position, 188559039 * context.bufferStride, srcInts, destInts, srcFloats, destFloats, srcX, srcY, destX, destY,
					width, height);
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "akg.q(" + ')');
		}
	}

	@Override
	public boolean isClickable()
	{
		return true;
	}

	@Override
	public int getAnchorX()
	{
		return -1222864865 * position;
	}

	@Override
	public int getStartX()
	{
		return -1222864865 * position;
	}

	@Override
	boolean flushRegion()
	{
		try
		{
			// Hands the context the current position and index products plus whichever arrays are
			// attached, with null for a missing side, and always returns true.
			context.enqueueRegion(-1222864865 * position, -157357337 * index,
					null == owner ? null : owner.intData, data == null ? null : data.floatData);
			return true;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "akg.k(" + ')');
		}
	}

	@Override
	public int getOffsetY()
	{
		return -157357337 * index;
	}

	@Override
	public void onCreate()
	{
		try
		{
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "akg.d(" + ')');
		}
	}

	@Override
	public void bindModelAlt(Lifecycle entry)
	{
		ModelData2 model = (ModelData2) entry;
		if (null != owner && null != model && (model.key * 14132495 != owner.key * -790255361
				|| owner.variant * 1350803377 != 1327099997 * model.variant))
		{
			throw new RuntimeException();
		} else
		{
			data = model;
			if (null != model)
			{
				position = model.key * -45118191;
				index = model.variant * 1602504219;
			} else if (owner == null)
			{
				position = 0;
				index = 0;
			}

			if (this == context.getActive(-1843362066))
			{
				this.flushRegion();
			}
		}
	}

	@Override
	boolean isActive()
	{
		try
		{
			return true;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "akg.x(" + ')');
		}
	}

	@Override
	public void setOwner(int slot, Brush brush)
	{
		// Only slot 0 is accepted; any other slot throws RuntimeException.
		if (0 != slot)
		{
			throw new RuntimeException();
		} else
		{
			SelectionData selection = (SelectionData) brush;
			// Mirrors the check in bindModel from the other side: if a model is attached and its
			// key or variant product differs from the selection's, the selection is rejected.
			if (null != data && selection != null && (14132495 * data.key != -790255361 * selection.key
					|| data.variant * 1327099997 != 1350803377 * selection.variant))
			{
				throw new RuntimeException();
			} else
			{
				owner = selection;
				// A non-null selection sets position and index from its own key and variant. A
				// null one zeroes them only when no model remains.
				if (selection != null)
				{
					position = 1346521889 * selection.key;
					index = -2108480089 * selection.variant;
				} else if (data == null)
				{
					position = 0;
					index = 0;
				}

				if (this == context.getActive(-1875401775))
				{
					flushRegion();
				}
			}
		}
	}

	@Override
	public boolean isReady()
	{
		try
		{
			return true;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "akg.t(" + ')');
		}
	}

	@Override
	public boolean canMove()
	{
		return true;
	}

	@Override
	boolean flushPending()
	{
		// Does the same as flushRegion and commitRegion: enqueues the current region and answers
		// true.
		context.enqueueRegion(-1222864865 * position, -157357337 * index,
				null == owner ? null : owner.intData, data == null ? null : data.floatData);
		return true;
	}

	@Override
	boolean commitRegion()
	{
		context.enqueueRegion(-1222864865 * position, -157357337 * index,
				null == owner ? null : owner.intData, data == null ? null : data.floatData);
		return true;
	}

	@Override
	boolean applyRegion()
	{
		context.enqueueRegion(-1222864865 * position, -157357337 * index,
				null == owner ? null : owner.intData, data == null ? null : data.floatData);
		return true;
	}

	@Override
	public void drawRegionAlt(int srcX, int srcY, int width, int height, int destX, int destY, boolean copyInts, boolean copyFloats)
	{
		int[] srcInts = null;
		int[] destInts = null;
		float[] srcFloats = null;
		float[] destFloats = null;
		if (copyInts && null != owner)
		{
			srcInts = owner.intData;
			destInts = context.intBuffer;
		}

		if (copyFloats && null != data)
		{
			srcFloats = data.floatData;
			destFloats = context.floatBuffer;
		}

		copyRegion(-1222864865 * position, 188559039 * context.bufferStride, srcInts, destInts, srcFloats, destFloats, srcX, srcY, destX, destY,
				width, height);
	}

	@Override
	public void drawRegionAlt2(int srcX, int srcY, int width, int height, int destX, int destY, boolean copyInts, boolean copyFloats)
	{
		int[] srcInts = null;
		int[] destInts = null;
		float[] srcFloats = null;
		float[] destFloats = null;
		if (copyInts && null != owner)
		{
			srcInts = owner.intData;
			destInts = context.intBuffer;
		}

		if (copyFloats && null != data)
		{
			srcFloats = data.floatData;
			destFloats = context.floatBuffer;
		}

		copyRegion(-1222864865 * position, 188559039 * context.bufferStride, srcInts, destInts, srcFloats, destFloats, srcX, srcY, destX, destY,
				width, height);
	}

	@Override
	boolean isEnabled()
	{
		return true;
	}

	// copies a width x height block row by row; a null int or float source copies only the other
	static void copyRegion(int srcStride, int destStride, int[] srcInts, int[] destInts, float[] srcFloats, float[] destFloats,
			int srcX, int srcY, int destX, int destY, int width, int height)
	{
		// Example: srcStride 10, srcX 2, srcY 1 and width 3 give srcPos 12 and srcSkip 7. After
		// three elements srcPos is 15, and adding 7 lands on 22, which is column 2 of the next
		// row.
		int srcPos = srcX + srcY * srcStride;
		int destPos = destY * destStride + destX;
		int srcSkip = srcStride - width;
		int destSkip = destStride - width;
		int row;
		int rowEnd;
		// The branch is chosen by which source is null. The float-only branch needs destFloats and
		// the int-only branch needs destInts.
		if (null == srcInts)
		{
			for (row = 0; row < height; ++row)
			{
				int limit = srcPos + width;

				while (srcPos < limit)
				{
					destFloats[destPos++] = srcFloats[srcPos++];
				}

				srcPos += srcSkip;
				destPos += destSkip;
			}
		} else if (null == srcFloats)
		{
			for (row = 0; row < height; ++row)
			{
				rowEnd = width + srcPos;

				while (srcPos < rowEnd)
				{
					destInts[destPos++] = srcInts[srcPos++];
				}

				srcPos += srcSkip;
				destPos += destSkip;
			}
		} else
		{
			// Both arrays share srcPos and destPos, so the int and float destinations must use the
			// same layout and stride.
			for (row = 0; row < height; ++row)
			{
				rowEnd = width + srcPos;

				while (srcPos < rowEnd)
				{
					destInts[destPos] = srcInts[srcPos];
					destFloats[destPos++] = srcFloats[srcPos++];
				}

				srcPos += srcSkip;
				destPos += destSkip;
			}
		}

	}

	/**
	 * Same row-by-row copy as copyRegion, with the same branch choice based on which source array
	 * is null.
	 */
	static void copyRegionAlt(int srcStride, int destStride, int[] srcInts, int[] destInts, float[] srcFloats, float[] destFloats,
			int srcX, int srcY, int destX, int destY, int width, int height)
	{
		int srcPos = srcX + srcStride * srcY;
		int destPos = destY * destStride + destX;
		int srcSkip = srcStride - width;
		int destSkip = destStride - width;
		int row;
		int rowEnd;
		if (null == srcInts)
		{
			for (row = 0; row < height; ++row)
			{
				rowEnd = width + srcPos;

				while (srcPos < rowEnd)
				{
					destFloats[destPos++] = srcFloats[srcPos++];
				}

				srcPos += srcSkip;
				destPos += destSkip;
			}
		} else if (null == srcFloats)
		{
			for (row = 0; row < height; ++row)
			{
				rowEnd = width + srcPos;

				while (srcPos < rowEnd)
				{
					destInts[destPos++] = srcInts[srcPos++];
				}

				srcPos += srcSkip;
				destPos += destSkip;
			}
		} else
		{
			for (row = 0; row < height; ++row)
			{
				rowEnd = width + srcPos;

				while (srcPos < rowEnd)
				{
					destInts[destPos] = srcInts[srcPos];
					destFloats[destPos++] = srcFloats[srcPos++];
				}

				srcPos += srcSkip;
				destPos += destSkip;
			}
		}

	}

	BindableWidget(AudioSource context)
	{
		super();

		try
		{
			// A new widget starts with no owner or model and with zero position and index.
			position = 0;
			index = 0;
			this.context = context;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "akg.<init>(" + ')');
		}
	}

	@Override
	public void setOwnerChecked(int slot, Brush brush)
	{
		try
		{
			// Same as setOwner, but wraps any RuntimeException, including the slot and mismatch
			// rejections, with ExceptionWrapper.
			if (0 != slot)
			{
				throw new RuntimeException();
			} else
			{
				SelectionData selection = (SelectionData) brush;
				if (null != data && selection != null && (14132495 * data.key != -790255361 * selection.key
						|| data.variant * 1327099997 != 1350803377 * selection.variant))
				{
					throw new RuntimeException();
				} else
				{
					owner = selection;
					if (selection != null)
					{
						position = 1346521889 * selection.key;
						index = -2108480089 * selection.variant;
					} else if (data == null)
					{
						position = 0;
						index = 0;
					}

					if (this == context.getActive(-1983882275))
					{
						flushRegion();
					}
				}
			}
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "akg.a(" + ')');
		}
	}

	static final void pushSelectionCount(ScriptState scriptState, int ignored)
	{
		try
		{
			// Pushes one int onto the script's int stack: the size is advanced first, and the
			// value goes one below the new size product. The value is -1 when sharedCache.find
			// returns null, otherwise a product of the found entry's value; find is called twice.
			scriptState.intStack[(scriptState.intStackSize += 1418279309) * -1503809211 - 1] = ScriptOps.sharedCache.find(-219547994) == null ? -1 : ScriptOps.sharedCache.find(-57450919).value * -889541501;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "akg.akc(" + ')');
		}
	}
	/** Makes this the context's active framebuffer, so drawing goes to its buffers. */
	@Override
	public void bind()
	{
		// The bind paths push only when the widget is already active, but this method pushes
		// unconditionally, right after taking the active slot.
		context.setActive(this);
		flushRegion();
	}

	@Override
	public void unbind()
	{
		// The identity check keeps unbind from clearing another widget that has since become
		// active.
		if (this == context.getActive(0))
		{
			context.setActive(null);
		}
	}
}
