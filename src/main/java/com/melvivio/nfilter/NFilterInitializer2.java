/*
 * Its static block runs three decode calls once at class load, discarding the results.
 */
package com.melvivio.nfilter;

public final class NFilterInitializer2 {

	static {
        FileStore.decodeString("");

        NFilterConfig.decodeString("");

        FileStore.decodeString("");
    }


}
