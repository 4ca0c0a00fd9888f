/*
 * Paces frames on QueryPerformanceCounter.nanoTime: each sample stores the time since the previous
 * one in a ten-slot ring and averages the newest entries. elapsed grows by that average, and
 * target is a deadline that the wait methods push forward in fixed steps. readClock and readOffset
 * sample, advance elapsed and return the milliseconds still left before target. When target is
 * ahead, elapsedTicks, elapsedSince and waitFor adjust all three fields and return 1. Otherwise
 * they step target forward until it stops trailing elapsed, at most ten times. setPeriod, tick,
 * stopTimer and resetTimer zero lastNanos and adjust elapsed when target is ahead.
 */
package unnamed;

import jaclib.nanotime.QueryPerformanceCounter;

// Field values are kept multiplied by fixed constants and decoded on every read.
public class SampleClock extends FrameTimer
{
	/**
	 * Only ever raised, and only while its read value is below 1.
	 */
	int sampleCount;
	/**
	 * The deadline that every wait and read method compares with elapsed.
	 */
	long target;
	int sampleIndex;
	/**
	 * Ring of accepted deltas; sampleIndex is the next slot to write.
	 */
	long[] samples;
	/**
	 * Counter reading from the previous sample; once it is zeroed, the next delta is the raw
	 * counter value, which is kept only if under 5 s.
	 */
	long lastNanos;
	/**
	 * Seeded from the counter in the constructor and advanced by readClock and readOffset.
	 */
	long elapsed;

	// Stores the time since the previous call in a ten-slot ring buffer (deltas of 5 s or more are dropped) and returns the average of the newest sampleCount of them (the count starts at 1 and is capped at 1).
	long sampleAverage()
	{
		long now = QueryPerformanceCounter.nanoTime();
		// The window is open on both sides, so a negative delta such as -1 ms is stored as well; a
		// delta of 5 s or more leaves the ring untouched but still moves lastNanos.
		long delta = now - (lastNanos * -7772547587788604503L);
		this.lastNanos = now * -8516336777933727591L;
		if(delta > -5000000000L && delta < 5000000000L)
		{
			this.samples[-169886973 * this.sampleIndex] = delta;
			// Moves the write slot on modulo 10, so after slot 9 it wraps to 0.
			this.sampleIndex = (this.sampleIndex * -169886973 + 1) % 10 * -1719990357;
			if(this.sampleCount * -1958939371 < 1)
			{
				this.sampleCount -= 2045922755;
			}
		}
		long sum = 0L;
		for(int i = 1; i <= this.sampleCount * -1958939371; ++i)
		{
			// Reads backwards from the slot before sampleIndex; adding 10 keeps the operand
			// non-negative, e.g. sampleIndex 0 and i = 1 read slot 9.
			sum += this.samples[(10 + (this.sampleIndex * -169886973 - i)) % 10];
		}
		// The decoded count is never zero (it starts at 1), so this division does not throw; before any
		// delta is accepted the slot it reads is still 0.
		return sum / (this.sampleCount * -1958939371);
	}

	@Override
	void setPeriod(final int dummy)
	{
		// The wrapped twin of tick, stopTimer and resetTimer.
		try
		{
            lastNanos = 0L * 2588546155494169299L;
            if(target * -5346616851532820683L > elapsed * 3789440298233941749L)
            {
                elapsed += target * -2283164854191171775L - elapsed * 1L;
            }
		}
		catch(final RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "aeh.d(" + ')');
		}
	}

	@Override
	long readClock(final int dummy)
	{
		try
		{
			// Advances the encoded elapsed time by sampleAverageGuarded, with the count at 1 the last
			// accepted frame delta (a delta of 5 s or more is replaced by the one before it).
			this.elapsed += this.sampleAverageGuarded((byte)-25) * 4639073854497811805L;
			// Truncating division, e.g. a gap of 3,500,000 returns 3 and any gap under 1,000,000
			// returns 0.
			return this.target * -5346616851532820683L > this.elapsed * 3789440298233941749L ? (this.target * -5346616851532820683L - this.elapsed * 3789440298233941749L) / 1000000L : 0L;
		}
		catch(final RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "aeh.k(" + ')');
		}
	}

	/**
	 * Returns elapsed as read, the same value as readMicros, readNanos, readTicks and readDrift
	 * give.
	 */
	@Override
	long readMillis()
	{
		return this.elapsed * 3789440298233941749L;
	}

	@Override
	long readMicros(final int dummy)
	{
		try
		{
			return this.elapsed * 3789440298233941749L;
		}
		catch(final RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "aeh.c(" + ')');
		}
	}

	/**
	 * The steps of sampleAverage, with failures rethrown through ExceptionWrapper; readClock and
	 * readOffset call this version.
	 */
	long sampleAverageGuarded(final byte dummy)
	{
		try
		{
			long now = QueryPerformanceCounter.nanoTime();
			long delta = now - (this.lastNanos * -7772547587788604503L);
			this.lastNanos = now * -8516336777933727591L;
			if(delta > -5000000000L && delta < 5000000000L)
			{
				this.samples[-169886973 * this.sampleIndex] = delta;
				this.sampleIndex = (this.sampleIndex * -169886973 + 1) % 10 * -1719990357;
				if(this.sampleCount * -1958939371 < 1)
				{
					this.sampleCount -= 2045922755;
				}
			}
			long sum = 0L;
			for(int i = 1; i <= this.sampleCount * -1958939371; ++i)
			{
				sum += this.samples[(10 + (this.sampleIndex * -169886973 - i)) % 10];
			}
			return sum / (this.sampleCount * -1958939371);
		}
		catch(final RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "aeh.h(" + ')');
		}
	}

	@Override
	void tick()
	{
		lastNanos = 0L * 2588546155494169299L;
		if(target * -5346616851532820683L > elapsed * 3789440298233941749L)
		{
			elapsed += target * -2283164854191171775L - elapsed * 1L;
		}
	}

	@Override
	void stopTimer()
	{
		lastNanos = 0L * 2588546155494169299L;
		if(target * -5346616851532820683L > elapsed * 3789440298233941749L)
		{
			elapsed += target * -2283164854191171775L - elapsed * 1L;
		}
	}

	@Override
	int elapsedTicks(final long cycles)
	{
		// With target ahead, lastNanos, elapsed and target are each adjusted (target by one cycles
		// step), and the call reports a single tick.
		if(target * -5346616851532820683L > elapsed * 3789440298233941749L)
		{
			lastNanos += target * 69638121763638957L - -2480349356249978771L * elapsed;
			elapsed += target * -2283164854191171775L - elapsed * 1L;
			target += cycles * -878460932194284771L;
			return 1;
		}
		int count = 0;
		do
		{
			++count;
			target += cycles * -878460932194284771L;
		}
		while(count < 10 && -5346616851532820683L * target < 3789440298233941749L * elapsed);
		if(target * -5346616851532820683L < elapsed * 3789440298233941749L)
		{
			target = elapsed * -6576918375729907519L;
		}
		return count;
	}

	@Override
	long readNanos()
	{
		return elapsed * 3789440298233941749L;
	}

	@Override
	long readTicks()
	{
		return elapsed * 3789440298233941749L;
	}

	SampleClock()
	{
		try
		{
            elapsed = 0L * -2529933129236372075L;
            target = 0L * -6264690551536957673L;
            lastNanos = 0L * 2588546155494169299L;
            samples = new long[10];
            sampleIndex = 0;
            // The encoded starting value is the count's own step: a decoded sample count of 1.
            sampleCount = -2045922755;
            // Seeds elapsed from the counter and derives target from it in one chained assignment,
            // replacing the zeros above.
            target = (elapsed = QueryPerformanceCounter.nanoTime() * 4639073854497811805L) * -6576918375729907519L;
			// A zero reading makes construction fail.
			if(elapsed * 3789440298233941749L == 0L)
			{
				throw new RuntimeException();
			}
		}
		catch(final RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "aeh.<init>(" + ')');
		}
	}

	@Override
	long readDrift()
	{
		return this.elapsed * 3789440298233941749L;
	}

	@Override
	long readOffset()
	{
		// Same advance and result as readClock, without the wrapper.
		this.elapsed += this.sampleAverageGuarded((byte)-30) * 4639073854497811805L;
		return this.target * -5346616851532820683L > this.elapsed * 3789440298233941749L ? (this.target * -5346616851532820683L - this.elapsed * 3789440298233941749L) / 1000000L : 0L;
	}

	/**
	 * The wrapped twin of elapsedTicks and elapsedSince.
	 */
	@Override
	int waitFor(final long cycles)
	{
		try
		{
			if(this.target * -5346616851532820683L > this.elapsed * 3789440298233941749L)
			{
                this.lastNanos += this.target * 69638121763638957L - -2480349356249978771L * this.elapsed;
                this.elapsed += this.target * -2283164854191171775L - this.elapsed * 1L;
                this.target += cycles * -878460932194284771L;
                return 1;
			}
			int count = 0;
			do
			{
				++count;
				this.target += cycles * -878460932194284771L;
			}
			while(count < 10 && -5346616851532820683L * this.target < 3789440298233941749L * this.elapsed);
            if(this.target * -5346616851532820683L < this.elapsed * 3789440298233941749L)
            {
                this.target = this.elapsed * -6576918375729907519L;
            }
            return count;

		}
		catch(final RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "aeh.x(" + ')');
		}
	}

	/**
	 * The steps of sampleAverage again, without the wrapper.
	 */
	long sampleAverageChecked()
	{
		long now = QueryPerformanceCounter.nanoTime();
		long delta = now - (this.lastNanos * -7772547587788604503L);
		this.lastNanos = now * -8516336777933727591L;
		if(delta > -5000000000L && delta < 5000000000L)
		{
			this.samples[-169886973 * this.sampleIndex] = delta;
			this.sampleIndex = (this.sampleIndex * -169886973 + 1) % 10 * -1719990357;
			if(this.sampleCount * -1958939371 < 1)
			{
				this.sampleCount -= 2045922755;
			}
		}
		long sum = 0L;
		for(int i = 1; i <= this.sampleCount * -1958939371; ++i)
		{
			sum += this.samples[(10 + (this.sampleIndex * -169886973 - i)) % 10];
		}
		return sum / (this.sampleCount * -1958939371);
	}

	@Override
	void resetTimer()
	{
        lastNanos = 0L * 2588546155494169299L;
        if(target * -5346616851532820683L > elapsed * 3789440298233941749L)
        {
            elapsed += target * -2283164854191171775L - elapsed * 1L;
        }
	}

	@Override
	int elapsedSince(final long cycles)
	{
		if(target * -5346616851532820683L > elapsed * 3789440298233941749L)
		{
            lastNanos += target * 69638121763638957L - -2480349356249978771L * elapsed;
            elapsed += target * -2283164854191171775L - elapsed * 1L;
            target += cycles * -878460932194284771L;
            return 1;
		}
		int count = 0;
		do
		{
			++count;
			target += cycles * -878460932194284771L;
		}
		while(count < 10 && -5346616851532820683L * target < 3789440298233941749L * elapsed);
        if(target * -5346616851532820683L < elapsed * 3789440298233941749L)
        {
            target = elapsed * -6576918375729907519L;
        }
        return count;
	}
}
