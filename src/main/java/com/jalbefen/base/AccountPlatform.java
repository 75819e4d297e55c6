/*
 * Bridges platform SDK results and the native game engine through one Handler instance. SDK-side
 * code calls the static take* methods, which pack a result into a flat "key:value," string and
 * pass it to onGameEvent. That posts a message to the singleton, so handleGameRequest runs on the
 * Handler's looper thread, updates the shared static userInfo and forwards events to native code.
 * Every call into native code goes through nativeRun so it runs on the engine's GL thread.
 * getOrder posts a signed JSON order request and either hands the order id to a callback or sends
 * a failed pay event.
 */
package com.jalbefen.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class AccountPlatform extends Handler {
	
	public static  String TAG = "AccountPlatform";
	/**
	 * Set by the constructor and null until the first AccountPlatform is created; onGameEvent and
	 * setPlatformName() need it to be set.
	 */
	private static AccountPlatform sInstance;
	/**
	 * Shared mutable record written by the take*, parse* and getOrder methods, so later writes
	 * replace earlier ones; for example, takeLoginResult and parseExtendData both set the role id.
	 */
	public static UserInfoBase userInfo = new UserInfoBase() ;
	
	public static UserInfoBase getUserInfo(){
		return userInfo;
	}
	
	/**
	 * Callback for getOrder; it receives the order id from the server reply.
	 */
	public interface IGetOrder {
		void onGetOrder(final String orderId);
	}
	/**
	 * Implemented in native code; the callers here invoke it only inside nativeRun so it runs on
	 * the GL thread.
	 */
	public static native void j2cOnEvent(String event, String paramString);
	public static native void j2cSetParam(String key, String value);
	
	/**
	 * Builds the login event payload: success gives "result:1,userID:<uid>," with keys in the
	 * Bundle's key order, and failure gives only "result:0,".
	 */
	public void responseLoginResult(boolean loginOK, String uid) {	
		Bundle params = new Bundle();
		if (loginOK) {
			params.putString("result", "1");
			params.putString("userID", uid);
		}
		else {
			params.putString("result", "0");
		}
		nativeOnEvent("login", bundle2ParamString(params));
	}
	
	/**
	 * Sends a "pay" event whose payload is "result:1," or "result:0,"; getOrder also uses it when
	 * order creation fails.
	 */
	public void responsePayResult(boolean isOK) {
		Bundle params = new Bundle();
		params.putString("result", (isOK ? "1":"0"));
		nativeOnEvent("pay", bundle2ParamString(params));
	}
	
	/**
	 * Sets the platform name and capability flags and then fires initSuccess, all in one runnable,
	 * so the params are in place before native code sees the event. Login and IAP are always
	 * reported as supported; only the update flag follows supportUpdate.
	 */
	public void responsePlatformInitOK(final String name,final boolean supportUpdate){
		Log.d(TAG, "responsePlatformInitOK ... ");
		nativeRun(new Runnable() {
			public void run() {
			Log.d(TAG, "responsePlatformInitOK ... initSuccess ... ");
			j2cSetParam("platformName",name);
			j2cSetParam("platformSupportLogin","1");
			j2cSetParam("platformSupportIAP","1");
			j2cSetParam("platformSupportUpdate",supportUpdate ? "1":"0");
			j2cOnEvent("initSuccess", "");
			}
		});
	}

	/**
	 * Sets only the platformName param on the GL thread and sends no event.
	 */
	public static void setPlatformName(final String name) {	
		Log.d(TAG, "setParam ... "+name);
		nativeRun(new Runnable() {
			public void run() {
				Log.d(TAG, "setParam ... initSuccess ... ");
				j2cSetParam("platformName", name);
			}
		});
	}
	/**
	 * Delegates to the singleton's doSetPlatformName, which does nothing here; an override in a
	 * subclass returned by GameBase.createAccountPlatform can supply the name.
	 */
	public static void setPlatformName() {
		AccountPlatform.getInstance().doSetPlatformName();
	}

	public void doSetPlatformName(){
		
	}
	
	/**
	 * Moves a request onto the Handler's thread. The param string becomes a Bundle, the type is
	 * added under "requestType", and handleMessage strips that key before dispatch. A caller param
	 * named "requestType" would be overwritten.
	 */
	public static void onGameEvent(String requestType, String paramString) {
		Log.d(TAG,String.format("onGameEvent %s %s",requestType,paramString));
		Message msg = new Message();
		msg.what = H_gameRequest;
		Bundle data = paramString2Bundle(paramString);
		data.putString("requestType", requestType);
		msg.setData(data);
		AccountPlatform.getInstance().sendMessage(msg);	
	}
	
	public static Bundle paramString2Bundle(String s) {
		Bundle bundle = new Bundle();
		String[] strs = s.split(",");
		if (strs != null) {
			for (int i=0;i < strs.length;i++) {
				String[] kvStrs = strs[i].split(":", 2);
				if (kvStrs.length == 2) {
					bundle.putString(kvStrs[0], kvStrs[1]);
				}
			}
		}
		return bundle;
	}

	/**
	 * Inverse of paramString2Bundle: writes every key as "key:value," in the Bundle's key order,
	 * ending with a trailing comma. A null value is written as the text "null".
	 */
	public static String bundle2ParamString(Bundle b) {
		StringBuilder builder = new StringBuilder();
		Set<String> keys = b.keySet();
		Iterator<String> it = keys.iterator();
		while (it.hasNext()) {
			String k = it.next();
			builder.append(k);
			builder.append(":");
			builder.append(b.getString(k));
			builder.append(",");
		}
		return builder.toString();
	}

	/**
	 * Runs r on the Cocos2d-x GL thread of the main activity, so GameBase.onCreate must already
	 * have set MAIN_ACTIVITY.
	 */
	public static void nativeRun(Runnable r) {
		GameBase.MAIN_ACTIVITY.runOnGLThread(r);

	}

	private static void nativeOnEvent(final String event, final String paramString) {
		nativeRun(new Runnable() {
			public void run() {
				j2cOnEvent(event, paramString);
			}
		});
	}
    /**
     * Message code for requests posted by onGameEvent.
     */
    private static final int H_gameRequest  = 1;
    
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case H_gameRequest:{
			Bundle data = msg.getData();
			String requestType = data.getString("requestType");
			data.remove("requestType");
			handleGameRequest(requestType,data);
		};break;
		default:{
			
		}break;
		}
	}
	
	/**
	 * Maps each key to its string value; non-string values map to null.
	 */
	public Map<String,String> bundle2Map(Bundle b) {
		Map<String, String> params = new HashMap<String,String>();
		Set<String> keys = b.keySet();
		Iterator<String> it = keys.iterator();
		while (it.hasNext()) {
			String key = it.next();
			params.put(key, b.getString(key));
		}
		return params;
	}

	/**
	 * Copies purchase fields into userInfo. Product_Price must be a decimal integer string because
	 * it goes through Integer.valueOf.
	 */
	public void parsePayData(Bundle param) {
		userInfo.setProductId(param.getString("Product_Id"));
		userInfo.setProductName(param.getString("Product_Name"));
		userInfo.setPrice(Integer.valueOf(param.getString("Product_Price")));
		userInfo.setAmount(param.getString("Product_Count"));
		userInfo.setRoleId(param.getString("Role_Id"));
		userInfo.setServerId(param.getString("Server_Id"));
	}
	
	/**
	 * Copies role and zone details from an analytics request into userInfo; the keys pid, wid and
	 * wname map to role id, server id and server name.
	 */
	public void parseExtendData(Bundle param)
	{
		String roleId = param.getString("pid");
		String roleName = param.getString("name");
		String roleLevel = param.getString("level");
		String zoneId = param.getString("wid");
		String zoneName = param.getString("wname");
		String balance = param.getString("balance");
		String vip = param.getString("vip");
		String partyName = param.getString("partyName");
		
		Log.d(TAG, String.format("submitExtendData .. : " +
								 "roleId[%s],roleName[%s],roleLevel[%s],zoneId[%s]," +
								 "zoneName[%s],vipLevel[%s],balance[%s],partyName[%s]",
				roleId, roleName, roleLevel, zoneId, zoneName, vip, balance, partyName));
		
		userInfo.setRoleId(roleId);
		userInfo.setRoleLevel(roleLevel);
		userInfo.setRoleName(roleName);
		userInfo.setServerId(zoneId);
		userInfo.setServerName(zoneName);
		userInfo.setVipLevel(vip);
		userInfo.setGameBalance(balance);
		userInfo.setPartyName(partyName);
	}
	
	/**
	 * Dispatches by request type. Result requests become native events, with "isOK" equal to "1"
	 * meaning success, so every result request needs an isOK key. Analytics requests update
	 * userInfo unless their type is logout, and unknown types do nothing.
	 */
	public void handleGameRequest(String requestType, Bundle param) {
		if (requestType.equals("loginResult")){
			if (param.getString("isOK").equals("1"))
				responseLoginResult(true,param.getString("userid"));
			else
				responseLoginResult(false,param.getString("userid"));
		}
		else if (requestType.equals("initResult")){
			if (param.getString("isOK").equals("1")) {
				responsePlatformInitOK(param.getString("platformName"),true);
			} else {
				responsePlatformInitOK(param.getString("platformName"),false);
			}
		}
		else if (requestType.equals("payResult")){
			if (param.getString("isOK").equals("1")){
				
				responsePayResult(true);
			}
			else
			{
				responsePayResult(false);
			}
		}
		else if (requestType.equals("analytics")){
			String type = param.getString("type");
			// Logout analytics leave userInfo unchanged.
			if (!type.equals("logout")){
				parseExtendData(param);
			}
			
		}
		else if (requestType.equals("logoutResult")){
			nativeOnEvent("logout", "");
		}
	}

	/**
	 * Records the platform name as the platform id and queues an initResult request, which ends in
	 * responsePlatformInitOK with supportUpdate equal to isOK.
	 */
	public static void takeInitResult(boolean isOK,String platformName) {
		Bundle b = new Bundle();
		b.putString("isOK", (isOK ? "1":"0"));
		b.putString("platformName", platformName);
		userInfo.setPlatformID(platformName);
		String paramString = bundle2ParamString(b);
		onGameEvent("initResult",paramString);
	}

	/**
	 * Stores userid as the role id, where later analytics may replace it, and queues a loginResult
	 * request.
	 */
	public static void takeLoginResult(boolean isOK, String userid) {
		Bundle b = new Bundle();
		b.putString("isOK", (isOK ? "1":"0"));
		b.putString("userid", userid);
		userInfo.setRoleId(userid);
		String paramString = bundle2ParamString(b);
		onGameEvent("loginResult",paramString);
		
	}
	
	public static void takePayResult(boolean isOK) {
		Bundle b = new Bundle();
		b.putString("isOK", (isOK ? "1":"0"));
		String paramString = bundle2ParamString(b);
		onGameEvent("payResult",paramString);
	}

	/**
	 * Queues a logoutResult request with an empty param string; it reaches native code as a logout
	 * event with no payload.
	 */
	public static void takeLogout() {
		Bundle b = new Bundle();
		String paramString = bundle2ParamString(b);
		onGameEvent("logoutResult",paramString);
	}
	
	/**
	 * Returns the MD5 of the UTF-8 bytes of in as 32 lowercase hex digits; each byte below 0x10
	 * gets a leading zero, so 0x0a becomes "0a". Any exception leaves the empty string as the
	 * result.
	 */
	protected static  String md5(String in) {
	    MessageDigest digest;
	    String o = "";
	    try {
	        digest = MessageDigest.getInstance("MD5");
	        digest.reset();
	        byte[] a = digest.digest(in.getBytes("UTF-8"));
	        StringBuilder sb = new StringBuilder(a.length * 2);
	        for (byte b : a)
	            sb.append((b & 0xff) < 0x10 ? "0" : "").append(Integer.toHexString(b & 0xff));
	        o = sb.toString();
	    } catch (Exception e) {
	    }
	    return o;
	}
	
	
	/**
	 * Reads the integer "channel" meta-data entry; returns 0 when there is no meta-data block, the
	 * key is absent or the package is not found.
	 */
	protected static int getChannelId() {
		try {
			final Context context = GameBase.MAIN_ACTIVITY.getApplicationContext();
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (appInfo.metaData == null) {
				return 0;
			}
			return appInfo.metaData.getInt("channel");
		} catch (PackageManager.NameNotFoundException nameNotFoundException) {
			return 0;
		}
	}
	
	/**
	 * Removes every U+FEFF character, so a reply that starts with one can still be parsed as JSON;
	 * null passes through unchanged.
	 */
	public static String formatString(String s) {
		return s != null ? s.replaceAll("\uFEFF", "") : s;
	}
	
	/**
	 * The sign is the MD5 of role id, product id, server id and a fixed suffix joined with no
	 * separators, and a null id appears as "null" in that text. An ecode of "0" passes the order
	 * to cb. Any other reply, a parse error or an HTTP failure sends a failed pay event instead.
	 * Exceptions while building the request are only logged, so neither the callback nor a pay
	 * event fires.
	 */
	public void getOrder(String url,  Bundle param,final IGetOrder cb) {
		try {
			String productID = param.getString("Product_Id");
			String roleID = param.getString("Role_Id");
			String serverID = param.getString("Server_Id");
			userInfo.setProductId(productID);
			userInfo.setServerId(serverID);
			
			String signStr = String.format("%s%s%s%s", roleID, productID, serverID, "pay.game.example");
			final String sign = md5(signStr);
			
			JSONObject postValue = new JSONObject();
			postValue.put("account_id", roleID);
			postValue.put("product_id", productID);
			postValue.put("server_id", serverID);
			postValue.put("platform_type", "android");
			postValue.put("platform", param.getString("platform"));
			
			// Each optional key is sent only if the caller supplied it, such as the ip, mac and
			// imei values from getDeviceInfo.
			if(param.getString("ip") != null)
			    postValue.put("ipaddress", param.getString("ip"));
			if(param.getString("mac") != null)
			    postValue.put("macaddress", param.getString("mac"));
			if(param.getString("imei") != null)
			    postValue.put("imei", param.getString("imei"));
			if(param.getString("cpid") != null)
			    postValue.put("cpid", param.getString("cpid"));
			if(param.getString("channelid") != null)
			    postValue.put("channelid", param.getString("channelid"));
			if(param.getString("appversion") != null)
			    postValue.put("appversion", param.getString("appversion"));
			if(param.getString("serviceid") != null)
			    postValue.put("serviceid", param.getString("serviceid"));
			
			postValue.put("sign", sign);

			Log.d(TAG,String.format("account_id:[%s],product_id:[%s],server_id:[%s],platform:[%s]", 
					roleID, productID, serverID, param.getString("platform")));
			
			
			AsyncHttpClient client = new AsyncHttpClient();
			StringEntity he = new StringEntity(postValue.toString());
			// The handler callbacks run asynchronously after getOrder has returned.
			client.post(GameBase.MAIN_ACTIVITY, url, he, "application/json", new AsyncHttpResponseHandler() {
	        	
				
				@Override
	        	public void onSuccess(String response) {
					if (response != null) {
						Log.i(TAG, String.format("getOrder successed, response = %s", response));
						try {
							final JSONObject result = new JSONObject(AccountPlatform.formatString(response));
							// Only ecode "0" counts as success; the return skips the failure event
							// below.
							if (result.getString("ecode").equals("0") ) {
								String billno = result.getString("order");
								cb.onGetOrder(billno);
								return;
							}
						} catch (Exception e) {
							e.printStackTrace();
							Log.e(TAG, "getOrder successed, parse failed");
						}
					}
					else {
						Log.e(TAG, "getOrder successed, but no response");
					}
					// Reached for a null reply, a non-zero ecode or a parse error.
					responsePayResult(false);
	        	}
				
	        	@Override 
	        	public void onFailure(Throwable e, String response) { 
	        		Log.e(TAG, String.format("getOrder failed, with response info %s",response == null ? "" : response)); 
	        		responsePayResult(false);
	        	}
	        });
			
		}
		catch (Exception e) {
			Log.e(TAG, e.toString());
		}
		
		
		
	}
	
	/**
	 * Handler() binds to the creating thread's looper, so requests are handled on that thread.
	 * This object becomes the singleton, and GameBase.onCreate creates it only if none exists.
	 */
	public AccountPlatform() {
		assert sInstance == null;
		sInstance = this;
	}
	
	public static AccountPlatform getInstance() {
		return sInstance;
	}
	
    /**
     * Collects ip, mac, imei and imsi from the Wi-Fi and telephony services, switching Wi-Fi on
     * first if it is off.
     */
    public static Bundle getDeviceInfo() {
    	Bundle info = new Bundle();
        //获取wifi服务 
        WifiManager wifiManager = (WifiManager) GameBase.getContext().getSystemService(Context.WIFI_SERVICE); 
        TelephonyManager tm = (TelephonyManager) GameBase.getContext().getSystemService(Context.TELEPHONY_SERVICE) ;
        //判断wifi是否开启 
        if (!wifiManager.isWifiEnabled()) { 
        	wifiManager.setWifiEnabled(true);   
	    } 
        WifiInfo wifiInfo = wifiManager.getConnectionInfo(); 
	    int ipAddress = wifiInfo.getIpAddress();  
	    String ip = intToIP(ipAddress);  
	    info.putString("ip", ip);
	    String mac = wifiInfo.getMacAddress();  
	    info.putString("mac", mac);
	    String imei = tm.getDeviceId();
	    info.putString("imei", imei);
	    String imsi = tm.getSubscriberId();
	    info.putString("imsi", imsi);
		return info;
    }
    
    /**
     * Formats the WifiInfo int lowest byte first, so 0x0100A8C0 gives 192.168.0.1.
     */
    @SuppressLint("DefaultLocale") private static String intToIP(int i) {
    	return  (i & 0xFF ) + "." + ((i >> 8 ) & 0xFF) + "." + ((i >> 16 ) & 0xFF) +  "." + (i >> 24 & 0xFF) ; 
	}
    
}
