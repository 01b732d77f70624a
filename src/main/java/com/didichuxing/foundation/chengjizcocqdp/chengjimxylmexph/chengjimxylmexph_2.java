/* Marks a class as a provider of the service named by chengjimxylmexph; ServiceRegistry holds the row. */
package com.didichuxing.foundation.chengjizcocqdp.chengjimxylmexph;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface chengjimxylmexph_2 {
    Class<?> chengjimxylmexph();
}
