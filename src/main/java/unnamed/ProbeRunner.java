package unnamed;

import java.awt.Canvas;

/**
 * Measures how fast a renderer back end draws, so that the start-up settings (ClientConfig,
 * BufferedFile) can pick one: the same draw as RenderBenchmark, repeated on an offscreen 100x100
 * canvas for a fixed time. An instance is the name hasher of WidgetLayer's entry tables.
 */
public class ProbeRunner implements EntryFactory {

	/**
	 * The active-component form of the scroll size op: Actor.setPosition pops the component's
	 * scroll width and height (AudioResampler calls it for a component id given on the stack).
	 */
	static final void applyToWidget(EntityState component, ScriptContext context, ScriptState state, int guard) {
		Actor.setPosition(component, context, state, guard);
	}

	/** The hash * 31 + char string hash (AppletUtil.hashString). */
	@Override
	public long hash(String name, int guard) {
		try {
			return AppletUtil.hashString(name, (byte) 0);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ProbeRunner.hash(" + ')');
		}
	}

	/**
	 * Creates the back end numbered backend, draws the test path until durationMs have passed and
	 * returns how many draws were done, so a faster back end scores higher. A back end that cannot
	 * be created throws; the callers record that as a failed probe.
	 */
	static int runProbe(int backend, int durationMs, int guard) {
		try {
			Canvas canvas = new Canvas();
			canvas.setSize(100, 100);
			GfxContext gfx = RasterizerFactory.create(backend, canvas, null, null, null, 0, guard);
			try {
				long end = MonotonicClock.nextMonotonicTime((byte) -59) + (long) durationMs;
				int draws = 0;
				while (MonotonicClock.nextMonotonicTime((byte) -20) < end) {
					gfx.drawPath(5, 10, 100.0F, 75, 50, 100.0F, 15, 90, 100.0F, -65536, -65536, -65536, 1);
					++draws;
				}
				return draws;
			} finally {
				gfx.restoreState(guard);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ProbeRunner.runProbe(" + ')');
		}
	}
}
