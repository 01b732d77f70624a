/*
 * Base for order-bill screens. It wires the title bar, and when the activity is ready it hides the
 * soft keyboard and registers with DialogManager. Creating the presenter and binding the charge
 * response are left to subclasses. The presenter from createPresenter also serves as the
 * fragment's PresenterGroup, and getPresenter casts the inherited presenter field back to P.
 * findViews must run before bindListeners, because bindListeners uses the backButton that
 * findViews assigns.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.orderbill;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.R;
import com.peltelin.driver.gsui.orderflow.orderrunning.orderbill.data.ChargeResponseProvider;
import com.peltelin.driver.gsui.orderflow.orderrunning.orderbill.presenter.BaseOrderBillPresenter;
import com.peltelin.driver.gsui.orderflow.orderrunning.orderbill.view.EndChargeBillItemView;
import com.peltelin.driver.sdk.mvp.BaseFragment;
import com.peltelin.driver.sdk.mvp.PresenterGroup;
import com.peltelin.driver.sdk.util.DialogManager;

/**
 * 结束报单界面实现接口class
 */
public abstract class BaseOrderBillFragment<P extends BaseOrderBillPresenter> extends BaseFragment {

    /**
     * 标题
     */
    protected TextView titleTextView;
    /**
     * 点击返回对应的按钮
     */
    protected View backButton;

    private EndChargeBillItemView.ItemListener itemListener = new EndChargeBillItemListener(this);

    /**
     * 初始化
     */
    protected P createPresenter() {
        // Default is no presenter; subclasses override this to supply one.
        return null;
    }

    @Override
    protected PresenterGroup createPresenterGroup() {
        return createPresenter();
    }

    P getPresenter() {
        // Unchecked cast of the presenter field inherited from BaseFragment.
        return (P) presenter;
    }

    protected void findViews(View rootView) {
        backButton = rootView.findViewById(R.id.order_fragment_bill_title_back);
        titleTextView = rootView.findViewById(R.id.order_fragment_bill_title_txt);
        // If the layout lacks the title view id, titleTextView is null and this call throws
        // NullPointerException.
        titleTextView.setText(R.string.title_finish_order);
    }

    public void onActivityReady() {
        // Hides the keyboard first, then registers this fragment with DialogManager.
        hideKeyboard(getActivity());
        DialogManager.getInstance().register(this);
    }


    /**
     * 隐藏系统键盘
     *
     * @param activity activity
     */
    public void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }

        //获取当前Activity上的view
        View view = activity.getCurrentFocus();
        InputMethodManager im = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view or no window token there is nothing to hide, so the method does
        // nothing.
        if (view != null) {
            IBinder binder = view.getWindowToken();
            if (binder != null) {
                im.hideSoftInputFromWindow(binder, 0);
            }
        }
    }


    @Override
    protected void onResumeImpl() {
        LoggerFacade.getInstance().info(getClass().getName() + " onResume");

    }

    @Override
    protected void onPauseImpl() {
        LoggerFacade.getInstance().info(getClass().getName() + " onPauseImpl");
    }

    /**
     * bind opration 点击事件
     */
    protected void bindListeners() {
        // Needs findViews to have run first, otherwise backButton is null.
        backButton.setOnClickListener(new TitleBackClickListener(this));
    }


    /**
     * 结束账单界面
     */
    public abstract void bindChargeResponse(final ChargeResponseProvider response);
}
