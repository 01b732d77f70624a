/*
 * Stand-in for the deserializer annotation of the maker's RPC library
 * (com.didichuxing.foundation.rpc): the Converter that reads a call's answer.
 */
package com.didichuxing.foundation.rpc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface chengjizcocqdp {
    Class<?> chengjimxylmexph();
}
