/*
 * Hosts the Cocos2d-x game on Android and gives the native side static entry points for device
 * queries (MAC, IMSI, carrier, network, version code), payment, an exit dialog and flag getters.
 * onCreate stores the activity in the static instance, starts the analytics wrappers and, outside
 * debug mode, the Branenor payment SDK. That SDK's onOpenDark callback fills the int fields that
 * getHD, getDescHD, getTigerPop and getCheat later return. JavaPay hands an order to the SDK and
 * reports the outcome through CppBridge.JavaPayCallBack on the GL thread. Most static methods
 * dereference instance, so onCreate must have run before the native side calls them.
 */
package com.branenor.monsu;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.testin.agent.TestinAgent;
import com.branenor.sdk.BranenorSDK;
import com.branenor.sdk.BranenorSdkInitListener;
import com.branenor.sdk.BranenorSdkPayListener;

import java.util.Random;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity{

	/**
	 * Assigned in onCreate and read by the static entry points; a value already present when
	 * onCreate runs marks the activity as re-created.
	 */
	static AppActivity instance;

	Context         		context;
	ProgressDialog 			pbarDialog;
	BranenorSDK 				branenor=null;
	TDGAAccount         tdAccount;
	/**
	 * Serial of the most recent order passed to JavaPay.
	 */
	String 					_serialId = "";
	String 					_payID = "";
	int 					_iMoney = 0;
	int 					operator = 0;
	/**
	 * These four flags are written only by the onOpenDark callback, so they stay 0 until the SDK
	 * reports them, and stay 0 in debug mode.
	 */
	int 					isPopTiger = 0;
	int 					_openButton = 0;
	int 					_openDark = 0;
	int 					_isCheat = 0;
	/**
	 * When true, the payment SDK is never created and JavaPay reports every order as paid with
	 * state 1.
	 */
	boolean				debug = false;	
	String          threeParty = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// Detects a second activity in the same process, so that TestinAgent.init runs only on the
		// first creation.
		Boolean reCreate = false;
		if(null != instance)
		{
			reCreate = true;
		}
		
		instance = this;
		context = this;
		// carrier type of the SIM card
		operator = getOperators(this);
		String Packet = getData("MUZHI_PACKET");
		Log.i("===============","Packet :" + Packet);
		// The application context replaces the activity here, so TestinAgent, TalkingDataSdk and
		// the BranenorSDK init get a context that outlives this activity.
		context = getApplicationContext();
		if(!reCreate)
		{
			TestinAgent.init(context);	
		}
		// TalkingDataSdk.init reads AppActivity.instance and stores the account there, so instance
		// must be assigned before this call.
		TalkingDataSdk.context = context;
		TalkingDataSdk.init();
		
		// The payment SDK is only initialised outside debug mode; with debug set, branenor stays null
		// and JavaPay never touches it.
		if(null == branenor && debug == false)
		{
			branenor = BranenorSDK.getInstance();
			branenor.init(instance, context, "300009189686", Packet,  new BranenorSdkInitListener(){
				public void initOver(boolean isRun, int payType, boolean music){
				}

				@Override
				public void onOpenDark(int openDark, int openAlert, int openButton, int openOurAlert, int cootype, int isCheat) {
					Log.i("openButton == ",""+openDark+" "+openAlert+" "+openButton+" "+openOurAlert+" "+cootype + " "+isCheat);
					instance.isPopTiger = openAlert;
					instance._openButton = openButton;
					instance._openDark = openDark;
					instance._isCheat = isCheat;
				}

				@Override
				public void upData(int need, String version,String  url, int apk_size, int upFlag) {
				}
				
			});
		}

	}
	
	@Override
	protected void onResume() {
		TalkingDataSdk.onResume();
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		TalkingDataSdk.onPause();
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		TalkingDataSdk.onDestroy();
		super.onDestroy();
	}
	
	public static String getMacAddress(){
		Log.i("", "getMacAddress");
		
		WifiManager wifi = (WifiManager) instance.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		String mac = info.getMacAddress();
		// With no MAC from WifiManager, a random 8-character string of letters and digits is
		// returned instead, so repeated calls can give different values.
		if (mac == null) {
			Log.e("获取android mac地址失败", "00000000");
			String tmp = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
			Random random = new Random();
			StringBuffer buf = new StringBuffer();
			for (int i = 0; i < 8; i++) {
				buf.append(tmp.charAt(random.nextInt(tmp.length())));
			}
			mac = buf.toString();
			Log.i("", "生成随机字符串: " + mac);
		}else{
			Log.i("", "获取android mac地址: " + mac);
		}
		return mac;
	}
	
	public static String getIMSI(){
		Log.i("=============", "getIMSI  start");
		String IMSI;
		TelephonyManager tm=(TelephonyManager)instance.context.getSystemService(Context.TELEPHONY_SERVICE);
		IMSI = tm.getSubscriberId();
		// A null or empty subscriber id becomes the fixed string "00000000".
		if(IMSI==null||IMSI.equals("")){
			IMSI="00000000";
		}
	
		return IMSI;
	}
	
	
	boolean checkNetwork(){
		boolean isRun = true;
		Log.i("=============", "checkNetwork ");
		ConnectivityManager conn =  (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo net=conn.getActiveNetworkInfo();
		// No active network, or one that is not connected, makes the result false.
		if (null == net || !net.isConnected()){
			Log.i("=============", "checkNetwork false");
			isRun = false;
		}else{
			Log.i("=============", "checkNetwork true");
		}
		return isRun;
	}
	
	
	/**
	 * Maps the SIM operator code to 1, 5, 10 or 15. The first group matches by substring, and the
	 * others by exact match except 46006. For example "46002" gives 1, "46011" gives 10, and an
	 * empty or null code gives 15.
	 */
	public static int getOperators(Context context) {
		Log.i("=============", "getOperators  start");
		int cardType = 0;
		TelephonyManager telmanager = (TelephonyManager) (context
		.getSystemService(Context.TELEPHONY_SERVICE));
		String simOp = telmanager.getSimOperator();
		if (simOp != null) {
			if (simOp.indexOf("46000")>=0
			|| simOp.indexOf("46002")>=0
			|| simOp.indexOf("46007")>=0
			|| simOp.indexOf("46020")>=0) {
				// set card type as China Mobile
				cardType = 1;
			} else if (simOp.equals("46001")||simOp.indexOf("46006")>=0) {
				// set card type as China Unicom
				cardType =5;
			} else if (simOp.equals("46003") ||simOp.equals("46005") ||simOp.equals("46011")) {
				// set card type as China Telecom
				cardType =10;
			}else {
				cardType =15;
			}
		}else{
			cardType =15;
		}
		return cardType;
	}
	
	public static void JavaPay(final String serialId, final String payId,
			final String price, final String desc, final String orderDesc) {
		instance._serialId = serialId;
		Log.i("===========","_serialId :" + instance._serialId);
		// A price that is not a plain integer throws NumberFormatException here, before the charge
		// request is recorded.
		final int iMoney = Integer.parseInt(price);
		// Records the charge request under serialId; paySuccess later completes it with the same
		// id.
		TDGAVirtualCurrency.onChargeRequest(serialId, orderDesc, iMoney, "CNY", 0, "线下");
		if(instance.debug == true)
		{
			instance.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					CppBridge.JavaPayCallBack(serialId,1);
				}
			});	
		}
		else
		{
			// Each outcome posts JavaPayCallBack to the GL thread: 1 for finished, 0 for failure
			// or cancel. A failure also shows the reason as a toast.
			instance.branenor.orderPay(serialId,payId,price,desc, orderDesc, new BranenorSdkPayListener(){
				@Override
				public void onPayFinished(int pice) {
					Log.i("===========","JavaPay succ ");
					TalkingDataSdk.paySuccess(serialId, payId, iMoney, "请输入支付的平台");
					// With virtualType 1, doVirtualCurrency takes neither of its branches for
					// these two calls.
					TalkingDataSdk.doVirtualCurrency(1, iMoney, iMoney, 1, "充值人民币");
					TalkingDataSdk.doVirtualCurrency(2, iMoney, iMoney, 1, "消费人民币");
					instance.runOnGLThread(new Runnable() {
						@Override
						public void run() {
							CppBridge.JavaPayCallBack(serialId,1);
						}
					});
				}
				
				@Override
				public void onPayFail(String reason) {				
					Log.i("===========","JavaPay fail ");
					sendMsg(reason);
					instance.runOnGLThread(new Runnable() {
						@Override
						public void run() {
							CppBridge.JavaPayCallBack(serialId,0);
						}
					});		
				}

				@Override
				public void onPayCancelled() {
					Log.i("===========","JavaPay Cancel ");
					instance.runOnGLThread(new Runnable() {
						@Override
						public void run() {
							CppBridge.JavaPayCallBack(serialId,0);
						}
					});	
				}
			});
		}
	}
	
	public static void setThreeParty(String serialNumber)
	{
		Log.i("===============","setThreeParty :" + serialNumber);
		instance.threeParty = serialNumber;
	}
	
	public static void continueThreeParty()
	{
		Log.i("===============","continueThreeParty ");
	}
	
	public static void sendMsg(final String msg) {
		// Toasts must be shown on the UI thread; sendMsg is also called from the payment SDK's
		// failure callback.
		instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(instance.getContext(), msg, 300).show();
			}
		});
	}

	
	public static String getNetwork(){
		// Gives the native side a string, "1" for connected and "0" otherwise.
		return instance.checkNetwork()? "1" : "0";
	}

	public  String getData(String name) {
		String packet = null;
		try {
			ApplicationInfo ai = getPackageManager() .getApplicationInfo(getPackageName(),PackageManager.GET_META_DATA);
			packet = ai.metaData.getString(name);
			// A key holding an int has no string value, so it is read again as an int. A missing
			// key therefore yields "0"; null is returned only when the package lookup fails.
			if (packet == null) {
				packet = String.valueOf(ai.metaData.getInt(name));
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return packet;
	}
	
	public static void exitDialog()
	{
		instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Confirm finishes the activity and then posts JavaCertainExitGame to the UI
				// thread; cancel only dismisses the dialog.
				AlertDialog.Builder builder = new AlertDialog.Builder(instance);
				builder.setMessage("确认退出吗？");
				builder.setTitle("提示");
				builder.setPositiveButton("确认",new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,int which) {
								dialog.dismiss();
								instance.finish();
								instance.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										CppBridge.JavaCertainExitGame();
									}
								});
							}
						});

							builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,int which) {
									dialog.dismiss();
								}
							});

				builder.create().show();
						}
					});
	}
	
	public static String getHD()
	{
		Log.i("=========" ,"openButton :" + instance._openButton);
		// Inverts the SDK flag: openButton 0 gives "1", and any other value gives "0".
		return instance._openButton == 0? "1":"0";
	}
	public static String getDescHD()
	{
		Log.i("=========" ,"_openDark :" + instance._openDark);
		// Returns openDark as a decimal string, for example 2 becomes "2".
		return "" + instance._openDark;
	}
	
	public static int getTigerPop()
	{
		Log.i("=========" ,"isPopTiger :" + instance.isPopTiger);
		return instance.isPopTiger;
	}
	
	public static int getCheat()
	{
		Log.i("=========" ,"_isCheat :" + instance._isCheat);
		return instance._isCheat;
	}
	
	public static int getVersionCode(Context ctx) {  
	      int versionCode = 0;  
	      try {  
	          // Falls back to 0 when the package lookup fails.
	          versionCode = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;  
	          } catch (PackageManager.NameNotFoundException e) {  
	      }  
	      return versionCode;  
	}  
	

}
