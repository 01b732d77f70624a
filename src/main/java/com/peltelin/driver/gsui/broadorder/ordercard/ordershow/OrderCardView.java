package com.peltelin.driver.gsui.broadorder.ordercard.ordershow;

import com.peltelin.driver.broadorder.model.BroadOrder;
import com.peltelin.driver.broadorder.orderpage.OrderShowContract;
import com.peltelin.driver.tnet.NBaseResponse;

/**
 * 订单卡片弹窗在{@link OrderShowContract.OrderShowView} 的基础上，增加了关闭和展示结果页的能力
 */
interface OrderCardView extends OrderShowContract.OrderShowView {

    /**
     * 关闭
     */
    void closeView();

    /**
     * 结果页倒计时
     * @param onRemindTime 倒计时时间
     */
    void showCancelCountdown(long onRemindTime);

    /**
     * 展示结果页
     *
     * @param response {@link NBaseResponse}
     */
    void showResult(BroadOrder order, NBaseResponse response);

    /**
     * 设置弹窗是否可关闭
     *
     * @param dismissible 是否可关闭
     */
    void setDismissible(boolean dismissible);
}
