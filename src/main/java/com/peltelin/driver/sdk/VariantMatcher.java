/*
 * Deprecated helpers that test a variant name by case-insensitive equality with one fixed literal;
 * the VARIANT_* constants and the source-only VariantParam marker play no part in these checks.
 */
package com.peltelin.driver.sdk;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public final class VariantMatcher {
    public static final String VARIANT_AUTO = "auto";
    public static final String VARIANT_CHINA = "china";

    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER})
    public @interface VariantParam {
    }

    @Deprecated
    public static final boolean isVariant(String str) {
        return "chengji64".equalsIgnoreCase(str);
    }

    @Deprecated
    public static final boolean isNotVariant(String str) {
        return !isVariant(str);
    }

    @Deprecated
    public static final boolean isAnyVariant(String... strArr) {
        // Stops at the first match; an empty array yields false, while a null array throws
        // NullPointerException.
        for (String str : strArr) {
            if (isVariant(str)) {
                return true;
            }
        }
        return false;
    }

    private VariantMatcher() {
    }
}
