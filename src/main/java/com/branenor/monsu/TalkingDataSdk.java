/*
 * Static wrapper that turns game events into TalkingData analytics calls. init must run after
 * AppActivity.instance is set, because it reads manifest metadata through the activity and stores
 * the account in instance.tdAccount, which setVip uses. The other methods pick one analytics call
 * from their status or type codes and do nothing for codes they do not match.
 */
package com.branenor.monsu;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.HashMap;

public class TalkingDataSdk {

	static Context context;
	
	static void init()
	{
		// The manifest value is passed as the TalkingData channel id.
		String Packet = AppActivity.instance.getData("ZTY_PACKET_ID");
		TalkingDataGA.init(AppActivity.instance, "YOUR_TALKINGDATA_APP_ID", Packet);
		// The account is keyed by TalkingData's device id for this activity.
		AppActivity.instance.tdAccount = TDGAAccount.setAccount(TalkingDataGA.getDeviceId(AppActivity.instance));	
	}
	
    static void setLevel(int lv)
    {
    }
    
    static void setVip(int lv)
    {
    	// The VIP value is recorded as the account level; tdAccount is null until init has run.
    	AppActivity.instance.tdAccount.setLevel(lv);
    }
    
    static void doCheckPoint(String checkPointName,int status,String info)
    {
    	// Status 1 begins the mission, 2 completes it, and 3 fails it with info as the reason; any
    	// other status records nothing.
    	if(status == 1)
    	{
    		TDGAMission.onBegin(checkPointName);
    	}
    	else if(status == 2)
    	{
    		TDGAMission.onCompleted(checkPointName);
    	}
    	else if(status == 3)
    	{
    		TDGAMission.onFailed(checkPointName, info);
    	}
    }
	
	static void doTask(String taskId,int type,int status,String info)
	{
		HashMap map = new HashMap();
		// Only status 2 sends an event, one per type 0, 2 or 3; each event map holds taskId mapped
		// to 1.
		if(type == 0)//引导奖励
		{
			if(status == 2)
			{
				map.put(taskId, 1);
				TalkingDataGA.onEvent("引导", map);
			}
		}
		else if(type == 2)//成就奖励
		{
			if(status == 2)
			{
				map.put(taskId, 1);
				TalkingDataGA.onEvent("成就", map);
			}
		}
		else if(type == 3)//每日活动
		{
			if(status == 2)
			{
				map.put(taskId, 1);
				TalkingDataGA.onEvent("每日活动", map);
			}
		}
	}
    
	static void doItem(int controlType ,String itemId,int itemType,int count,int virtualCurrency,int virtualCurrencyType,String info)
	{
		HashMap map = new HashMap();
		// Only itemId and count are sent, under an event name chosen by controlType 1, 2 or 3.
		if(controlType == 1)//购买道具
		{
			map.put(itemId, count);
			TalkingDataGA.onEvent("购买道具", map);
		}
		else if(controlType == 2)//获得道具
		{
			map.put(itemId, count);
			TalkingDataGA.onEvent("获得道具", map);
		}
		else if(controlType == 3)//消耗道具
		{
			map.put(itemId, count);
			TalkingDataGA.onEvent("消耗道具", map);
		}
	}
    
	static void doVirtualCurrency(int controlType,int count,int left,int virtualType,String info)
	{
		// Only virtualType 3 is recorded: a recharge becomes onReward(count, info), and a spend
		// becomes a purchase of one info item costing count; left is not sent.
		if(controlType == 1)//充值
		{
			if(virtualType == 3)
			{
				TDGAVirtualCurrency.onReward(count,info);
			}
		}
		else if(controlType == 2)//消耗
		{
			if(virtualType == 3)
			{
				TDGAItem.onPurchase(info, 1, count);
			}
		}
	}
	
	static void doEvent(String tag,String val)
	{
		HashMap map = new HashMap();
		// The value becomes the single key with count 1 under the tag's event.
		map.put(val, 1);
		TalkingDataGA.onEvent(tag, map);
	}
	
                            
	 static void paySuccess(String orderId,String payId,float price,String payWay)
	 {
		 // Only orderId is reported, completing the charge request that JavaPay opened with the
		 // same serial.
		 TDGAVirtualCurrency.onChargeSuccess(orderId);
	 }

    static void onResume()
    {
        TalkingDataGA.onResume(AppActivity.instance);
    }
    
    static void onPause()
    {
        TalkingDataGA.onPause(AppActivity.instance);
    }
    
    static void onDestroy()
    {

    }
    
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            // A null or empty version name, or any lookup exception, yields "".
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }
}
