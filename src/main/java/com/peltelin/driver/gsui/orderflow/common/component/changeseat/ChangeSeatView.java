/*
 * Seat-count picker view. It inflates the carpool seats layout, finds its title, count, plus/minus
 * and confirm-slider widgets, and routes every user action to the ChangeSeatPresenter through
 * small listener classes. The presenter pushes state back through the contract setters: the count
 * text, the enabled state of each button and the titles. Views are found and listeners bound
 * during construction, so the setters work as soon as the object exists. The presenter must be set
 * before the user interacts, because every listener dereferences it directly.
 */
package com.peltelin.driver.gsui.orderflow.common.component.changeseat;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltelin.driver.R;
import com.peltelin.driver.gsui.orderflow.common.view.SliderBottom;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.util.helper.SlideHelper;

/**
 * 「座位选择」Contract实现--View
 */
public class ChangeSeatView extends LinearLayout implements ChangeSeatContract {
    /**
     * Assigned only in initView(Context); it supplies the fallback title string in
     * setPassengerPhoneTitle.
     */
    private Context context;

    private Button addButton;

    private Button minusButton;

    private SliderBottom confirmSlider;

    private FrameLayout cancelView;

    private TextView numberText;

    private TextView subTitleText;

    /**
     * Package-visible so the listener classes in this package can call the presenter directly.
     */
    ChangeSeatPresenter presenter;

    private TextView titleText;

    public ChangeSeatView(Context context) {
        super(context);
        initView(context);
    }

    public ChangeSeatView(Context context,
                          AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChangeSeatView(Context context,
                          AttributeSet attrs,
                          int style) {
        super(context, attrs, style);
        initView(context);
    }

    /**
     * Factory constructor: the orderId argument is not used here, and a null parentView falls back
     * to inflating into this view.
     */
    public ChangeSeatView(Context context,
                          ViewGroup parentView,
                          String orderId) {
        super(context);
        initView(context, parentView);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ChangeSeatView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context, ViewGroup parentView) {
        // With a parent, the layout is inflated into that parent instead of into this
        // LinearLayout, and the widgets are looked up in that parent.
        if (parentView == null) {
            initView(context);
        } else {
            initViews(inflate(context, R.layout.dialog_carpool_seats, parentView));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new SlideHelper is attached to the confirm slider on every attach to a window.
        new SlideHelper(confirmSlider).attach();
    }

    private void initView(Context context) {
        this.context = context;
        // Inflates with this view as the root, so the layout's children become children of this
        // LinearLayout.
        inflate(context, R.layout.dialog_carpool_seats, this);
        initViews();
    }

    /**
     * Must run after inflation, since it looks up the widgets and then binds listeners to them.
     */
    private void initViews() {
        initViews(this);
    }

    private void initViews(View root) {
        titleText = root.findViewById(R.id.title_txt);
        subTitleText = root.findViewById(R.id.sub_title_txt);
        cancelView = root.findViewById(R.id.cancel_view);
        minusButton = root.findViewById(R.id.btn_minus);
        addButton = root.findViewById(R.id.btn_add);
        numberText = root.findViewById(R.id.carpool_number);
        confirmSlider = root.findViewById(R.id.confirm_slider_btn);
        bindListeners();
    }

    /**
     * Each listener only forwards to the presenter: cancel goes to cancelSelection, minus to
     * decreaseSeat, plus to increaseSeat, and slide completion to confirmSeat.
     */
    private void bindListeners() {
        cancelView.setOnClickListener(new CancelClickListener(this));
        minusButton.setOnClickListener(new MinusClickListener(this));
        addButton.setOnClickListener(new AddClickListener(this));
        confirmSlider.setViewListener(new ConfirmSliderListener(this));
    }

    @Override
    public void setPresenter(ChangeSeatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setTitle(String title) {
        titleText.setText(StringUtils.safeText(title));
    }

    @Override
    public void setSubTitle(String subTitle) {
        subTitleText.setText(StringUtils.safeText(subTitle));
    }

    @Override
    public void setPassengerPhoneTitle(String title) {
        // A non-empty title is shown in the fixed highlight colour. An empty one is replaced by
        // the stock "need select num" string resource.
        if (!StringUtils.isEmpty(title)) {
            titleText.setText(StringUtils.colorize(title, "#DD6F4E"));
        } else {
            titleText.setText(context.getResources().getString(R.string.carpool_seats_need_select_num));
        }
    }

    @Override
    public void setNumText(String text) {
        numberText.setText(text);
    }

    @Override
    public void setMinusEnabled(boolean enabled) {
        minusButton.setEnabled(enabled);
    }

    @Override
    public void setAddEnabled(boolean enabled) {
        addButton.setEnabled(enabled);
    }

    /**
     * The view is its own root, so the MVP framework gets this LinearLayout.
     */
    @Override
    public View getView() {
        return this;
    }
}
