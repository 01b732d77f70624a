/* Marks a class as the provider of the service named by value; ServiceRegistry holds the row. */
package com.didichuxing.foundation.service.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Provide {
    Class<?> value();
}
