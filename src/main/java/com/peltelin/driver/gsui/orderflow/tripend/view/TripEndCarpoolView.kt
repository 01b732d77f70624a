/*
 * Fills the carpool trip-end screen. onCreateView inflates the layout into the host container,
 * caches the child views, and then tells the presenter the views are ready. onDestroyView empties
 * the container and tells the presenter they are gone. The presenter must be set before
 * onCreateView, or onStart never reaches it. bindData puts a TripEndDetail into the icon,
 * the reminder text and an optional fee card. setBottomView chooses the bottom buttons from the
 * online state in OnlineStatusManager, and needs onCreateView to have run first because it
 * dereferences bottomBtns with !!.
 */
package com.peltelin.driver.gsui.orderflow.tripend.view

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.peltelin.driver.R
import com.peltelin.driver.gsui.base.RawActivity
import com.peltelin.driver.gsui.orderflow.tripend.TripEndContract
import com.peltelin.driver.gsui.orderflow.tripend.widget.BottomButtonsView
import com.peltelin.driver.homepage.control.OnlineStatusManager
import com.peltelin.driver.orderflow.tripend.pojo.TripEndDetail
import com.peltelin.driver.sdk.DriverApplication
import com.peltelin.driver.sdk.util.StringUtils

/**
 * 行程结束
 */
class TripEndCarpoolView(root: TripEndActivity) : TripEndContract.TripEndCarpoolView {
    /**
     * Host activity, handed back by getActivity as the RawActivity.
     */
    private var parentView: TripEndActivity = root

    /// region 相关View

    private var rootView: ViewGroup? = null
    private var ivIcon:ImageView? = null
    private var tipTv: TextView?=null
    private var tagTv: TextView?=null
    private var feeContainer: LinearLayout? = null
    private var feeTipTv: TextView? = null
    private var feeTotalTv: TextView? = null
    private var feeLinkArrowImg: ImageView? = null
    private var feeUnitTv: TextView? = null
    private var bottomBtns: BottomButtonsView? = null
    /// endregion

    /// region P层与V层的关联
    var mActions: TripEndContract.TripEndActions? = null
    override fun setPresenter(presenter: TripEndContract.TripEndActions?) {
        this.mActions = presenter
    }


    /// endregion

    /// region View基本操作

    override fun getActivity(): RawActivity {
        return parentView
    }

    override fun onCreateView(inflater: LayoutInflater?, rootView: ViewGroup) {
        this.rootView = rootView
        // attachToRoot is true, so the layout is added under rootView and the findViewById calls
        // below search that container. If the inflater is null, nothing is inflated and every
        // lookup returns null.
        inflater?.inflate(R.layout.layout_trip_end_carpool, rootView, true);
        ivIcon = rootView.findViewById(R.id.iv_icon)
        tipTv = rootView.findViewById(R.id.tv_tip)
        feeContainer = rootView.findViewById(R.id.trip_end_card)
        feeTipTv = rootView.findViewById(R.id.fee_tip_tv)
        feeTotalTv = rootView.findViewById(R.id.fee_total_tv)
        feeUnitTv = rootView.findViewById(R.id.fee_unit_tv)
        tagTv=rootView.findViewById(R.id.tag_tv)
        feeLinkArrowImg=rootView.findViewById(R.id.fee_link_arrow)
        bottomBtns = rootView.findViewById(R.id.bottom_btns)
        // Called last, so the presenter sees every view reference already filled in.
        mActions?.onStart()
    }

    override fun onDestroyView() {
        rootView?.removeAllViews()
        mActions?.onStop()
    }

    /// endregion
    override fun bindData(detail: TripEndDetail) {
            if (ivIcon != null) {
                // Glide is given the application context, so the image request follows the
                // application lifecycle rather than the activity's.
                Glide.with(DriverApplication.getInstance().applicationContext).load(Uri.parse(detail.icon_url)).into(ivIcon!!)
            }
            tipTv?.text = detail.remind_txt
            val feeCard: TripEndDetail.FeeCard? = detail.feeCard
            // A missing fee card hides the whole fee container. The tag, the link arrow and the
            // click listener are only touched when a card exists.
            if(feeCard!=null) {
                feeContainer?.visibility = View.VISIBLE;
                feeTipTv?.setText(feeCard.title);
                feeUnitTv?.setText(feeCard.totalFeeUnit);
                feeTotalTv?.setText(feeCard.totalFee);
                var tag:String? = feeCard.orderNumText;
                // An empty orderNumText becomes null so the tag is hidden. For example, "" ends in
                // GONE, while any non-empty text stays VISIBLE.
                if (StringUtils.isEmpty(feeCard.orderNumText)) {
                    tag = null;
                }
                tagTv?.visibility = View.VISIBLE;
                tagTv?.text = tag;
                if (tag == null) {
                    tagTv?.visibility = View.GONE;
                }

                // The arrow is shown and the container becomes clickable only when detailUrl is
                // non-null and non-empty. A null or empty value only hides the arrow.
                var url: String? = feeCard.detailUrl;
                if (url != null) {
                    if (StringUtils.isEmpty(url)) {
                        url = null;
                    }
                    if (url != null) {
                        feeLinkArrowImg?.visibility = View.VISIBLE;
                        feeContainer?.setOnClickListener(FeeLinkClickListener(url));
                    } else {
                        feeLinkArrowImg?.visibility = View.GONE;
                    }
                } else {
                    feeLinkArrowImg?.visibility = View.GONE;
                }
            }else {
                feeContainer?.visibility = View.GONE;
            }
    }

    override fun setBottomView(detail: TripEndDetail?) {
        // A null detail applies style 0 without setting any buttons. Otherwise getBottomStyle sets
        // up the buttons before its value is passed to setStyle.
        when (detail){
            null->
                bottomBtns!!.setStyle(0)
            else->
                bottomBtns!!.setStyle(getBottomStyle())
        }
    }


    @BottomButtonsView.Style
    private  fun getBottomStyle():Int{
        // Online drivers get the done and discard buttons and style 3. Offline drivers get a
        // single go-home button and style 2. The buttons are set as a side effect before the value
        // is returned.
        return if(OnlineStatusManager.getInstance().isOnline()){
            orderDoneBottom()
            3;
        }else{
            goHomePageBottom()
            2;
        }
    }

    private fun goHomePageBottom(){
        bottomBtns!!.setPrimaryButton(R.string.trip_end_order_go_home, GoHomeListener(this));
    }

    private fun orderDoneBottom(){
        getDoneBottom();
    }

    //上线状态前往完单
    private fun getDoneBottom(){
        // Done goes on the primary button and discard on the secondary one. Both listeners are
        // built with this view.
        bottomBtns?.setPrimaryButton(R.string.trip_end_order_done, TripEndCancelClickListener(this));
        bottomBtns?.setSecondaryButton(R.string.trip_end_order_discard, TripEndConfirmClickListener(this));
    }
}
