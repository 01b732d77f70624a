/*
 * Names the module under which a bridge class is exported to the web pages' JavaScript; read at
 * run time when the module is registered.
 */
package com.peltelin.driver.sdk.webview;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ModuleName {
    String value();
}
