/*
 * Presenter for the seat picker. init stores the order and pool ids, requests the seat index and
 * looks up the order. When the index arrives, SeatIndexCallback passes it to handleIndexResponse,
 * which sets the min/max range and the initial count and refreshes the view. Plus and minus change
 * selectedCount, and refreshSeatUi clamps it back into range. confirmSeat either reports an
 * unchanged count locally or submits the new count, and the result comes back through
 * SeatResponseCallback. The outcomes go to the ChangeSeatListener, and the callbacks write the
 * package-visible fields indexResponse, seatResponse and listener directly.
 */
package com.peltelin.driver.gsui.orderflow.common.component.changeseat;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.R;
import com.peltelin.driver.gsui.orderflow.common.component.changeseat.model.SeatCallback;
import com.peltelin.driver.gsui.orderflow.common.component.changeseat.model.SeatModel;
import com.peltelin.driver.gsui.orderflow.common.component.changeseat.model.SeatResponse;
import com.peltelin.driver.orderflow.OrderServingManager;
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.orderflow.common.net.model.NSeatIndexResponse;
import com.peltelin.driver.sdk.mvp.IPresenter;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.util.ToastUtil;

import java.util.List;

/**
 * 「座位选择」Contract实现--presenter
 */
public class ChangeSeatPresenter extends IPresenter<ChangeSeatView> implements ChangeSeatContract.ActionListener {
    /**
     * Created once in the constructor and reused for every submit.
     */
    private SeatCallback confirmCallback;

    private SeatCallback indexCallback;

    /**
     * Optional; when it is null, dismiss and count-change notifications are dropped.
     */
    ChangeSeatListener listener;

    private NOrderInfo orderInfo;

    private String orderId;

    private String poolId;

    /**
     * Both bounds start at 0 until an index response sets them, so before that refreshSeatUi
     * clamps any count to 0.
     */
    private int maxSeat; //最大座位数

    private int minSeat; //最小座位数

    /**
     * The current pick, always clamped into [minSeat, maxSeat] by refreshSeatUi after each change.
     */
    private int selectedCount; //选中的

    /**
     * Set by SeatIndexCallback; confirmSeat compares against its default_count.
     */
    NSeatIndexResponse indexResponse; //座位索引接口响应

    SeatResponse seatResponse; //座位确认响应

    /**
     * The two callbacks hold this presenter and write results straight into its fields.
     */
    public ChangeSeatPresenter(Context context) {
        super(context);
        confirmCallback = new SeatResponseCallback(this);
        indexCallback = new SeatIndexCallback(this);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This is where the view receives its presenter; the listeners in the view depend on it
        // having run.
        this.view.setPresenter(this);
    }

    public void init(String orderId, String poolId) {
        this.orderId = orderId;
        this.poolId = poolId;
        // The index response arrives through indexCallback, which fills in the range and the
        // default count.
        SeatModel.loadSeatIndex(context, orderId, indexCallback);
        orderInfo = OrderServingManager.getOrder(orderId);
    }

    /**
     * 更新乘客座位数
     */
    void updatePassengerCount(int seatsNum) {
        // Only when a listener is set is the count written into orderInfo (when the order was
        // found) and reported.
        ChangeSeatListener listener1 = listener;
        if (listener1 != null) {
            if (orderInfo != null) {
                orderInfo.mPassengerCount = seatsNum;
            }
            listener1.onSeatCountChanged(seatsNum);
        }
    }

    /**
     * Parsing runs first so the refresh clamps against the new bounds. For example,
     * config_pool_seat [1,2,3,4] with default "2" gives min 1, max 4 and count 2, with both
     * buttons enabled.
     */
    void handleIndexResponse(NSeatIndexResponse response, String selectedNumStr) {
        parseSeatRange(response, selectedNumStr);
        refreshSeatUi();
    }

    /**
     * 解析座位范围
     */
    private void parseSeatRange(NSeatIndexResponse response, String selectedNumStr) {
        // Without data or a default count, the existing bounds and selection are kept.
        if (response == null || response.data == null || StringUtils.isEmpty(selectedNumStr)) {
            return;
        }

        try {
            List<Integer> seatList = response.data.config_pool_seat;
            // A non-numeric default or an empty or null seat list throws here or just below; the
            // catch logs it and the fields assigned so far keep their new values.
            selectedCount = Integer.valueOf(selectedNumStr);
            int seats = seatList.size();
            // The first and last entries are taken as the bounds, so the list is expected in
            // ascending order.
            minSeat = seatList.get(0);
            maxSeat = seatList.get(seats - 1);
            // For a descending list such as [3,1], max is raised to min, which pins the count to
            // 3.
            if (maxSeat < minSeat) {
                maxSeat = minSeat;
            }

            view.setSubTitle(response.data.changeRemind);
            view.setPassengerPhoneTitle(response.data.changeInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshSeatUi() {
        // Clamps to the max first, then to the min, so min wins if the bounds ever cross. For
        // example, a default of "6" with the range 1..4 shows 4 and disables plus.
        selectedCount = selectedCount > maxSeat ? maxSeat : selectedCount;
        selectedCount = selectedCount < minSeat ? minSeat : selectedCount;
        view.setNumText(StringUtils.formatString(context, R.string.carpool_seats_number, selectedCount));
        // Each button is disabled at its bound, so the user cannot step out of the range.
        view.setMinusEnabled(selectedCount > minSeat);
        view.setAddEnabled(selectedCount < maxSeat);

    }

    /**
     * 取消选择
     */
    @Override
    public void cancelSelection() {
        ChangeSeatListener listener1 = listener;
        if (listener1 != null) {
            listener1.onDismiss();
        }
    }

    /**
     * 减少座位数
     */
    @Override
    public void decreaseSeat() {
        // A decrease below the minimum is undone by the clamp in refreshSeatUi.
        --selectedCount;
        refreshSeatUi();
    }

    /**
     * 增加座位数
     */
    @Override
    public void increaseSeat() {
        ++selectedCount;
        refreshSeatUi();
    }

    /**
     * 确认座位数
     */
    @Override
    public void confirmSeat() {
        // -1 is logged when the order info was not found.
        int status = -1;
        if (null != orderInfo) {
            status = orderInfo.mStatus;
        }
        LoggerFacade.getInstance().info(" --- Selected =" + selectedCount  + " status= " +  status);

        if(StringUtils.isEmpty(selectedCountText())){
            ToastUtil.showToast(R.string.carpool_seats_need_select_num);
            return;
        }

        // An unchanged pick sends no request and reports the count through updatePassengerCount.
        // For example, with default "2" and a pick of 2 there is no submit, while a pick of 3
        // submits "3".
        if (selectedCountText().equals(indexResponse.data.default_count)) {
            updatePassengerCount(selectedCount);
        } else {
            // The result returns through confirmCallback, which stores the SeatResponse and
            // forwards its passengers.
            SeatModel.saveSeat(context, orderId, selectedCountText(), confirmCallback);
        }

    }

    private String selectedCountText() {
        return String.valueOf(selectedCount);
    }

    public void setListener(@NonNull ChangeSeatListener listener1) {
        listener = listener1;
    }

    /**
     * Receives the picker's outcomes: dismissal, a count changed locally, the loaded seat index,
     * the updated passenger list after a submit, and a failed submit.
     */
    public interface ChangeSeatListener {
        void onDismiss();

        void onSeatCountChanged(int seatCount);

        void onSeatDataChanged(Object obj);

        void onPassengersChanged(List<NOrderInfo.PassengerInfo> passengerInfoList);

        void onFailed();
    }
}
