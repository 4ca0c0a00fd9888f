/*
 * A three-dimensional texture whose texels are uploaded once from a byte array in the constructor,
 * with mipmaps built when asked for. Its volume is width × height × depth. Every other override
 * only forwards to the superclass's attach, detach or destroy.
 */
package unnamed;

import jaggl.OpenGL;

public class Texture3D extends Texture
		implements VolumeTexture
{
	final int	depth;
	final int	height;
	final int	width;

	// The view callbacks as the cube map texture maps them: messages attach, start and the second
	// pause detach, the others free the texture.
	@Override
	public void onMessage(MessageData message)
	{
		super.attach(message);
	}

	@Override
	public void onKey(MessageData message)
	{
		super.attach(message);
	}

	@Override
	public void onEvent(MessageData message)
	{
		super.attach(message);
	}

	@Override
	public void onStart()
	{
		super.detach();
	}

	@Override
	public void onPause2()
	{
		super.detach();
	}

	@Override
	public void onPause()
	{
		super.destroy();
	}

	@Override
	public void onCreate()
	{
		super.destroy();
	}

	@Override
	public void onResume()
	{
		super.destroy();
	}

	@Override
	public void attach(MessageData attachment)
	{
		super.attach(attachment);
	}

	@Override
	public void detach()
	{
		super.detach();
	}

	Texture3D(Context gl, Pen data, int width, int height, int depth, boolean generateMipmaps, byte[] pixels)
	{
		// The size passed up is the texel count, width × height × depth. For example, 16×16×16
		// gives 4096.
		super(gl, 32879, data, BrushStyle.UNSIGNED_BYTE, width * height * depth, generateMipmaps);
		this.width = width;
		this.height = height;
		this.depth = depth;
		// The texture is bound before the upload so that glTexImage3Dub fills this texture.
		ConnectionState.bindTexture(this);
		// The pixel-store setting is changed only for this upload and set back to 4 straight
		// afterwards.
		OpenGL.glPixelStorei(3317, 1);
		OpenGL.glTexImage3Dub(target, 0, RenderContext.internalFormat(format, dataType), this.width, this.height,
				this.depth, 0, RenderContext.externalFormat(format), 5121, pixels, 0);
		OpenGL.glPixelStorei(3317, 4);
		// Mipmaps are built only after the base level holds the pixels.
		if (generateMipmaps)
			buildMipmaps();
	}

	@Override
	public void destroy()
	{
		super.destroy();
	}

	@Override
	public void dispose()
	{
		super.destroy();
	}

	@Override
	public void free()
	{
		super.destroy();
	}

	@Override
	public void detachAll()
	{
		super.detach();
	}

	@Override
	public void attachSource(MessageData attachment)
	{
		super.attach(attachment);
	}

	@Override
	public void attachTarget(MessageData attachment)
	{
		super.attach(attachment);
	}
}
