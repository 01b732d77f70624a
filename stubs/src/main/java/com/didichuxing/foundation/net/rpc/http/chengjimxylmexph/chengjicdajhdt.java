/*
 * Stand-in for the POST annotation of the maker's RPC library
 * (com.didichuxing.foundation.net.rpc.http): the call is sent as a POST.
 */
package com.didichuxing.foundation.net.rpc.http.chengjimxylmexph;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface chengjicdajhdt {
}
