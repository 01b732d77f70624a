/*
 * Holds the parsed outcome of a strive request on top of what NBaseResponse carries. It pairs a
 * result code with reason, order id, title and text through plain getter and setter pairs. The
 * public fields multi_oid and strive_type are read and written directly.
 */
package com.peltelin.driver.broadorder.orderpage.pojo;

import com.peltelin.driver.tnet.NBaseResponse;

/**
 * Descriptions： 抢单结果解析
 */
public class StriveOrderResult extends NBaseResponse {
    /**
     * Starts false, so isStriveResult reports false until setStriveResult is called.
     */
    private boolean mIsStriveResult = false;
    /**
     * No default code is assigned, so this stays null until setStriveOrderResultCode runs; callers
     * switching on it must handle null.
     */
    private StriveOrderResultCode mStriveOrderResultCode;
    private String mReason;
    private String mOrderID;
    private String mTitle;
    private String mText;
    
    public String multi_oid;
    public int strive_type;
	public StriveOrderResultCode getStriveOrderResultCode() {
		return mStriveOrderResultCode;
	}
	public void setStriveOrderResultCode(StriveOrderResultCode switchType) {
		this.mStriveOrderResultCode = switchType;
	}
	public String getOrderID() {
		return mOrderID;
	}
	public void setOrderID(String oid) {
		this.mOrderID = oid;
	}
	public String getTitle() {
		return mTitle;
	}
	public void setTitle(String title) {
		this.mTitle = title;
	}
	public String getText() {
		return mText;
	}
	public void setText(String text) {
		this.mText = text;
	}
	public void setStriveResult(boolean b) {
		this.mIsStriveResult = b;
		
	}
	public boolean isStriveResult(){
		return this.mIsStriveResult;
	}
	public String getReason() {
		return mReason;
	}
	public void setReason(String reason) {
		this.mReason = reason;
	}
    
	public enum StriveOrderResultCode {
    	SUCCESS,
        WAIT,
        
        STRIVED_ORDER,
        ORDER_CANCEL,
        LATE_MISS,
        OTHER;
    } 

}
