/*
 * An empty public class: no fields, methods or declared constructors.
 */
package com.melvivio.nfilter;

public class PlaceholderConfig {
}
