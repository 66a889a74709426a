/*
 * Empty class with no members or behavior.
 */
package com.melvivio.nfilter;

public class EmptyPlaceholder {
}
