/*
 * Stand-in for the callback-thread annotation of the maker's RPC library
 * (com.didichuxing.foundation.rpc): the thread a call's callback runs on.
 */
package com.didichuxing.foundation.rpc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface chengjiitjstgkar {
    ThreadType chengjimxylmexph();
}
