package com.melvivio.nfilter;

/** Element names of the key server's XML answer; `b` holds the key. */
enum XmlTag {
    b
}
