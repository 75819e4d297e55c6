/*
 * Stand-in for the QuickSDK channel SDK's order (not part of this project).
 */
package com.quicksdk.entity;

public class OrderInfo {

	private String mCpOrderID;
	private String mGoodsName;
	private int mCount;
	private int mAmount;
	private String mExtrasParams;
	private String mGoodsID;

	public String getCpOrderID() {
		return mCpOrderID;
	}

	public void setCpOrderID(String cpOrderID) {
		mCpOrderID = cpOrderID;
	}

	public void setGoodsName(String goodsName) {
		mGoodsName = goodsName;
	}

	public void setCount(int count) {
		mCount = count;
	}

	public void setAmount(int amount) {
		mAmount = amount;
	}

	public void setExtrasParams(String extrasParams) {
		mExtrasParams = extrasParams;
	}

	public void setGoodsID(String goodsID) {
		mGoodsID = goodsID;
	}

	@Override
	public String toString() {
		return String.format("cpOrderID=%s,goodsName=%s,count=%d,amount=%d,extrasParams=%s,goodsID=%s,",
				mCpOrderID, mGoodsName, mCount, mAmount, mExtrasParams, mGoodsID);
	}
}
