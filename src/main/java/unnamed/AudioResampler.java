/*
 * Converts arrays of 16-bit samples from one sample rate to another with a polyphase windowed-sinc
 * filter. The constructor reduces the rate pair by their gcd and precomputes one 14-tap
 * fixed-point kernel per phase. resample and resampleChecked then spread each input sample over 14
 * output slots and round the sums back to shorts. When both rates are equal no table is built, and
 * the input array comes back unchanged. The static methods are script handlers that read arguments
 * from a ScriptState's int or object stack, call into other classes and write results back, plus a
 * helper that fills a Message keyed by file and version.
 */
package unnamed;

public class AudioResampler {

	/**
	 * Holds one row per phase, each of TAP_COUNT coefficients scaled by 65536; null means the
	 * resampler passes its input through untouched.
	 */
	int[][] coefficients;
	static final int TAP_COUNT = 14;
	static final int CENTRE_OFFSET = 6;
	static final int HALF_WIDTH = 7;
	/**
	 * The constructor stores upNumerator and downDenominator as the reduced rate terms multiplied
	 * by fixed constants, and every use multiplies them by another constant before the arithmetic,
	 * so read them only through those same expressions.
	 */
	int upNumerator;
	int downDenominator;
	public static Sprite2 sharedHandle;


	/**
	 * Resamples the given 16-bit samples.
	 */
	public short[] resampleChecked(short[] input, int inputSampleRate) {
		try {
			if (this.coefficients != null) {
				// The output length is the input length scaled by the rate ratio, plus 14 spare
				// slots because the last input sample still writes TAP_COUNT cells past its
				// offset; the long cast keeps the product from overflowing int.
				int sampleRateRelation = 14
						+ (int) ((long) input.length * (this.upNumerator * 626202031) / (this.downDenominator * -304071907));
				int[] resampledBeforeTruncation = new int[sampleRateRelation];
				int offsetInResampledTray = 0;
				int phase = 0;
				for (int inputTrayPosition = 0; inputTrayPosition < input.length; inputTrayPosition++) {
					short crntInputSample = input[inputTrayPosition];
					// The remainder left in phase by the previous step picks which kernel row
					// weights this sample.
					int[] ontributionCofficients = this.coefficients[phase];
					// Each product is shifted right by 2 here and the sum by 14 later, 16 bits in
					// all, which undoes the 65536 scale of the coefficients.
					for (int inputTrayKernelCellIndex = 0; inputTrayKernelCellIndex < TAP_COUNT; inputTrayKernelCellIndex++)
						resampledBeforeTruncation[offsetInResampledTray + inputTrayKernelCellIndex] += (crntInputSample
								* ontributionCofficients[inputTrayKernelCellIndex]) >> 2;
					// Dividing the advanced phase gives how many output slots to move. Subtracting
					// the whole steps leaves the remainder for the next row, so the offset follows
					// the rate ratio without drifting.
					phase += this.upNumerator * 626202031;
					int crntSpeedIncrement = (phase / (this.downDenominator * -304071907));
					offsetInResampledTray += crntSpeedIncrement;
					phase -= this.downDenominator * (-304071907) * crntSpeedIncrement;
				}
				input = new short[sampleRateRelation];
				for (int outputIndex = 0; outputIndex < sampleRateRelation; outputIndex++) {
					// Adding 8192 before the shift by 14 rounds to nearest: an accumulated 12288
					// gives 1 instead of truncating toward 0.
					int truncatedResampledSample = (resampledBeforeTruncation[outputIndex] + 8192) >> 14;
					// Sums outside the 16-bit range are clamped rather than wrapped, so a rounded
					// 40000 becomes 32767.
					if (truncatedResampledSample < -32768)
						input[outputIndex] = (short) -32768;
					else if (truncatedResampledSample > 32767)
						input[outputIndex] = (short) 32767;
					else
						input[outputIndex] = (short) truncatedResampledSample;
				}
			}
			return input;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "po.m(" + ')');
		}
	}

	public AudioResampler(int inputSampleRate, int requiredResampledRate) {
		try {
			if (requiredResampledRate != inputSampleRate) {
				// Example: converting 44100 to 22050 reduces by gcd 22050 to 2 and 1, giving two
				// kernel rows with gain 1/2.
				int greatestCommonDivisor = IntMath.gcd(inputSampleRate, requiredResampledRate);
				int simplifiedNumerator = inputSampleRate / greatestCommonDivisor;
				int simplifiedDenominator = requiredResampledRate / greatestCommonDivisor;
				this.downDenominator = simplifiedNumerator * -1879810251;
				this.upNumerator = simplifiedDenominator * 275472719;
				// There is one row per fractional offset phaseIndex/simplifiedNumerator, so the
				// row count equals the reduced input-rate term.
				this.coefficients = new int[simplifiedNumerator][TAP_COUNT];
				for (int phaseIndex = 0; phaseIndex < simplifiedNumerator; phaseIndex++) {
					int[] currentPhaseCoefficients = this.coefficients[phaseIndex];
					// The kernel centre moves from 6 toward 7 as the phase grows. For row 0 of the
					// example, the centre is 6.0, so endIdx is ceil(13.0)=13 and tap 13 stays 0.
					double centre = (double) phaseIndex / (double) simplifiedNumerator + 6.0;
					int startIdx = (int) Math.floor(centre - 7.0 + 1.0);
					if (startIdx < 0)
						startIdx = 0;
					int endIdx = (int) Math.ceil(7.0 + centre);
					if (endIdx > TAP_COUNT)
						endIdx = 14;
					for (int kernelPosition = startIdx; kernelPosition < endIdx; kernelPosition++) {
						double circularInterpolation = Math.PI * ((double) kernelPosition - centre);
						double currentContribution = (double) simplifiedDenominator / (double) simplifiedNumerator;
						// Near the centre, sin(x)/x is left at its limit of 1 to avoid dividing by
						// almost zero. At tap 6 of the example both this factor and the window are
						// 1.
						if (circularInterpolation < -1.0E-4 || circularInterpolation > 1.0E-4)
							currentContribution *= Math.sin(circularInterpolation) / circularInterpolation;
						// Hamming window over the kernel
						double attenuation = 0.54 + 0.46
								* Math.cos(((double) kernelPosition - centre) * 0.2243994752564138);
						currentContribution *= attenuation;
						// floor(0.5 + x) rounds to the nearest integer on the 65536 scale; the
						// example's centre tap gives floor(0.5 + 0.5*65536) = 32768.
						currentPhaseCoefficients[kernelPosition] = (int) Math
								.floor(0.5 + currentContribution * (double) 65536.0);
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "po.<init>(" + ')');
		}
	}

	/**
	 * Filters exactly as resampleChecked but without wrapping exceptions; returns the caller's
	 * array when coefficients is null, otherwise a new one.
	 */
	public short[] resample(short[] input) {
		if (this.coefficients != null) {
			int sampleRateRelation = 14
					+ (int) ((long) input.length * (this.upNumerator * 626202031) / (this.downDenominator * -304071907));
			int[] resampledBeforeTruncation = new int[sampleRateRelation];
			int offsetInResampledTray = 0;
			int phase = 0;
			for (int inputTrayPosition = 0; inputTrayPosition < input.length; inputTrayPosition++) {
				short crntInputSample = input[inputTrayPosition];
				int[] ontributionCofficients = this.coefficients[phase];
				for (int inputTrayKernelCellIndex = 0; inputTrayKernelCellIndex < TAP_COUNT; inputTrayKernelCellIndex++)
					resampledBeforeTruncation[offsetInResampledTray + inputTrayKernelCellIndex] += (crntInputSample
							* ontributionCofficients[inputTrayKernelCellIndex]) >> 2;
				phase += this.upNumerator * 626202031;
				int crntSpeedIncrement = phase / (this.downDenominator * -304071907);
				offsetInResampledTray += crntSpeedIncrement;
				phase -= this.downDenominator * (-304071907) * crntSpeedIncrement;
			}
			input = new short[sampleRateRelation];
			for (int outputIndex = 0; outputIndex < sampleRateRelation; outputIndex++) {
				int outputSample = (resampledBeforeTruncation[outputIndex] + 8192) >> 14;
				if (outputSample < -32768)
					input[outputIndex] = (short) -32768;
				else if (outputSample > 32767)
					input[outputIndex] = (short) 32767;
				else
					input[outputIndex] = (short) outputSample;
			}
		}
		return input;
	}

	static final void dispatchCall(ScriptState script, short call) {
		try {
			// useSecondary picks which widget reference the call acts on; its entity and context
			// go to TaskQueue.setSpriteState together with the script.
			WidgetRef ifComponent = script.useSecondary ? script.secondaryRef : script.primaryRef;
			TaskQueue.setSpriteState(ifComponent.entity, ifComponent.context, script, 1439836265);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "po.dh(" + ')');
		}
	}

	static final void invokeOp(ScriptState script, int invoke) {
		try {
			// The packed id holds a group index in its high 16 bits, which selects the
			// ParamTypes.groups entry, while the whole value goes to ParamUtil.lookupEntry.
			int packedId = script.intStack[(script.intStackSize -= 1418279309) * -1503809211];
			Actor.setPosition(ParamUtil.lookupEntry(packedId, -243106797), ParamTypes.groups[packedId >> 16], script, 1597672940);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "po.fw(" + ')');
		}
	}

	static final void pushStruct(ScriptState script, int unused) {
		try {
			Coordinate2 coordinate = new Coordinate2();
			// Takes a ScreenPoint from the object stack, converts it through Coordinate2 and
			// writes the packed int onto the int stack.
			coordinate.setFromPosition((ScreenPoint) script.objectStack[(script.objectStackSize -= -1990730347) * -1254652483], -416999465);
			script.intStack[(script.intStackSize += 1418279309) * -1503809211 - 1] = coordinate.pack(-1946908871);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "po.vm(" + ')');
		}
	}

	static final void pushPlayerDetail(ScriptState script, int unused) {
		try {
			script.intStackSize -= -1458408678;
			// Two consecutive int slots give the definition id and a 1-based option index.
			int definitionId = script.intStack[-1503809211 * script.intStackSize];
			int optionIndex = script.intStack[1 + script.intStackSize * -1503809211];
			TextDefinition characterDefinition = TileGrid.sharedSprite.get(definitionId, -616938349);
			// Options 1 to 5 map to actions[0] to actions[4], so 3 reads actions[2]; an
			// out-of-range option or a null action yields an empty string instead.
			if (optionIndex >= 1 && optionIndex <= 5 && null != characterDefinition.actions[optionIndex - 1])
				script.objectStack[(script.objectStackSize -= 1990730347) * -1254652483
						- 1] = characterDefinition.actions[optionIndex - 1];
			else
				script.objectStack[(script.objectStackSize -= 1990730347) * -1254652483 - 1] = "";
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "po.ack(" + ')');
		}
	}

	static final void pushGameTime(ScriptState script, int unused) {
		try {
			// Three values are written in order: the server time divided by 60000; the server time
			// less the monotonic clock and the ClockOffset term, divided by 60000; and
			// SpriteCache.enabled as 1 or 0.
			script.intStack[(script.intStackSize += 1418279309) * -1503809211 - 1] = (int) (KeyStream.serverTime
					* -8168115417285557365L / 60000L);
			script.intStack[(script.intStackSize += 1418279309) * -1503809211
					- 1] = (int) (((KeyStream.serverTime * -8168115417285557365L
							- MonotonicClock.nextMonotonicTime((byte) -55))
							- -1850755333838036681L * ClockOffset.offset) / 60000L);
			script.intStack[(script.intStackSize += 1418279309) * -1503809211 - 1] = (SpriteCache.enabled
					? 1
					: 0);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "po.ars(" + ')');
		}
	}

	static final void pushIsLeapYear(ScriptState script, byte unused) {
		try {
			int year = script.intStack[(script.intStackSize -= 1418279309) * -1503809211];
			int leap = 1;
			// Negative years are shifted by one before the every-fourth-year test, so -1 and -5
			// count as leap. -2 does not, because Java's % keeps the sign and (1 + -2) % 4 is -1.
			if (year < 0)
				leap = (1 + year) % 4 == 0 ? 1 : 0;
			else if (year < 1582)
				leap = 0 == year % 4 ? 1 : 0;
			else if (0 != year % 4)
				leap = 0;
			else if (0 != year % 100)
				leap = 1;
			else if (0 != year % 400)
				leap = 0;
			script.intStack[(script.intStackSize += 1418279309) * -1503809211 - 1] = (leap != 0 ? 1
					: 0);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "po.aql(" + ')');
		}
	}

	static void queueRequest(int version, int fileId, int primaryValue, int secondaryValue,
			byte unused) {
		try {
			// fileId fills the upper 32 bits and version the lower, so fileId 3 and version 7 give
			// 0x0000000300000007.
			long key = (long) fileId << 32 | (long) version;
			Message request = ModelCache2.getInterned(20, key);
			// The message fetched for type 20 and this key is marked dirty first; then both
			// argument fields are written, each in multiplied form.
			request.markDirty(-2060489053);
			request.intArg1 = primaryValue * -345466831;
			request.intArg2 = secondaryValue * 1286073267;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "po.bx(" + ')');
		}
	}
}
