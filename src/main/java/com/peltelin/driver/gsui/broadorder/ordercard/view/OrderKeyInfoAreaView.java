/*
 * Builds a row of key-info cards for an order, one item per CardsInfo entry, inside a container
 * found once the base layout content is ready. setCardsInfo hides the whole area when there is
 * nothing to show. Otherwise it records whether there is more than one card and adds an item for
 * each entry. Each item fills up to three or four text slots, hides the empty ones, and styles
 * them by the card's style code, compared against the values of the private enum. The card count
 * is stored in a field before items are built because addCardItem reads it to decide on smaller
 * text.
 */
package com.peltelin.driver.gsui.broadorder.ordercard.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.peltelin.driver.R;
import com.peltelin.driver.broadorder.model.BroadOrder;
import com.peltelin.driver.gsui.base.BaseLayout;
import com.peltelin.driver.sdk.image.ImageLoader;

import java.util.List;

public class OrderKeyInfoAreaView extends BaseLayout {

    /**
     * When the combined character count of the first three positions is above this, smaller
     * dimensions are used, and only when there are several cards.
     */
    private static final int LENGTH_THRESHOLD = 5;
    /**
     * A list needs more than this many entries, so two or more, to count as multiple cards.
     */
    private static final int MULTI_COUNT_MIN = 1;

    private LinearLayout keyInfoLayout;
    private boolean multipleCards;

    public OrderKeyInfoAreaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OrderKeyInfoAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderKeyInfoAreaView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_card_fragment_key_info_area;
    }

    @Override
    protected void onContentReady() {
        keyInfoLayout = (LinearLayout) findViewById(R.id.order_card_fragment_key_info_area_layout);
    }

    public void setCardsInfo(List<BroadOrder.CardsInfo> cardsInfoList) {
        // A null list and an empty list both hide the area and leave any items already added in
        // place.
        if (cardsInfoList == null || cardsInfoList.size() <= 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // This is set before the loop because addCardItem reads it while each item is built; for
        // example, a list of 3 gives true and a list of 1 gives false.
        multipleCards = cardsInfoList.size() > MULTI_COUNT_MIN;
        // Items from a previous call are removed first, so only this list's items are shown.
        keyInfoLayout.removeAllViews();
        for (BroadOrder.CardsInfo cardsInfo : cardsInfoList) {
            addNewCardItem(cardsInfo);
        }
    }

    private void addCardItem(BroadOrder.CardsInfo cardsInfo) {
        if (cardsInfo == null) {
            return;
        }
        // this is passed as parent only to get matching layout params; the item is not attached
        // until it is added to keyInfoLayout below.
        RelativeLayout item = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.order_card_fragment_key_info_area_item, this, false);
        TextView position1 = (TextView) item.findViewById(R.id.order_card_fragment_key_info_1);
        TextView position2 = (TextView) item.findViewById(R.id.order_card_fragment_key_info_2);
        TextView position3 = (TextView) item.findViewById(R.id.order_card_fragment_key_info_3);
        TextView position4 = (TextView) item.findViewById(R.id.order_card_fragment_key_info_4);
        ImageView iconImg = (ImageView) item.findViewById(R.id.order_card_fragment_key_info_icon);
        // Full width with an equal weight of 1 shares the row space among the items.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        item.setLayoutParams(layoutParams);

        setTextOrHide(position1, cardsInfo.position1);
        setTextOrHide(position2, cardsInfo.position2);
        setTextOrHide(position3, cardsInfo.position3);
        setTextOrHide(position4, cardsInfo.position4);
        loadIcon(iconImg, cardsInfo.mIconUrl);


        // String concatenation turns a null position into the text "null", which counts toward the
        // length. For example, "120" + "min" + "" is 6 characters, which is over 5, so with
        // several cards the special sizes apply.
        if ((cardsInfo.position1 + cardsInfo.position2 + cardsInfo.position3).length() > LENGTH_THRESHOLD && multipleCards) {
            setSpecialTextSize(position1, position2, position3);
        }

        // Style 1 tints all four positions main_color; other styles keep the layout's colors.
        if (cardsInfo.style == KeyInfoAreaInformationColor.COLOR_RED.getValue()) {
            setMainTextColor(position1, position2, position3, position4);
        }

        keyInfoLayout.addView(item);
    }

    public void addNewCardItem(BroadOrder.CardsInfo cardsInfo) {
        if (cardsInfo == null) {
            return;
        }
        LinearLayout item = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.order_card_fragment_key_info_area_new_item, this, false);
        TextView pos1Tv = (TextView) item.findViewById(R.id.pos1_tv);
        TextView pos2Tv = (TextView) item.findViewById(R.id.pos2_tv);
        TextView pos3Tv = (TextView) item.findViewById(R.id.pos3_tv);
        // Wrap-content width with weight 1 and centered gravity spreads the items evenly and
        // centers each one.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        layoutParams.gravity = Gravity.CENTER;
        item.setLayoutParams(layoutParams);

        setTextOrHide(pos1Tv, cardsInfo.position1);
        setTextOrHide(pos2Tv, cardsInfo.position2);
        setTextOrHide(pos3Tv, cardsInfo.position3);

        // Only pos2Tv and pos3Tv are styled, and pos1Tv keeps the look the layout gives it. Style
        // 1, which turns addCardItem red, gets the default color here.
        setStyleTextColor(pos2Tv, pos3Tv, cardsInfo.style);
        setSizeForStyle(pos2Tv, pos3Tv, cardsInfo.style);

        keyInfoLayout.addView(item);
    }

    private void setMainTextColor(TextView position1, TextView position2, TextView position3, TextView position4) {
        position1.setTextColor(ContextCompat.getColor(getContext(), R.color.main_color));
        position2.setTextColor(ContextCompat.getColor(getContext(), R.color.main_color));
        position3.setTextColor(ContextCompat.getColor(getContext(), R.color.main_color));
        position4.setTextColor(ContextCompat.getColor(getContext(), R.color.main_color));
    }

    private void setStyleTextColor(TextView position1, TextView position2, int style) {
        // Style 2 paints both given views red; every other value, including 0 and 1, uses
        // driver_privacy_title_color.
        if (style == KeyInfoAreaInformationColor.SIZE_BIG.getValue()) {
            position1.setTextColor(ContextCompat.getColor(getContext(), R.color.color_trip_info_red1));
            position2.setTextColor(ContextCompat.getColor(getContext(), R.color.color_trip_info_red1));
        } else {
            position1.setTextColor(ContextCompat.getColor(getContext(), R.color.driver_privacy_title_color));
            position2.setTextColor(ContextCompat.getColor(getContext(), R.color.driver_privacy_title_color));
        }
    }

    private void setSizeForStyle(TextView position1, TextView position2, int style) {
        // The two sizes swap with the style: style 2 gives the first view 14 and the second 24,
        // and any other style gives 24 and 14, both in dip.
        if (style == KeyInfoAreaInformationColor.SIZE_BIG.getValue()) {
            position1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            position2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
        } else {
            position1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
            position2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        }
    }

    private void setTextOrHide(TextView textView, String content) {
        // Empty or null content hides the view so it takes no space, and non-empty content makes
        // it visible and sets the text.
        if (TextUtils.isEmpty(content)) {
            textView.setVisibility(GONE);
            return;
        }
        textView.setVisibility(VISIBLE);
        textView.setText(content);
    }

    private void loadIcon(ImageView iconImg, String iconUrl) {
        // An empty url hides the icon. Otherwise the icon is shown first, and the image request
        // goes to ImageLoader with an IconLoadCallback holding this view, the url and the target.
        if (TextUtils.isEmpty(iconUrl) || iconImg == null) {
            iconImg.setVisibility(GONE);
            return;
        }
        iconImg.setVisibility(VISIBLE);
        ImageLoader.getInstance().load(new IconLoadCallback(this, iconUrl, iconImg));
    }

    private void setSpecialTextSize(TextView position1, TextView position2, TextView position3) {
        // getDimension returns pixels, so the size is set with COMPLEX_UNIT_PX rather than dip.
        position1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.order_card_key_information_position_1_special));
        position2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.order_card_key_information_position_2_special));
        position3.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.order_card_key_information_position_3_special));
    }

    /**
     * Maps the style codes 0, 1 and 2. SIZE_BIG drives both color and size in addNewCardItem, and
     * COLOR_RED drives color in addCardItem.
     */
    private enum KeyInfoAreaInformationColor {
        COLOR_WHITE(0), COLOR_RED(1), SIZE_BIG(2);

        private final int mValue;

        KeyInfoAreaInformationColor(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }

}
