package com.google.android.gms.ads.util;

/**
 * Bit helpers for a byte of flags, such as a Thrift struct's set bits.
 */
public final class BoardRules {
	public static byte setBit(byte bits, int position, boolean value) {
		if (value) {
			return (byte) (bits | (1 << position));
		}
		return (byte) (bits & ~(1 << position));
	}

	public static boolean isBitSet(byte bits, int position) {
		return (bits & (1 << position)) != 0;
	}
}
