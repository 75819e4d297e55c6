/*
 * Bridges game requests to QuickSDK. handleGameRequest lets the base class see each event first,
 * then turns init, login, pay, exit, account-center, logout and analytics events into SDK calls. A
 * pay event is parsed and sent to an order server through getOrder, and the order ID it returns
 * reaches the private pay method. That method builds role and order info from the shared user info
 * and starts the SDK payment. SDK calls run against the main game activity from GameUtils.
 */
package com.jallalix.mt.quick;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.jalbefen.base.AccountPlatform;
import com.jalbefen.base.GameUtils;

public class AccountPlatformImpl extends AccountPlatform {
	private void pay(String orderID) {
		// 角色信息
		GameRoleInfo gameRoleInfo = new GameRoleInfo();

		// 游戏角色所在游戏区服ID
		gameRoleInfo.setServerID(getUserInfo().getServerId());
		// 游戏区服名称
		gameRoleInfo.setServerName(getUserInfo().getServerName());
		// 游戏角色名称
		gameRoleInfo.setGameRoleName(getUserInfo().getRoleName());
		// 游戏角色ID
		gameRoleInfo.setGameRoleID(getUserInfo().getRoleId());
		// 游戏角色等级
		gameRoleInfo.setGameUserLevel(getUserInfo().getRoleLevel());
		// 当前用户VIP等级
		gameRoleInfo.setVipLevel("");
		// 游戏角色游戏内的余额
		gameRoleInfo.setGameBalance("");
		// 游戏角色所在帮派
		gameRoleInfo.setPartyName("");

		// product_id sets the goods name and count below, and as a number it also sets the goods
		// ID.
		String product_id = getUserInfo().getProductId();

		// 商品信息
		OrderInfo orderInfo = new OrderInfo();

		// 用户订单ID
		orderInfo.setCpOrderID(orderID);

		// 道具名称
		if (product_id.equals("101")) {
			orderInfo.setGoodsName("月卡");
			orderInfo.setCount(1);
		} else if (product_id.equals("102")) {
			orderInfo.setGoodsName("永久卡");
			orderInfo.setCount(1);
		} else {
			orderInfo.setGoodsName("符石");
			orderInfo.setCount(getUserInfo().getPrice()*10);
		}

		// 此次购买道具金额
		orderInfo.setAmount(getUserInfo().getPrice());
		// 透传参数
		orderInfo.setExtrasParams(orderID);

		// Zero-pads the numeric ID, e.g. "7" becomes "com.jallalix.mt.0007"; a non-numeric ID throws
		// NumberFormatException.
		orderInfo.setGoodsID(String.format("com.jallalix.mt.%04d",Integer.valueOf(product_id)));

		// VIP level, balance and party are sent empty here, unlike in the analytics report.
		Payment.getInstance().pay(GameUtils.MainGame(),orderInfo,gameRoleInfo);

	}

	@Override
	public void doSetPlatformName() {
		// The platform name is taken from the platform ID in the user info.
		setPlatformName(getUserInfo().getPlatformID());
	}

	@Override
	public void handleGameRequest(String event, Bundle param){
		// The base class handles the event first; an event that matches no branch below gets no
		// further handling.
		super.handleGameRequest(event, param);

		if(event.equals("init")){
			GameUtils.showMsg("AccountPlatformimpl on game event ... init");
			// SDK已初始化时回报初始化结果
			if(GameUtils.isSDKInited()){
				// The init result is reported with the platform ID only if the SDK has already
				// initialised; GameInited runs on both paths.
				String plat_id = userInfo.getPlatformID();
				this.responsePlatformInitOK(plat_id, GameUtils.isSDKInitSuccess());
				GameUtils.GameInited();
			}else{
				GameUtils.GameInited();
			}
		}else if(event.equals("login")){
			// 处理平台自带的登录接口
			User.getInstance().login(GameUtils.MainGame());
		}else if(event.equals("pay")){
			// 处理平台自带的支付接口
			param.putString("platform", getUserInfo().getPlatformID());
			// The platform just added to param goes through parsePayData and on to the order
			// server; pay runs only when the callback delivers an order ID.
			this.parsePayData(param);
			this.getOrder("http://pay.example:8086/index.php/Payquick/getorder", param, new IGetOrder(){
				@Override
				public void onGetOrder(String orderID){
					pay(orderID);
				}
			});
		}else if(event.equals("exit")){
			// 处理游戏退出的请求
			if (QuickSDK.getInstance().isShowExitDialog()) {
				// If the SDK shows its own exit dialog, exit is called at once; otherwise the game
				// asks first, exits only on the positive button, and the negative button just
				// closes the dialog.
				Sdk.getInstance().exit(GameUtils.MainGame());
			}else{
				new AlertDialog.Builder(GameUtils.MainGame()).setTitle("退出").setMessage("是否退出游戏?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Sdk.getInstance().exit(GameUtils.MainGame());
					}
				}).setNegativeButton("取消", null).show();
			}
		}else if(event.equals("showAccountCenter")){
			// 处理游戏中显示平台的切换账号
			if (Extend.getInstance().isFunctionSupported(102)) {
				// Calls SDK function 102 if it is supported; otherwise the player is logged out
				// through takeLogout.
				Extend.getInstance().callFunction(GameUtils.MainGame(), 102);
			} else {
				takeLogout();
			}
		}else if(event.equals("logout")){
			// 处理游戏登出的请求
			User.getInstance().logout(GameUtils.MainGame());
		}else if(event.equals("analytics")){
			// 登出、进入游戏事件以及未改名的新角色不上报
			if (param.getString("type").equals("logout") || param.getString("type").equals("enter_game") || getUserInfo().getRoleName().equals("NewPlayer"+getUserInfo().getRoleId())) {
				// Logout and enter_game reports are dropped, as are roles still named "NewPlayer"
				// plus their role ID, such as role 42 named "NewPlayer42".
				return;
			}
			// 上报角色信息
			GameRoleInfo gameRoleInfo = new GameRoleInfo();

			gameRoleInfo.setServerID(getUserInfo().getServerId());

			gameRoleInfo.setServerName(getUserInfo().getServerName());

			gameRoleInfo.setGameRoleName(getUserInfo().getRoleName());

			gameRoleInfo.setGameRoleID(getUserInfo().getRoleId());

			gameRoleInfo.setGameUserLevel(getUserInfo().getRoleLevel());

			gameRoleInfo.setVipLevel(getUserInfo().getVipLevel());

			gameRoleInfo.setGameBalance(getUserInfo().getGameBalance());

			gameRoleInfo.setPartyName(getUserInfo().getPartyName());

			// Only create_role reports set the flag and a creation time, and a missing or empty
			// createTime falls back to GameUtils.getTimeStamp().
			boolean isCreateRole=false;
			if(param.getString("type").equals("create_role")) {
				String createTime = param.getString("createTime");
				if (createTime==null || createTime.equals("")) {
					createTime = GameUtils.getTimeStamp();
				}
				isCreateRole = true;
				gameRoleInfo.setRoleCreateTime(createTime);

				GameUtils.showMsg("createTime: "+createTime);
			}

			// The flag tells the SDK whether this report is for a newly created role.
			User.getInstance().setGameRoleInfo(GameUtils.MainGame(), gameRoleInfo, isCreateRole);
		}else if (event.equals("analyticsStartSession")) {

		}
	}
}
