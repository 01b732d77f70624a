/*
 * Stand-in for the parameter-name annotation of the maker's RPC library
 * (com.didichuxing.foundation.rpc): the name a call's parameter is sent under.
 */
package com.didichuxing.foundation.rpc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface chengjimxylmexph_2 {
    String chengjimxylmexph();
}
