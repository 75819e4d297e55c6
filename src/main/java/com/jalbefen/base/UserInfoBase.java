/*
 * Mutable holder for the current player's account, role, server, purchase and status values, kept
 * in AccountPlatform.userInfo and written by its result and parse methods. Each field has a
 * matching getter and setter with no validation. Every field except the price is text and starts
 * as null; the price starts at 0.
 */
package com.jalbefen.base;

public class UserInfoBase {

	private String mUserId;
	private String mUserName;
	private String mUserSex;

	/**
	 * Set by AccountPlatform.takeInitResult to the platform name.
	 */
	private String mPlatformID;
	private String mUserToken;

	/**
	 * Written by takeLoginResult with the user id and by the pay and analytics parsers, so it
	 * holds whichever value arrived last.
	 */
	private String mRoleId;
	private String mRoleName;
	private String mRoleLevel;
	/**
	 * Set by getOrder, by parsePayData and by parseExtendData from the wid key.
	 */
	private String mServerId;
	private String mServerName;
	private String mOrderId;

	private String mProductId;
	private String mProductName;
	/**
	 * Parsed from Product_Price by AccountPlatform.parsePayData; the only numeric field.
	 */
	private int mPrice;
	/**
	 * Product count, kept as text.
	 */
	private String mAmount;
	private String mCallBackUrl;
	
	/**
	 * Filled from analytics requests and stored as received.
	 */
	private String mGameBalance;
	private String mVipLevel;
	private String mPartyName;

	public String getUserId() {
		return mUserId;
	}

	public void setUserId(String userId) {
		this.mUserId = userId;
	}

	public String getUserName() {
		return mUserName;
	}

	public void setUserName(String userName) {
		this.mUserName = userName;
	}

	public String getUserSex() {
		return mUserSex;
	}

	public void setUserSex(String userSex) {
		this.mUserSex = userSex;
	}

	public String getRoleId() {
		return mRoleId;
	}

	public void setRoleId(String mRoleId) {
		this.mRoleId = mRoleId;
	}

	public String getRoleName() {
		return mRoleName;
	}

	public void setRoleName(String mRoleName) {
		this.mRoleName = mRoleName;
	}

	public String getRoleLevel() {
		return mRoleLevel;
	}

	public void setRoleLevel(String mRoleLevel) {
		this.mRoleLevel = mRoleLevel;
	}

	public String getServerId() {
		return mServerId;
	}

	public void setServerId(String serverId) {
		this.mServerId = serverId;
	}

	public String getOrderId() {
		return mOrderId;
	}

	public void setOrderId(String mOrderId) {
		this.mOrderId = mOrderId;
	}

	public String getProductId() {
		return mProductId;
	}

	public void setProductId(String mProductId) {
		this.mProductId = mProductId;
	}

	public String getProductName() {
		return mProductName;
	}

	public void setProductName(String mProductName) {
		this.mProductName = mProductName;
	}

	public int getPrice() {
		return mPrice;
	}

	public void setPrice(int mPrice) {
		this.mPrice = mPrice;
	}

	public String getAmount() {
		return mAmount;
	}

	public void setAmount(String mAmount) {
		this.mAmount = mAmount;
	}

	public String getCallBackUrl() {
		return mCallBackUrl;
	}

	public void setCallBackUrl(String mCallBackUrl) {
		this.mCallBackUrl = mCallBackUrl;
	}

	public String getServerName() {
		return mServerName;
	}

	public void setServerName(String mServerName) {
		this.mServerName = mServerName;
	}

	public String getPlatformID() {
		return mPlatformID;
	}

	public void setPlatformID(String mPlatformID) {
		this.mPlatformID = mPlatformID;
	}

	public String getUserToken() {
		return mUserToken;
	}

	public void setUserToken(String mToken) {
		this.mUserToken = mToken;
	}

	public String getGameBalance() {
		return mGameBalance;
	}

	public void setGameBalance(String mGameBalance) {
		this.mGameBalance = mGameBalance;
	}

	public String getVipLevel() {
		return mVipLevel;
	}

	public void setVipLevel(String mVipLevel) {
		this.mVipLevel = mVipLevel;
	}

	public String getPartyName() {
		return mPartyName;
	}

	public void setPartyName(String mPartyName) {
		this.mPartyName = mPartyName;
	}

}
