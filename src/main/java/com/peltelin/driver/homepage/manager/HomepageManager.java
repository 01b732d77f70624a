/*
 * Keeps one lazily created HomepageManager for the whole process; its process method takes a
 * context and an order type but has no body.
 */
package com.peltelin.driver.homepage.manager;

import android.content.Context;

public class HomepageManager {

    private static HomepageManager instance;

    private HomepageManager() {
    }

    /**
     * The method is synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized HomepageManager getInstance() {
        if (instance == null) {
            instance = new HomepageManager();
        }
        return instance;
    }

    /**
     * 空实现
     */
    public void process(Context activity, int orderType) {
    }
}
