/*
 * Builds a six-face cube texture on the owner's device from one int array per face. Lifecycle
 * callbacks are forwarded either to the parent's handlers or to the owner's releaseTexture.
 */
package unnamed;

import jagdx.IDirect3DCubeTexture;
import jagdx.IDirect3DDevice;

import java.nio.ByteBuffer;

public class CubeTexture extends RenderResource implements ReadOnlySceneView {
	final int size;

	@Override
    public void onMessage(MessageData message) {
		super.onKey(message);
	}

	@Override
    public void onStart() {
		owner.releaseTexture(this);
	}

	@Override
    public void onPause() {
		super.onPause();
	}

	@Override
    public void onKey(MessageData message) {
		super.onKey(message);
	}

	@Override
    public void onCreate() {
		super.onPause();
	}

	@Override
    public void onPause2() {
		owner.releaseTexture(this);
	}

	CubeTexture(BufferPool pool, int size, boolean wantPooled, int[][] faces) {
		// The size passed up is size*size*6, one unit per texel across six faces; a size of 64
		// gives 24576. Pooling is used only when the caller asks for it and the pool supports it.
		super(pool, Pen.STANDARD, BrushStyle.STANDARD, wantPooled && pool.poolingSupported, size * size * 6);
		this.size = size;
		// The two creation calls differ only in their second to fourth arguments, chosen by the
		// pooled flag that the parent constructor set.
		if (this.pooled) {
			this.handle = IDirect3DDevice.CreateCubeTexture(owner.device, this.size, 0, 1024, 21, 1);
		} else {
			this.handle = IDirect3DDevice.CreateCubeTexture(owner.device, this.size, 1, 0, 21, 1);
		}

		// Every face goes through the owner's shared scratch buffer. Each faces[face] must fit in
		// it, and the row pitch is size*4 bytes, so a size of 64 gives 256.
		ByteBuffer buffer = owner.scratchBuffer;

		for (int face = 0; face < 6; ++face) {
			buffer.clear();
			buffer.asIntBuffer().put(faces[face]);
			IDirect3DCubeTexture.Upload(this.handle, face, 0, 0, 0, this.size, this.size, this.size * 4, 0,
					buffer);
		}

	}

	@Override
    public void onEvent(MessageData message) {
		super.onKey(message);
	}

	@Override
    public void onResume() {
		super.onPause();
	}
}
