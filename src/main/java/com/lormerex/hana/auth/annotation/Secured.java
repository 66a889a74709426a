/*
 * Marks types with a runtime-visible, member-less annotation; SiteSelectFragment carries it
 * alongside Screen.
 */
package com.lormerex.hana.auth.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Secured {
}
