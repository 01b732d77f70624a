/*
 * Default trip-screen controller: it keeps BaseViewController's behaviour as is and only logs when
 * it is created and destroyed.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.ordertravel.viewcontroller;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.gsui.orderflow.orderrunning.ordertravel.TravelPresenter;
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;

public class NormalViewController extends BaseViewController {


    public NormalViewController(Context context, FragmentManager childFragmentManager) {
        super(context, childFragmentManager);
    }

    /**
     * The base setup runs before the log line, so the message is written only after super.onCreate
     * has returned without throwing.
     */
    @Override
    public void onCreate(View rootView, TravelPresenter presenter) {
        super.onCreate(rootView, presenter);
        LoggerFacade.getInstance().info("NormalViewController onCreate");
    }


    /**
     * Status four is handled entirely by the base class; this override only gives subclasses or
     * later changes a place to hook in.
     */
    @Override
    protected void handleStatusFour(NOrderInfo orderInfo, Bundle bundle) {
        super.handleStatusFour(orderInfo, bundle);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        LoggerFacade.getInstance().info("NormalViewController onDestroy");
    }
}
