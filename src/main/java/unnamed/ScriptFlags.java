/*
 * Holds single-bit int masks for bits 0 to 27; every bit from 0 to 23 except 8 and 11 appears
 * twice, as a plain name and an _ALT name with equal values. The class cannot be instantiated. It
 * also carries a script operation that pops a key and passes its entry on, and a character
 * counter.
 */
package unnamed;

public class ScriptFlags {
	public static final int FLAG_BIT_7_ALT = 128;
	public static final int FLAG_BIT_24 = 16777216;
	public static final int FLAG_BIT_10_ALT = 1024;
	public static final int FLAG_BIT_19 = 524288;
	public static final int FLAG_BIT_0 = 1;
	public static final int FLAG_BIT_21_ALT = 2097152;
	public static final int FLAG_BIT_3 = 8;
	public static final int FLAG_BIT_1_ALT = 2;
	public static final int FLAG_BIT_15 = 32768;
	public static final int FLAG_BIT_20 = 1048576;
	public static final int FLAG_BIT_9_ALT = 512;
	public static final int FLAG_BIT_9 = 512;
	public static final int FLAG_BIT_4_ALT = 16;
	public static final int FLAG_BIT_12 = 4096;
	public static final int FLAG_BIT_4 = 16;
	public static final int FLAG_BIT_16 = 65536;
	public static final int FLAG_BIT_10 = 1024;
	public static final int FLAG_BIT_22_ALT = 4194304;
	public static final int FLAG_BIT_0_ALT = 1;
	public static final int FLAG_BIT_6 = 64;
	public static final int FLAG_BIT_19_ALT = 524288;
	public static final int FLAG_BIT_12_ALT = 4096;
	public static final int FLAG_BIT_5 = 32;
	public static final int FLAG_BIT_11 = 2048;
	public static final int FLAG_BIT_14 = 16384;
	public static final int FLAG_BIT_14_ALT = 16384;
	public static final int FLAG_BIT_13_ALT = 8192;
	public static final int FLAG_BIT_21 = 2097152;
	public static final int FLAG_BIT_25 = 33554432;
	public static final int FLAG_BIT_16_ALT = 65536;
	public static final int FLAG_BIT_2 = 4;
	public static final int FLAG_BIT_23_ALT = 8388608;
	public static final int FLAG_BIT_2_ALT = 4;
	public static final int FLAG_BIT_17 = 131072;
	public static final int FLAG_BIT_22 = 4194304;
	public static final int FLAG_BIT_27 = 134217728;
	public static final int FLAG_BIT_15_ALT = 32768;
	public static final int FLAG_BIT_26 = 67108864;
	public static final int FLAG_BIT_17_ALT = 131072;
	public static final int FLAG_BIT_8 = 256;
	public static final int FLAG_BIT_5_ALT = 32;
	public static final int FLAG_BIT_18 = 262144;
	public static final int FLAG_BIT_23 = 8388608;
	public static final int FLAG_BIT_3_ALT = 8;
	public static final int FLAG_BIT_6_ALT = 64;
	public static final int FLAG_BIT_18_ALT = 262144;
	public static final int FLAG_BIT_20_ALT = 1048576;
	public static final int FLAG_BIT_13 = 8192;
	public static final int FLAG_BIT_1 = 2;
	public static final int FLAG_BIT_7 = 128;
	
	/**
	 * Error is not a RuntimeException, so the catch does not apply and every attempt to construct
	 * ends with that Error, unwrapped.
	 */
	ScriptFlags() throws Throwable {
		try {
				throw new Error();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("lg.<init>(").append(')').toString());
		}
	}
	
	static final void pushWidgetFlag(ScriptState scriptstack, int i) {
		try {
				// Pops the key; its upper 16 bits pick the group, so key 0x50003 uses
				// ParamTypes.groups[5], while the whole key looks up the entry.
				int key = scriptstack.intStack[(scriptstack.intStackSize -= 1418279309) * -1503809211];
				KeyedNode.setBooleanFromStack((ParamUtil.lookupEntry(key, 1204657498)), ParamTypes.groups[key >> 16], scriptstack, -2109531197);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("lg.fq(").append(')').toString());
		}
	}
	
	/**
	 * Counts exact matches of c by scanning every position; an empty sequence gives 0, and a null
	 * one fails on length() and is rethrown wrapped.
	 */
	static int countChar(CharSequence charsequence, char c, byte i) {
		try {
				int count = 0;
				int length = charsequence.length();
				for(int index = 0; index < length; index++) {
			if(charsequence.charAt(index) == c)
				count++;
				}
				return count;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("lg.m(").append(')').toString());
		}
	}
}
