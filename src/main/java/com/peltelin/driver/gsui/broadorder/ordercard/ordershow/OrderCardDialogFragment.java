/*
 * Shows an order card as a centered dialog that cannot be closed by touching outside it. The card
 * is filled in one of two ways, chosen from its arguments. A pushed broadcast message hands the
 * order to OrderShowPresenter, which later calls back showOrder and the countdown and result
 * methods. A ready NOrderCardResponse is bound directly, with the grab button hidden. The screen
 * is woken and a wake lock is taken when the content view is created, and both are released in
 * onHidden. The title's close button uses one of three listeners, swapped as the card moves from
 * loading to order display to result.
 */
package com.peltelin.driver.gsui.broadorder.ordercard.ordershow;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.foundation.core.tts.api.TtsApiProxy;
import com.peltelin.driver.R;
import com.peltelin.driver.broadorder.model.BroadOrder;
import com.peltelin.driver.broadorder.orderpage.chengjimxylmexph.ActiveOrderChecker;
import com.peltelin.driver.gsui.broadorder.ordercard.view.GrabOrderButton;
import com.peltelin.driver.gsui.broadorder.ordercard.view.OrderCardOrdinaryAreaView;
import com.peltelin.driver.gsui.broadorder.ordercard.view.OrderKeyInfoAreaView;
import com.peltelin.driver.gsui.broadorder.ordercard.view.TitleView;
import com.peltelin.driver.orderflow.common.net.model.NOrderCardResponse;
import com.peltelin.driver.sdk.mvp.BaseDialogFragment;
import com.peltelin.driver.sdk.mvp.PresenterGroup;
import com.peltelin.driver.sdk.util.NavBackManager;
import com.peltelin.driver.sdk.util.ScreenWakeLockManager;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.tnet.NBaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderCardDialogFragment extends BaseDialogFragment implements OrderCardView {
    private static final int MILLIS_PER_SECOND = 1000;
    private static final int SECONDS_PER_MINUTE = 60;
    /**
     * Bound to the main looper so the delayed task runs on the UI thread; onDismiss removes
     * everything posted here.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    // 从推送进入的状态
    private static final int MODE_UNSET = 0;
    // 从服务接口返回进入的状态
    private static final int MODE_DATA = 1;
    /**
     * 推送消息类型
     */
    public static final String BROAD_MSG_KEY = "broad_msg";
    /**
     * 服务接口类型
     */
    public static final String DATA_KEY = "data";
    private TitleView titleView;

    /**
     * 订单指标组件
     */
    private OrderKeyInfoAreaView keyInfoArea;
    private OrderCardOrdinaryAreaView ordinaryArea;
    private GrabOrderButton grabOrderButton;
    private View.OnClickListener grabClickListener;
    private View rootView;
    /**
     * Holds MODE_UNSET or MODE_DATA as chosen in handleArguments. It keeps its default,
     * MODE_UNSET, when there are no arguments, and onShow and onHidden branch on it.
     */
    private int sourceMode;
    /**
     * 挂靠公司或运力标
     */
    private ImageView commissionIcon;
    private TextView orderCountText;
    // 延时任务间隔（秒）
    private static final int REFRESH_INTERVAL_SECONDS = 5;

    @Override
    protected PresenterGroup onCreatePresenter() {
        return createPresenter();
    }

    @Nullable
    @Override
    protected View onCreateContentView(LayoutInflater inflater,
                                       @Nullable ViewGroup viewGroup,
                                       @Nullable Bundle bundle) {
        // Wakes the device and takes wake lock 2 before inflating. onHidden releases the same lock
        // id, so the two calls must stay paired.
        ScreenWakeLockManager.getInstance().disableKeyguardIfScreenOff();
        ScreenWakeLockManager.getInstance().acquireWakeLock(2);

        rootView = inflater.inflate(R.layout.fragment_ordershow_layout, viewGroup, false);
        // The child views are looked up before returning so every later callback can use the
        // fields; they are null until this runs.
        bindViews(rootView);
        return rootView;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds the dialog window with no title bar and a transparent background, centered at
        // content width, using the card animations; touching outside does not close it.
        Dialog tmpDialog = new Dialog(getActivity(), R.style.CenterDialogTheme);
        tmpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        tmpDialog.setContentView(R.layout.fragment_ordershow_layout);
        tmpDialog.setCanceledOnTouchOutside(false);
        final Window window = tmpDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.windowAnimations = R.style.OrderCardAnimations;
        window.setAttributes(params);
        return tmpDialog;
    }

    /**
     * 适配播放器场景
     */
    @Override
    protected void handleArguments() {
        // Without arguments the method returns early and leaves sourceMode at MODE_UNSET.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        Serializable serializable = bundle.getSerializable(BROAD_MSG_KEY);
        Serializable serializableData = bundle.getSerializable(DATA_KEY);
        // A broadcast message wins when both keys are present; with neither key the card closes at
        // once.
        if (serializable != null) {
            sourceMode = MODE_UNSET;
            ((OrderShowPresenter) presenter).resetOrder();
            ((OrderShowPresenter) presenter).registerGrabReceiver();
            Serializable broadCastData =
                    bundle.getSerializable(BROAD_MSG_KEY);
            setDismissible(false);
            showTitle(broadCastData);
        } else if (serializableData != null) {
            sourceMode = MODE_DATA;
            // On the data path the response is cast and bound immediately, without waiting for the
            // presenter.
            NOrderCardResponse data = (NOrderCardResponse) bundle.getSerializable(DATA_KEY);
            bindOrderCardResponse(data);
        } else {
            closeView();
        }
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Only cards opened from response data attach the navigation bar handling, keyed by this
        // class's simple name.
        if (sourceMode == MODE_DATA) {
            NavBackManager.getInstance().onViewShown(OrderCardDialogFragment.class.getSimpleName(), getView(), getActivity());
        }
    }

    /**
     * 绑定子view
     *
     * @param root 父view
     */
    private void bindViews(View root) {
        titleView = root.findViewById(R.id.broad_order_show_title);
        // Must run after titleView is assigned. Until showOrder replaces this listener, pressing
        // close simply dismisses the card.
        setupTitleListener();
        keyInfoArea = root.findViewById(R.id.broad_order_show_order_key_info);
        ordinaryArea = root.findViewById(R.id.broad_order_show_order_ordinary_area);
        grabOrderButton = root.findViewById(R.id.broad_order_show_order_grab_btn);
        grabOrderButton.setOnClickListener(grabClickListener);
        commissionIcon = root.findViewById(R.id.broad_order_free_commission_iv);
        orderCountText = (TextView) root.findViewById(R.id.broad_order_count_tv);
    }

    private void setupTitleListener() {
        titleView.setOnTitleViewCloseListener(new DismissCloseListener(this));
    }

    protected OrderShowPresenter createPresenter() {
        // The presenter gets the same arguments bundle that handleArguments reads.
        return new OrderShowPresenter(getContext(), getArguments());
    }

    @Override
    public void showOrder(BroadOrder broadOrder) {
        // Ignores a null order and calls made while the fragment is not added.
        if (broadOrder == null || !isAdded()) {
            return;
        }
        // From here on the close button goes through TitleCloseListener instead of closing
        // directly.
        setupCloseListener();

        bindOrder(broadOrder);

        // The root is made visible only after binding, so the card appears already filled.
        rootView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示异常文案
     */
    @Override
    public void showErrorMessage(String errorMessage) {
        grabOrderButton.setGrabbing(errorMessage);
        // The close button stays disabled while the error shows; hideLoading is what enables it
        // again.
        titleView.setCloseBtnEnabled(false);
    }

    @Override
    public boolean isGrabButtonEnabled() {
        // The answer is whatever initContentView on the button returns.
        return grabOrderButton.initContentView();
    }

    @Override
    public void hideLoading() {
        ((OrderShowPresenter) presenter).onShown();
        // Runs after the presenter is told the card is shown. It clears the grabbing state and
        // re-enables the close button that showErrorMessage disabled.
        grabOrderButton.clearGrabbing();
        titleView.setCloseBtnEnabled(true);

    }

    /**
     * 设置关闭监听
     */
    private void setupCloseListener() {
        titleView.setOnTitleViewCloseListener(new TitleCloseListener(this));
    }

    /**
     * 设置抢单按钮监听
     *
     * @param onClickListener 抢单按钮监听事件
     */
    @Override
    public void setOnGrabClickListener(View.OnClickListener onClickListener) {
        // The presenter sets it before the views exist; bindViews applies it then.
        grabClickListener = onClickListener;
        if (grabOrderButton != null) {
            grabOrderButton.setOnClickListener(onClickListener);
        }
    }

    @Override
    public void setGrabEnabled(boolean enabled) {
        if (grabOrderButton != null) {
            grabOrderButton.setEnabled(enabled);
        }
    }

    /**
     * 绑定订单信息
     */
    private void bindOrder(BroadOrder order) {
        if (order == null) {
            return;
        }
        // The title is replaced only when the order carries title data, otherwise the previous
        // title stays. The key-info and ordinary areas are always set.
        if (order.mTitleData != null) {
            titleView.setData(order.mTitleData);
        }
        /**
         * 订单指标组件
         */
        keyInfoArea.setCardsInfo(order.mCardsInfo);
        /**
         * 订单普通组件
         */
        ordinaryArea.setOrder(order);
    }

    /**
     * 显示对应的title
     */
    public void showTitle(Object object) {
        // Does nothing before the presenter exists.
        if (presenter != null) {
            ((OrderShowPresenter) presenter).showTitle(object);
        }
    }

    /**
     * 设置抢单按钮文案
     *
     * @param text 抢单按钮文案
     */
    @Override
    public void setGrabBtnText(String text) {
        if (grabOrderButton != null) {
            grabOrderButton.setGrabBtnText(text);
        }
    }

    /**
     * 显示抢单封禁的倒计时
     *
     * @param time
     */
    @Override
    public void showForbidCountdown(int time) {
        if (grabOrderButton != null) {
            // The seconds are turned into a string and placed into the forbid template.
            grabOrderButton.setForbidCountBtnText(getString(R.string.txt_broad_order_show_forbid, time + ""));
        }
    }

    /**
     * 显示秒数或者分钟数倒计时
     *
     * @param time
     */
    @Override
    public void showCountdown(int time) {
        if (grabOrderButton != null) {
            // Under a minute only seconds are shown. Otherwise the time is split: for example, 125
            // gives minutes "2" and seconds "5", with no zero padding.
            if (time < SECONDS_PER_MINUTE) {
                grabOrderButton.setGrabCountBtnText(getString(R.string.txt_broad_order_grab_btn_sec, time + ""));
            } else {
                String minutes = String.valueOf(time / SECONDS_PER_MINUTE);
                String seconds = String.valueOf(time % SECONDS_PER_MINUTE);
                grabOrderButton.setGrabCountBtnText(
                        getString(R.string.txt_broad_order_grab_btn_min, minutes, seconds));
            }
        }
    }

    /**
     * 展示结果页
     */
    @Override
    public void showResult(BroadOrder broadOrder, NBaseResponse response) {
        if (grabOrderButton != null) {
            grabOrderButton.showGrabResult(broadOrder, response);
        }
        // On the result page, closing goes through the presenter rather than dismissing directly.
        titleView.setOnTitleViewCloseListener(new PresenterCloseListener(this));

    }

    /**
     * 结果页关闭倒计时
     */
    @Override
    public void showCancelCountdown(long onRemindTime) {
        if (grabOrderButton != null) {
            // onRemindTime is placed into the close-countdown template as a plain number string.
            grabOrderButton.setCancelOrStrivedCountBtnTxt(
                    getString(R.string.msg_order_card_pk_result_colse_time, onRemindTime + ""));
        }
    }

    @Override
    protected void onHidden() {
        // Only broadcast-driven cards report to the presenter and reset the active-order checker
        // when hidden, and this happens before the base hide logic runs.
        if (sourceMode == MODE_UNSET) {
            ((OrderShowPresenter) presenter).onGrabSuccess();
            ActiveOrderChecker.getInstance().clear();
        }
        super.onHidden();
        // Releases the wake lock taken in onCreateContentView, in both modes.
        ScreenWakeLockManager.getInstance().releaseWakeLock(2);
    }

    /**
     * 绑定订单信息
     */
    private void bindOrderCardResponse(NOrderCardResponse nOrderCardResponse) {
        // A missing response or missing data logs a line and returns without scheduling the
        // delayed task.
        if (nOrderCardResponse == null || nOrderCardResponse.data == null) {
            LoggerFacade.getInstance().info("------------------ OrderCardDialogFragment data error------");
            return;
        }
        BroadOrder broadOrder = nOrderCardResponse.data;
        if (broadOrder != null) {
            bindTitle(broadOrder.mTitleData);
            bindCardsInfo(broadOrder.mCardsInfo);
            bindOrderCount(broadOrder.orderCount);
            // Cards bound from data never show the grab button, and bindTitle above has already
            // hidden the title's close button.
            grabOrderButton.setVisibility(View.GONE);
            /**
             * 订单普通布局
             */
            ordinaryArea.setOrder(broadOrder);
            // tts播报
            speakPlayText(broadOrder);

            // The tag icon is only touched when tagInfo exists; otherwise the icon keeps its
            // layout visibility.
            if (broadOrder.tagInfo != null) {
                // 加载挂靠公司或运力标
                loadCommissionIcon(broadOrder.tagInfo.icon);
            }
        }
        // Posted after binding, with a delay of 5 × 1000 = 5000 ms.
        scheduleAutoDismiss();
    }

    /**
     * Posts a RetryTask holding this fragment onto the main handler; it does not run if onDismiss
     * clears the handler first.
     */
    private void scheduleAutoDismiss() {
        // 5s后执行
        handler.postDelayed(new RetryTask(this), REFRESH_INTERVAL_SECONDS * MILLIS_PER_SECOND);
    }

    /**
     * 绑定和刷新指标数据
     *
     * @param cardsInfo
     */
    private void bindCardsInfo(ArrayList<BroadOrder.CardsInfo> cardsInfo) {
        // A null list hides the key-info area; an empty non-null list still shows it.
        if (cardsInfo != null) {
            keyInfoArea.setVisibility(View.VISIBLE);
            keyInfoArea.setCardsInfo(cardsInfo);
        } else {
            keyInfoArea.setVisibility(View.GONE);
        }
    }

    private void bindOrderCount(int count) {
        // A count of zero or less hides the text; a count of 3 is formatted into the order-count
        // string and shown.
        if (count > 0) {
            orderCountText.setVisibility(View.VISIBLE);
            orderCountText.setText(orderCountText.getContext().getResources().getString(R.string.carpool_passenger_card_order_count, count));
        } else {
            orderCountText.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定title
     *
     * @param titleData
     */
    private void bindTitle(Object titleData) {
        // The close button is hidden whether or not title data is present.
        titleView.setCloseButtonShow(false);
        if (titleData != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setData(titleData);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    /**
     * 加载挂靠公司或运力标
     *
     * @param imgUrl
     */
    public void loadCommissionIcon(String imgUrl) {
        // An empty URL or a missing activity hides the icon. Otherwise the icon is shown and
        // loaded, with the same default drawable as both placeholder and error image.
        if (StringUtils.isEmpty(imgUrl) || getActivity() == null) {
            commissionIcon.setVisibility(View.GONE);
            return;
        }
        commissionIcon.setVisibility(View.VISIBLE);
        Glide.with(getActivity())
                .load(imgUrl)
                .error(R.drawable.icon_person_center_default_menu)
                .placeholder(R.drawable.icon_person_center_default_menu)
                .into(commissionIcon);
    }

    /**
     * 页面上文案tts播报
     */
    private void speakPlayText(BroadOrder broadOrder) {
        // Only mPlayTxt is spoken; when it is null or empty nothing is sent to the speech proxy.
        String sb = "";
        if (!StringUtils.isEmpty(broadOrder.mPlayTxt)) {
            sb = sb + broadOrder.mPlayTxt;
        }

        if (!StringUtils.isEmpty(sb)) {
            speak(sb);
        }
    }

    private void speak(String origin) {
        if (StringUtils.isEmpty(origin)) {
            return;
        }
        // Passes the text with the fixed argument 4 to the speech proxy.
        TtsApiProxy.getInstance().speak(origin, 4);
    }

    @Override
    public void setDismissible(boolean dismissible) {
        super.setDismissible(dismissible);
    }

    @Override
    public void closeView() {
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Drops every pending message and callback, including the delayed RetryTask, so nothing
        // runs against a dismissed card.
        handler.removeCallbacksAndMessages(null);
    }
}
