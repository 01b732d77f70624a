/*
 * Title row of the order card: the car type and the scene text of the order's title data, and a
 * close button whose press goes to the OnTitleViewCloseListener set by the card. The title data
 * comes from the order JSON as an untyped value: a plain string is shown as it is, an object is
 * read as a BroadOrder.TitleModel.
 */
package com.peltelin.driver.gsui.broadorder.ordercard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.peltelin.driver.R;
import com.peltelin.driver.broadorder.model.BroadOrder;
import com.peltelin.driver.gsui.base.BaseLayout;

public class TitleView extends BaseLayout {
    private static final Gson GSON = new Gson();

    private TextView carTypeText;
    private TextView sceneText;
    private ImageView closeButton;
    private OnTitleViewCloseListener closeListener;

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_card_title_view;
    }

    @Override
    protected void onContentReady() {
        carTypeText = findViewById(R.id.order_card_title_car_type);
        sceneText = findViewById(R.id.order_card_title_scene);
        closeButton = findViewById(R.id.order_card_title_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.onClose();
                }
            }
        });
    }

    public void setData(Object titleData) {
        if (titleData == null) {
            return;
        }
        if (titleData instanceof CharSequence) {
            setTextOrHide(carTypeText, titleData.toString());
            setTextOrHide(sceneText, null);
            return;
        }
        BroadOrder.TitleModel model = titleData instanceof BroadOrder.TitleModel
                ? (BroadOrder.TitleModel) titleData
                : GSON.fromJson(GSON.toJsonTree(titleData), BroadOrder.TitleModel.class);
        if (model == null) {
            return;
        }
        setTextOrHide(carTypeText, model.car_type);
        setTextOrHide(sceneText, model.mScene == null ? null : model.mScene.content);
    }

    public void bind(Object titleData) {
        setData(titleData);
    }

    public void setCloseButtonShow(boolean show) {
        closeButton.setVisibility(show ? VISIBLE : GONE);
    }

    public void setCloseBtnEnabled(boolean enabled) {
        closeButton.setEnabled(enabled);
    }

    public void setOnTitleViewCloseListener(OnTitleViewCloseListener listener) {
        this.closeListener = listener;
    }

    private static void setTextOrHide(TextView view, String text) {
        if (text == null || text.isEmpty()) {
            view.setVisibility(GONE);
        } else {
            view.setVisibility(VISIBLE);
            view.setText(text);
        }
    }

    /** Told when the title's close button is pressed. */
    public interface OnTitleViewCloseListener {
        void onClose();
    }
}
