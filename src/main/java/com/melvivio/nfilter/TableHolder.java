/*
 * A class with one no-argument constructor and no fields, so its instances keep no state.
 */
package com.melvivio.nfilter;

import java.util.Hashtable;

public class TableHolder {

    public TableHolder() {
        new Hashtable<String, String>();
    }

}
