/*
 * Pairs a view-type code with an optional broadcast card entity; CardAdapter returns type as the
 * RecyclerView item view type, which picks the header, shadow strip or broadcast card holder.
 */
package com.peltelin.driver.gsui.main.homepage.model;

import com.peltelin.driver.gsui.main.homepage.component.taskcardcomp.storage.db.BroadcastCardEntity;

public class HomePageCardModel {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_EXTRA_2 = 2;
    public static final int TYPE_EXTRA_7 = 7;
    public static final int TYPE_EXTRA_8 = 8;
    public static final int TYPE_EXTRA_9 = 9;
    public static final int TYPE_EXTRA_10 = 10;
    public static final int TYPE_CARD = 6;

    /**
     * TYPE_CARD and any value without its own case in CardAdapter get a broadcast card holder.
     */
    public int type;
    public BroadcastCardEntity msgCard;

    @Override
    public String toString() {
        return "HomePageCardModel{" +
                "mType=" + type +
                ", mMsgCard=" + msgCard +
                '}';
    }
}
