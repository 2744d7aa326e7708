/*
 * Wraps the GameSDK payment library behind the IConstructor interface, so a game talks to one
 * shared object. init stores the activity and context in static fields and forwards GameSDK's
 * startup data to the caller's listener. orderPay reads that stored context, so init must run
 * before any payment. A payment starts only when a connection is active and an IMSI is readable;
 * otherwise the pay listener gets a failure message. Lifecycle, activity-result and exit calls go
 * straight through to GameSDK.
 */
package com.branenor.sdk;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

import mobi.zty.pay.sdk.PayResultInfo;
import mobi.zty.sdk.game.ExitGameListener;
import mobi.zty.sdk.game.GameSDK;
import mobi.zty.sdk.game.GameSDKInitListener;
import mobi.zty.sdk.game.GameSDKPaymentListener;

public class BranenorSDK implements IConstructor {

	private static BranenorSDK ukingsdk = null;

	static Activity _instance = null;
	static Context _context = null;
	
	public static String payWay="";

	/**
	 * Creates the shared instance on the first call, and every later call returns that same
	 * object.
	 */
	public static BranenorSDK getInstance() {
		if (ukingsdk == null) {
			ukingsdk = new BranenorSDK();
		}
		return ukingsdk;
	}

	@Override
	public void init(final Activity instance,final Context context,String AppID, String Channel, final BranenorSdkInitListener listener) {

		this._instance = instance;
		this._context = context;

		GameSDK.initSDK(_instance, AppID, new GameSDKInitListener() {
			
			@Override
			public void onOpenDark(int openDark, int openAlert, int openButton,
					int openOurAlert, int cootype) {
				// Passes GameSDK's values on unchanged and fixes the extra onShortcut argument at
				// 0.
				listener.onOpenDark(openDark, openAlert, openButton, openOurAlert, cootype, 0);
			}
			
			@Override
			public void initOver(boolean isOver, int payWay, boolean upDate) {
				
			}
			
			@Override
			public void upData(int updataIntent, String cpMsg, String cpUrl,
					int iSureGo, int cpaddress) {
				
			}
		}, "", "8");
		
	}

	public void orderPay(String serialId, String payId,String price,String productName,String productInfo,final BranenorSdkPayListener PayListener) {
		// Both strings must be decimal integers, so price "600" becomes 600; parseInt throws
		// NumberFormatException otherwise, before any listener is called.
		int iMoney =Integer.parseInt(price);
		int ipayId = Integer.parseInt(payId);
		
		Log.i("===============", "iMoney :"+iMoney);
		Log.i("===============", "ipayId :"+ipayId);
		Log.i("===============", "serialId :"+serialId);
		Log.i("===============", "ordername :"+productInfo);
		Log.i("===============", "checkNetwork :"+checkNetwork());
		Log.i("===============", "getImsi :"+getImsi(_context));
		
		// The network is checked before the SIM, so with no connection and no SIM the listener
		// hears only about the network.
		if (checkNetwork()&&getImsi(_context)!=null) {
			GameSDK.getInstance().startPay(iMoney, ipayId, productInfo, new GameSDKPaymentListener() {
				@Override
				public void onPayFinished(int pice) {
					Log.i("=================", "game sdk succ pice :"+pice);
					PayListener.onPayFinished(pice);
				}

				@Override
				public void onPayFail(PayResultInfo info) {
					Log.i("=================", "game sdk fail ");
					// Only the message text of the PayResultInfo reaches the caller.
					PayListener.onPayFail(info.retMsg);
				}

				@Override
				public void onPayCancelled() {
					Log.i("=================", "game sdk cancel ");
					// Shows a toast first, then tells the caller the payment was cancelled.
					GameSDK.getInstance().makeToast("支付取消");
					PayListener.onPayCancelled();
				}
			});
		}else if(!checkNetwork()){
			Log.i("=================", "game sdk fail not Network ");
			PayListener.onPayFail("无法连接网络");
		}else if(getImsi(_context)==null){
			Log.i("=================", "game sdk fail not Sim card ");
			PayListener.onPayFail("检查不到SIM卡");
		}
	}

	/**
	 * 设置Debug模式
	 */
	public void setDebugMode(boolean val) {
		GameSDK.setDebug(val);
	}

	@Override
	public void onPause() {
		GameSDK.getInstance().onPause();
	}

	@Override
	public void onResume() {
		GameSDK.getInstance().onResume();
	}

	@Override
	public void onDestroy() {

	}

	public void ExitGame(final GameExitListener ExitListener){
		GameSDK.getInstance().exitGame(new ExitGameListener(){
			public void exitGame(boolean sure) {
				Log.i("======", "sure = "+sure);
				if(sure){
					ExitListener.exit();
				}
			}
		});
	}
	
	boolean checkNetwork(){
		Log.i("=============", "checkNetwork ");
		ConnectivityManager conn = (ConnectivityManager)_context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo net = conn.getActiveNetworkInfo();
		// A missing active network and one that is present but not connected both count as
		// offline.
		if(!(net != null && net.isConnected()))
     	{
			Log.i("=============", "checkNetwork false");
			return false;
		}else{
			Log.i("=============", "checkNetwork true");
			return true;
		}
	}
	
    public static int getOperators(Context context) {  
    	Log.i("=============", "getOperators  start");
    	int ret = 0;
      TelephonyManager telmanager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);  
      String simOp = telmanager.getSimOperator();  
      // The first matching group wins. The first group matches a code found anywhere in the
      // operator string, while the later groups need an exact match. A null string, or a code in
      // none of the groups, leaves the result at 0.
      if (simOp != null && (simOp.indexOf("46000")>=0 || simOp.indexOf("46002")>=0 || simOp.indexOf("46007")>=0 || simOp.indexOf("46020")>=0)) {
      	ret=1;
      }else if (simOp != null && (simOp.equals("46001") || simOp.indexOf("46006")>=0 )) {
      	ret=5;
      }else if(simOp != null && (simOp.equals("46003") || simOp.equals("46005") || simOp.equals("46011"))){
      	ret=10;
      }
      return ret;  
  }  
    public static String getImsi(Context context) { 
    	TelephonyManager telmanager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE); 
    	// A null result here is what orderPay reads as no SIM card.
    	String cImsi = telmanager.getSubscriberId(); 
    	Log.i("=================", "getImsi :"+cImsi);
    	return cImsi; 
    }
	String getCurProcessName(Context context) {
		int pid = android.os.Process.myPid();
		ActivityManager mActivityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
		// Scans the running processes for the one whose pid matches this process, and returns an
		// empty string if none does.
		for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
			if (appProcess.pid == pid) {
				return appProcess.processName;
			}
		}
		return "";
	}
    public void onActivityResult(int requestCode, int resultCode, Intent data){
    	// Hands the result unchanged to GameSDK; the host activity must call this from its own
    	// onActivityResult for GameSDK to see it.
    	GameSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
