/*
 * An actor, read from a ByteReader, that places one model in WidgetRenderer.widgetTree at a scene
 * position, rotation and level, and owns that model's lifetime. The constructor creates the model
 * and activates it. start, stop, reset, draw and advance only refresh it. onInit, onReset, onTick
 * and onEnd release it, remove it from the tree and null the field, so every later callback finds
 * null and does nothing.
 */
package unnamed;

public class LocEntity extends Actor
{
	final int	sceneX;
	final int	sceneY;
	MoveController	model;
	final int	rotation;
	final int	level;

	@Override
	public void advance(int n)
	{
		try
		{
			if (model != null)
				model.refresh((byte) 34);
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("acy.f(").append(')')
					.toString());
		}
	}

	@Override
	void onEnd()
	{
		if (model != null)
		{
			// The order is release, then remove from the tree, then drop the reference. Because
			// the field is cleared, a second call does nothing.
			model.release(50, (byte) -67);
			WidgetRenderer.widgetTree.remove(model, 1076403427);
			model = null;
		}
	}

	@Override
	void onReset()
	{
		if (model != null)
		{
			model.release(50, (byte) 17);
			WidgetRenderer.widgetTree.remove(model, 1076403427);
			model = null;
		}
	}

	@Override
	void onTick(int n)
	{
		try
		{
			if (model != null)
			{
				model.release(50, (byte) 23);
				WidgetRenderer.widgetTree.remove(model, 1076403427);
				model = null;
			}
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("acy.d(").append(')')
					.toString());
		}
	}

	@Override
	public void stop()
	{
		if (model != null)
			model.refresh((byte) 17);
	}

	@Override
	public void reset()
	{
		if (model != null)
			model.refresh((byte) 18);
	}

	@Override
	public void draw()
	{
		if (model != null)
			model.refresh((byte) 85);
	}

	@Override
	void onInit()
	{
		if (model != null)
		{
			model.release(50, (byte) 6);
			WidgetRenderer.widgetTree.remove(model, 1076403427);
			model = null;
		}
	}

	/**
	 * The reader must already be past whatever the super constructor read. After that come a short
	 * for sceneX, then three unsigned bytes for sceneY, level and rotation, in that order.
	 */
	LocEntity(ByteReader reader)
	{
		super(reader);
		try
		{
			sceneX = reader.readShort(-1061278778) * -902486645;
			sceneY = reader.readUnsignedByte((byte) -33) * 1964140311;
			level = reader.readUnsignedByte((byte) -65) * 481098559;
			rotation = reader.readUnsignedByte((byte) 48) * -644105507;
			// create may return null. In that case the entity has no model, and every callback
			// skips it through its null check.
			model = WidgetRenderer.widgetTree.create(MoveKind.DEFAULT, this, sceneX * -1648666077, -44438155 * rotation,
					-164675417 * sceneY, SceneLayer.typeOne.withFlag(531047761), MarkerType.KIND_FOURTH, 0.0F, 0.0F,
					null, 0, level * 2028500159, false, (byte) 88);
			if (model != null)
				model.activate(874007549);
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("acy.<init>(")
					.append(')').toString());
		}
	}

	@Override
	public void start()
	{
		if (model != null)
			model.refresh((byte) 119);
	}
}
