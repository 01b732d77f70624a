/* Marks a service interface that is looked up through ServiceRegistry. */
package com.didichuxing.foundation.chengjizcocqdp.chengjimxylmexph;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface chengjizcocqdp {}
