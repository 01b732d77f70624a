/*
 * Stand-in for the maker's hybrid web container SDK (com.didi.onehybrid): marks a module method
 * that pages may call, under the given names.
 */
package com.didi.onehybrid.jsbridge;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JsApi {
    String[] value();
}
