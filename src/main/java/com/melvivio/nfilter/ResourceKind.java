package com.melvivio.nfilter;

// Resource types looked up by name: name() is handed to Resources.getIdentifier as the type.
public enum ResourceKind {
    drawable, id, layout;

    /**
     * The upper-case aliases are the same constants, so name() still returns lower case.
     */
    public static final ResourceKind DRAWABLE = drawable;
    public static final ResourceKind ID = id;
    public static final ResourceKind LAYOUT = layout;
}
