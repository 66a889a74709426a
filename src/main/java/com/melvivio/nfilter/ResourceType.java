package com.melvivio.nfilter;

/** Resource types looked up by name; a constant's name() is the type given to Resources.getIdentifier. */
enum ResourceType {
    layout
}
