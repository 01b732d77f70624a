/*
 * Declares the single operation a screen uses to open a fragment class with an argument bundle.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.ordertravel;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public interface FragmentRouter {

    /**
     * 开启一个fragment
     *
     * @param clazz  目标fragment对应的Class
     * @param bundle 开启fragment时携带的bundle
     */
    void openFragment(Class<? extends Fragment> clazz, Bundle bundle);
}
