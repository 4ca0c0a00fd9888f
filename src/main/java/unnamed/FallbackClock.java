/*
 * Paces frames with System.nanoTime alone, keeping the current reading in now and the next frame's
 * deadline in target, both in nanoseconds. readClock and readOffset refresh now and return the
 * milliseconds left before target; waitFor, elapsedTicks and elapsedSince move target on by one or
 * more periods; the timer control calls only pull now up to target. Each wait therefore needs a
 * fresh reading before the step, so step decides against the current time.
 */
package unnamed;

/**
 * Frame clock on System.nanoTime, used when the high-resolution counter behind SampleClock is
 * unavailable. Times are in nanoseconds; the deadline catch-up rule is the same as SampleClock's.
 */
public class FallbackClock extends FrameTimer {
	long target;
	long now;

	FallbackClock() {
		target = now = System.nanoTime();
	}

	long advance() {
		now = System.nanoTime();
		// Rounds down to whole milliseconds, so 5,900,000 ns left reads as 5; a passed deadline
		// reads as 0.
		return target > now ? (target - now) / 1000000L : 0L;
	}

	int step(long cycles) {
		// On time: now becomes the deadline, and the deadline moves one period on.
		if (target > now) {
			now = target;
			target += cycles;
			return 1;
		}
		int count = 0;
		// Late: counts the periods missed, at most 10. With a 20 ms period and now 55 ms past
		// target, the count is 3 and target ends 5 ms ahead.
		do {
			++count;
			target += cycles;
		} while (count < 10 && target < now);
		// More than 10 periods behind: the deadline restarts at now rather than replaying the
		// backlog.
		if (target < now) {
			target = now;
		}
		return count;
	}

	void catchUp() {
		if (target > now) {
			now = target;
		}
	}

	@Override
	long readClock(int i) {
		try {
			return advance();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "FallbackClock.readClock(" + ')');
		}
	}

	@Override
	long readOffset() {
		return advance();
	}

	@Override
	int waitFor(long cycles) {
		try {
			return step(cycles);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "FallbackClock.waitFor(" + ')');
		}
	}

	@Override
	int elapsedTicks(long cycles) {
		return step(cycles);
	}

	@Override
	int elapsedSince(long cycles) {
		return step(cycles);
	}

	@Override
	long readTicks() {
		return now;
	}

	@Override
	long readMillis() {
		return now;
	}

	@Override
	long readNanos() {
		return now;
	}

	@Override
	long readDrift() {
		return now;
	}

	@Override
	long readMicros(int i) {
		return now;
	}

	@Override
	void setPeriod(int i) {
		catchUp();
	}

	@Override
	void stopTimer() {
		catchUp();
	}

	@Override
	void tick() {
		catchUp();
	}

	@Override
	void resetTimer() {
		catchUp();
	}
}
