/*
 * Stand-in for the QuickSDK channel SDK's role report (not part of this project).
 */
package com.quicksdk.entity;

public class GameRoleInfo {

	private String mServerID;
	private String mServerName;
	private String mGameRoleName;
	private String mGameRoleID;
	private String mGameUserLevel;
	private String mVipLevel;
	private String mGameBalance;
	private String mPartyName;
	private String mRoleCreateTime;

	public void setServerID(String serverID) {
		mServerID = serverID;
	}

	public void setServerName(String serverName) {
		mServerName = serverName;
	}

	public void setGameRoleName(String gameRoleName) {
		mGameRoleName = gameRoleName;
	}

	public void setGameRoleID(String gameRoleID) {
		mGameRoleID = gameRoleID;
	}

	public void setGameUserLevel(String gameUserLevel) {
		mGameUserLevel = gameUserLevel;
	}

	public void setVipLevel(String vipLevel) {
		mVipLevel = vipLevel;
	}

	public void setGameBalance(String gameBalance) {
		mGameBalance = gameBalance;
	}

	public void setPartyName(String partyName) {
		mPartyName = partyName;
	}

	public void setRoleCreateTime(String roleCreateTime) {
		mRoleCreateTime = roleCreateTime;
	}

	@Override
	public String toString() {
		return String.format("serverID=%s,serverName=%s,roleName=%s,roleID=%s,level=%s,vip=%s,balance=%s,party=%s,createTime=%s,",
				mServerID, mServerName, mGameRoleName, mGameRoleID, mGameUserLevel, mVipLevel, mGameBalance, mPartyName, mRoleCreateTime);
	}
}
