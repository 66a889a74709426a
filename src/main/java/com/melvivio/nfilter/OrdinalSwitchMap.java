package com.melvivio.nfilter;

public class OrdinalSwitchMap {
	public static final int[] $SwitchMap$com$nshc$nfilter$ExceptionType = new int[ExceptionType.values().length];

	static {
		try {
			$SwitchMap$com$nshc$nfilter$ExceptionType[ExceptionType.GENERAL.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}

		try {
			$SwitchMap$com$nshc$nfilter$ExceptionType[ExceptionType.SPECIAL.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}

	}
}
