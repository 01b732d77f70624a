/*
 * Hosts the in-trip order screen and hands all of its view work to one ViewController that is
 * chosen once, when the content view is built. The choice uses the current serving order and the
 * cached station data. The controller then gets the inflated root view and this fragment's
 * TravelPresenter. Key presses go to the controller first, and onDestroyContentView tears the
 * controller down again.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.ordertravel;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.peltelin.driver.R;
import com.peltelin.driver.gsui.orderflow.orderrunning.ordertravel.viewcontroller.NormalCarPoolViewController;
import com.peltelin.driver.gsui.orderflow.orderrunning.ordertravel.viewcontroller.NormalViewController;
import com.peltelin.driver.gsui.orderflow.orderrunning.ordertravel.viewcontroller.StationCarPollViewController;
import com.peltelin.driver.gsui.orderflow.orderrunning.ordertravel.viewcontroller.ViewController;
import com.peltelin.driver.orderflow.OrderServingManager;
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.orderflow.common.net.model.OrderDetailResponse;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;
import com.peltelin.driver.sdk.mvp.BaseFragment;
import com.peltelin.driver.sdk.mvp.PresenterGroup;

public class OrderTravelFragment extends BaseFragment {
    private ViewController viewController;

    @Override
    protected PresenterGroup createPresenterGroup() {
        return createPresenter();
    }

    /**
     * Subclasses can override this to supply another presenter; the TravelPresenter return type
     * keeps the later cast in onCreateContentView valid.
     */
    protected TravelPresenter createPresenter() {
        return new TravelPresenter(getActivity(), null);
    }

    @Nullable
    @Override
    protected View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container,
                                       @Nullable Bundle savedInstanceState) {
        // Returning early leaves viewController null, so onDestroyContentView and onKeyDown must
        // keep their null checks.
        if (inflater == null) {
            return null;
        }

        View rootView = inflater.inflate(R.layout.gopick_fragment_layout, null);
        viewController = createViewController();
        viewController.onCreate(rootView, (TravelPresenter) presenter);
        return rootView;
    }

    @Override
    protected void onDestroyContentView() {
        super.onDestroyContentView();
        if (viewController != null) {
            viewController.onDestroy();
        }
    }

    /**
     * When the current order is found, mIsCarPool == 1 gives the carpool controller and any other
     * value gives the normal one. The station controller is picked only when looking up the order
     * throws and cached station data exists. If the lookup throws and there is no station data,
     * the normal controller is used.
     */
    private ViewController createViewController() {
        StationCarPollViewController stationViewController = null;
        NormalViewController normalViewController = new NormalViewController(getContext(), getChildFragmentManager());
        OrderDetailResponse.StationData stationData = OrderCache.getInstance().getStation();
        NOrderInfo orderInfo;
        try {
            orderInfo = OrderServingManager.getCurrentServingOrder();
        } catch (Exception e) {
            e.printStackTrace();
            if (stationData != null) {
                stationViewController = new StationCarPollViewController(getContext(), getChildFragmentManager());
                return stationViewController;
            }
            return normalViewController;
        }
        if (orderInfo.mIsCarPool == 1) {
            return new NormalCarPoolViewController(getContext(), getChildFragmentManager());
        }
        return normalViewController;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When a controller exists, its result is returned as is, and the superclass never sees
        // the key.
        if (viewController != null) {
            return viewController.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View getView() {
        return super.getView();
    }
}
