/*
 * Contract for an order-flow state: it takes a ServingHost, reports an integer type, and handles
 * enter, resume and exit.
 */
package com.peltelin.driver.orderflow.ordercontrol.state;

import android.os.Bundle;

import com.peltelin.driver.orderflow.ordercontrol.servingcontroller.ServingHost;

public interface OrderState {

    void setServingHost(ServingHost host);

    int getStateType();

    void onEnter(Bundle bundle);

    void onExit();

    void onResume(Bundle bundle);
}
