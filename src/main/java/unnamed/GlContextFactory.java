package unnamed;

import jaggl.OpenGL;

import java.awt.Canvas;

public class GlContextFactory {
	public static GfxContext createCanvasGlContext(Canvas canvas, DefinitionLoader definitionLoader, ModelSource modelSource, Archive archive, int options) {
		try {
			// The native library is loaded before the OpenGL object is created and initialised.
			AbstractRenderer.loadNativeLibrary();
			ScreenBuffer.getLogger(-1673309740).log("jaggl", (byte) -113);
			RenderSettings.disableRepaint(canvas,-2146012844);
			OpenGL gl = new OpenGL();
			long handle = gl.init(canvas,8,8,8,24,0,options);
			// A zero handle counts as failure, and the exception thrown here goes out unchanged
			// through the first catch.
			if (handle == 0L) {
				throw new RuntimeException("");
			} else {
				Context context = new Context(gl, canvas, handle, definitionLoader, modelSource, archive, options);
				// Buffers are set up before the caller receives the context.
				context.reinitBuffers();
				return context;
			}
		} catch (RuntimeException ex) {
			throw ex;
		} catch (Throwable ex) {
			// This also catches Errors, such as a failure while loading the library, and reports
			// them without their original cause.
			throw new RuntimeException("");
		}
	}

	/**
	 * Runs the same steps as createCanvasGlContext.
	 */
	public static GfxContext createOpenGlContext(Canvas canvas, DefinitionLoader definitionLoader, ModelSource modelSource, Archive archive, int options) {
		try {
			AbstractRenderer.loadNativeLibrary();
			ScreenBuffer.getLogger(-1946149727).log("jaggl", (byte) -24);
			RenderSettings.disableRepaint(canvas,-2146012844);
			OpenGL gl = new OpenGL();
			long handle = gl.init(canvas,8,8,8,24,0,options);
			if (handle == 0L) {
				throw new RuntimeException("");
			} else {
				Context context = new Context(gl, canvas, handle, definitionLoader, modelSource, archive, options);
				context.reinitBuffers();
				return context;
			}
		} catch (RuntimeException ex) {
			throw ex;
		} catch (Throwable ex) {
			throw new RuntimeException("");
		}
	}

	/**
	 * Runs the same steps as createCanvasGlContext.
	 */
	public static GfxContext createJagglContext(Canvas canvas, DefinitionLoader definitionLoader, ModelSource modelSource, Archive archive, int options) {
		try {
			AbstractRenderer.loadNativeLibrary();
			ScreenBuffer.getLogger(-1715526594).log("jaggl", (byte) -6);
			RenderSettings.disableRepaint(canvas,-2146012844);
			OpenGL gl = new OpenGL();
			long handle = gl.init(canvas,8,8,8,24,0,options);
			if (handle == 0L) {
				throw new RuntimeException("");
			} else {
				Context context = new Context(gl, canvas, handle, definitionLoader, modelSource, archive, options);
				context.reinitBuffers();
				return context;
			}
		} catch (RuntimeException ex) {
			throw ex;
		} catch (Throwable ex) {
			throw new RuntimeException("");
		}
	}

	/**
	 * Runs the same steps as createCanvasGlContext.
	 */
	public static GfxContext createGlCanvasContext(Canvas canvas, DefinitionLoader definitionLoader, ModelSource modelSource, Archive archive, int options) {
		try {
			AbstractRenderer.loadNativeLibrary();
			ScreenBuffer.getLogger(-1741874570).log("jaggl", (byte) -10);
			RenderSettings.disableRepaint(canvas,-2146012844);
			OpenGL gl = new OpenGL();
			long handle = gl.init(canvas,8,8,8,24,0,options);
			if (handle == 0L) {
				throw new RuntimeException("");
			} else {
				Context context = new Context(gl, canvas, handle, definitionLoader, modelSource, archive, options);
				context.reinitBuffers();
				return context;
			}
		} catch (RuntimeException ex) {
			throw ex;
		} catch (Throwable ex) {
			throw new RuntimeException("");
		}
	}

	/**
	 * This constructor always throws, so the class cannot be instantiated through it.
	 */
	GlContextFactory() throws Throwable {
		throw new Error();
	}
}
