/*
 * Stand-in for the path annotation of the maker's RPC library (com.didichuxing.foundation.rpc): the
 * path of a service (on the interface) or of one call (on the method).
 */
package com.didichuxing.foundation.rpc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface chengjifamjy {
    String chengjimxylmexph();
}
