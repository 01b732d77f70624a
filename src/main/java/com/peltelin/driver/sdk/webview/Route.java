/*
 * Annotation that attaches a string value to a type and is kept at runtime, so it can be read by
 * reflection.
 */
package com.peltelin.driver.sdk.webview;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Route {

    String value();
}
