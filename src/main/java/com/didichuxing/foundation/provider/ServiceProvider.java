/* Holds the Register marker for providers; ServiceRegistry holds the rows. */
package com.didichuxing.foundation.provider;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public final class ServiceProvider {

    /**
     * Private, so the class is never instantiated; it only holds the nested annotation.
     */
    private ServiceProvider() {
    }

    /**
     * Kept at run time, so reflection on a marked type can read it.
     */
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface Register {
        /**
         * The service the marked class provides.
         */
        Class<?> value();
    }
}
