package unnamed;

/**
 * A start-up screen of a zone set (ZoneLoader), shown by the loading screen worker: one handler per
 * element of the screen file (HandlerFactory), ready once every handler's data is loaded. It stays
 * up for its display time and fades out over its fade time when the next screen takes its place.
 */
public class TaskImpl implements Task {
	final PlayerController[] handlers;
	/** The fade-out time in clock milliseconds. */
	final int fadeTime;
	/** The display time in clock milliseconds. */
	final int displayTime;
	boolean completed;

	TaskImpl(DefinitionProvider[] elements, int fadeTime, int displayTime, HandlerFactory factory) {
		try {
			this.handlers = new PlayerController[elements.length];
			for (int index = 0; index < elements.length; ++index) {
				this.handlers[index] = factory.createForKind(elements[index]);
			}
			this.fadeTime = fadeTime;
			this.displayTime = displayTime;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "TaskImpl.<init>(" + ')');
		}
	}

	/** The share of handlers whose data is loaded, 0 to 100; 100 for a screen with none. */
	@Override
	public int progress(int guard) {
		try {
			if (this.handlers.length == 0) {
				return 100;
			}
			int ready = 0;
			for (PlayerController handler : this.handlers) {
				if (handler == null || handler.isAvailableAt(0)) {
					++ready;
				}
			}
			return ready * 100 / this.handlers.length;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "TaskImpl.progress(" + ')');
		}
	}

	/** Builds what the handlers draw from their loaded data; once. */
	@Override
	public void complete(byte guard) {
		try {
			if (!this.completed) {
				for (PlayerController handler : this.handlers) {
					if (handler != null) {
						handler.loadModel(0);
					}
				}
				this.completed = true;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "TaskImpl.complete(" + ')');
		}
	}

	@Override
	public void update(boolean shouldDraw, int guard) {
		for (PlayerController handler : this.handlers) {
			if (handler != null) {
				handler.applyState(shouldDraw, 0);
			}
		}
	}

	@Override
	public void display(boolean shouldDraw) {
		this.update(shouldDraw, 0);
	}

	@Override
	public void render(boolean shouldDraw) {
		this.update(shouldDraw, 0);
	}

	@Override
	public void draw(boolean shouldDraw) {
		this.update(shouldDraw, 0);
	}

	@Override
	public int getOffset(int guard) {
		return this.fadeTime;
	}

	/** Whether the display time has passed since time, when the screen was put up. */
	@Override
	public boolean isFinished(long time) {
		return MonotonicClock.nextMonotonicTime((byte) 0) - time >= this.displayTime;
	}

	@Override
	public boolean isReady(long time) {
		return this.isFinished(time);
	}

	/** Still within its display time. */
	@Override
	public boolean isAnimating(long time) {
		return !this.isFinished(time);
	}

	@Override
	public int getPercent() {
		return this.progress(0);
	}

	@Override
	public int getBarWidth(int guard) {
		return this.progress(0);
	}

	/** The screen covers the canvas. */
	@Override
	public int getX() {
		return 0;
	}

	@Override
	public int getY() {
		return 0;
	}

	@Override
	public int getWidth() {
		return client.canvasWidth * 2114981537;
	}

	@Override
	public int getHeight() {
		return client.canvasHeight * 1024892161;
	}

	/** Nothing to release: the handlers' data stays with the archives. */
	@Override
	public void hide(int guard) {
	}

	@Override
	public void onTick(byte guard) {
	}

	@Override
	public void init() {
	}

	@Override
	public void flush() {
	}
}
