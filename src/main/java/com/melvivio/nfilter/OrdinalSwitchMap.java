/*
 * Maps each ExceptionType ordinal to a switch label, GENERAL to 1 and SPECIAL to 2; every other
 * slot stays 0.
 */
package com.melvivio.nfilter;

public class OrdinalSwitchMap {
	public static final int[] EXCEPTION_TYPE_INDEX = new int[ExceptionType.values().length];

	static {
		// NoSuchFieldError is swallowed so a constant absent at runtime leaves its slot at 0
		// instead of failing class initialisation.
		try {
			EXCEPTION_TYPE_INDEX[ExceptionType.GENERAL.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}

		try {
			EXCEPTION_TYPE_INDEX[ExceptionType.SPECIAL.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}

	}
}
