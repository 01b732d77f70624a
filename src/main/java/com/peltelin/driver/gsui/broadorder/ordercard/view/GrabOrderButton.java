/*
 * Shows the grab-order button in one of several states by switching its background between red and
 * gray and toggling three text views. The countdown, forbidden, grabbing and result states each
 * set their own mix of visible texts. setGrabbing also locks the button so later countdown ticks
 * are ignored. The result state builds its text from the type of the grab response and falls back
 * to string resources. The child views are looked up in onContentReady, so the setters need it to
 * have run first.
 */
package com.peltelin.driver.gsui.broadorder.ordercard.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.peltelin.driver.R;
import com.peltelin.driver.broadorder.model.BroadOrder;
import com.peltelin.driver.broadorder.model.OrderCancelled;
import com.peltelin.driver.broadorder.orderpage.pojo.StriveOrderResult;
import com.peltelin.driver.gsui.base.BaseLayout;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.tnet.NBaseResponse;

public class GrabOrderButton extends BaseLayout {
    protected TextView grabCountDownText;
    protected TextView countDownText;
    protected TextView grabBtnText;
    protected View backgroundView;
    private boolean grabbing;
    /**
     * setGrabbing sets this and nothing in this class clears it, so once grabbing starts,
     * countdown refreshes stop for the life of this button.
     */
    private boolean grabLocked; // 为 true 时不再刷新倒计时
    private String pendingText;

    public GrabOrderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_card_grab_order_btn;
    }

    @Override
    protected void onContentReady() {
        // Until these lookups run the fields are null, and every setter below would throw.
        grabCountDownText = (TextView) findViewById(R.id.grab_order_count_down);
        countDownText = (TextView) findViewById(R.id.count_down);
        grabBtnText = (TextView) findViewById(R.id.grab_order_btn);
        backgroundView = findViewById(R.id.grab_order_bg);
    }

    public void setGrabBtnText(String text) {

        // This sets only the red background and the main text; the countdown views keep whatever
        // visibility they had.
        backgroundView.setBackgroundResource(R.drawable.button_grab_order_red_gradient);
        grabBtnText.setText(text);
        grabBtnText.setVisibility(View.VISIBLE);
    }

    public void setGrabCountBtnText(String text) {
        if (grabLocked) {
            return;
        }
        backgroundView.setBackgroundResource(R.drawable.button_grab_order_red_gradient);
        // The countdown is wrapped in parentheses, so "5" shows as "(5)" next to the grab text.
        text = "(" + text + ")";
        grabCountDownText.setText(text);
        countDownText.setVisibility(View.GONE);
        grabBtnText.setVisibility(View.VISIBLE);
        grabCountDownText.setVisibility(View.VISIBLE);
    }

    public void setForbidCountBtnText(String text) {
        // The background turns gray and only the countdown line stays visible: the grab label is
        // hidden, not just disabled.
        backgroundView.setBackgroundResource(R.drawable.button_grab_order_gray);
        grabCountDownText.setText(text);
        countDownText.setVisibility(View.GONE);
        grabBtnText.setVisibility(View.GONE);
        grabCountDownText.setVisibility(View.VISIBLE);
    }

    private void setGrabingBtnTxt(String text) {
        grabBtnText.setText(text);
        grabBtnText.setVisibility(View.VISIBLE);
        countDownText.setVisibility(View.GONE);
        grabCountDownText.setVisibility(View.GONE);
    }

    public void setGrabbing(String currentConfirmTxt) {
        setGrabingBtnTxt(currentConfirmTxt);
        grabbing = true;
        grabLocked = true;
    }

    /**
     * It only reports the grabbing flag, which setGrabbing sets and clearGrabbing clears.
     */
    public boolean initContentView() {
        return grabbing;
    }
    public void clearGrabbing() {
        // grabLocked stays true, so countdown updates remain blocked after this.
        grabbing = false;
        // 注意，这个并不是ui恢复函数
    }


    /**
     * 显示抢单结果
     *
     * @param order    当前抢单的order
     * @param response 如果是null，显示抢单失败的文案
     */
    public void showGrabResult(BroadOrder order, NBaseResponse response) {
        backgroundView.setBackgroundResource(R.drawable.button_grab_order_gray);
        String result = buildResultText(order, response);

        grabBtnText.setText(result);
        // countDownText is made visible with whatever text it last held;
        // setCancelOrStrivedCountBtnTxt is what sets that text.
        countDownText.setVisibility(View.VISIBLE);
        grabBtnText.setVisibility(View.VISIBLE);
        grabCountDownText.setVisibility(View.GONE);
    }

    /**
     * 设置取消的显示
     */
    public void setCancelOrStrivedCountBtnTxt(String text) {
        // This touches only countDownText and leaves the background and other texts as the
        // previous state set them.
        countDownText.setVisibility(View.VISIBLE);
        countDownText.setText(text);
    }


    private String buildResultText(BroadOrder order, NBaseResponse response) {
        String rst;
        // A null response needs a non-null order, because its mIsZhipaiOrder picks between the
        // jiedan_fail and grab_fail strings.
        if (response == null) {
            int txtRes = order.mIsZhipaiOrder == 1 ? R.string.jiedan_fail : R.string.grab_fail;
            rst = StringUtils.getString(getContext(), txtRes);
        } else if (response instanceof OrderCancelled) {
            OrderCancelled cancelResult = (OrderCancelled) response;
            if (TextUtils.isEmpty(cancelResult.mMsg)) {
                rst = StringUtils.getString(getContext(), R.string.driver_sdk_main_order_order_canceled);
            } else {
                rst = cancelResult.mMsg;
            }
        } else if (response instanceof StriveOrderResult) {
            StriveOrderResult grabResult = (StriveOrderResult) response;
            rst = grabResult.getErrmsg();
            // An empty errmsg falls back to the title; if both are empty, the empty title is
            // shown.
            if (StringUtils.isEmpty(rst)) {
                rst = grabResult.getTitle();
            }
        } else {
            // Any other response uses its errmsg, or the same fail string as a null response when
            // errmsg is empty; for example, mIsZhipaiOrder 1 with an empty errmsg gives
            // jiedan_fail.
            int txtRes = order.mIsZhipaiOrder == 1 ? R.string.jiedan_fail : R.string.grab_fail;
            if (TextUtils.isEmpty(response.getErrmsg())) {
                rst = StringUtils.getString(getContext(), txtRes);
            } else {
                rst = response.getErrmsg();
            }
        }
        return rst;
    }
}
