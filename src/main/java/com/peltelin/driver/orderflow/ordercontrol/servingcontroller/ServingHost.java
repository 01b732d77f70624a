/*
 * Host that a serving controller drives: it takes state updates and supplies the hosting
 * FragmentActivity.
 */
package com.peltelin.driver.orderflow.ordercontrol.servingcontroller;

import androidx.fragment.app.FragmentActivity;

/**
 * {@code ServingController}的控制对象
 */
public interface ServingHost {
    void goNextState(Object object);

    FragmentActivity getActivity();
}
