/*
 * Process-wide holder of the currently chosen product category. It is created lazily on the first
 * getInstance call and starts at defaultCategory.
 */
package com.sdk.poibase;

import android.text.TextUtils;

public class ProductCategory {

    public static String defaultCategory = "default";
    public static String allCategory = "all";

    private static volatile ProductCategory instance;

    /**
     * Double-checked creation: the unlocked check skips the lock once instance is set, and the
     * locked check stops two threads from both creating an instance.
     */
    public static ProductCategory getInstance() {
        if (instance == null) {
            synchronized (ProductCategory.class) {
                if (instance == null) {
                    instance = new ProductCategory();
                }
            }
        }
        return instance;
    }

    public String category;

    private ProductCategory() {
        category = defaultCategory;
    }

    public boolean isCategoryChanged(String newCategory) {
        // An empty or null newCategory counts as defaultCategory, so it reports a change only when
        // category holds something else, such as "all".
        if (TextUtils.isEmpty(newCategory)) {
            return !defaultCategory.equals(this.category);
        } else {
            if (defaultCategory.equals(newCategory)) {
                return !newCategory.equals(this.category);
            }

            return !newCategory.equals(this.category);
        }
    }

    @Override
    public String toString() {
        return "ConfirmedProductCategory{" +
                "category=" + category +
                '}';
    }
}
