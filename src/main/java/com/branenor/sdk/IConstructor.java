package com.branenor.sdk;

import android.app.Activity;
import android.content.Context;

public interface IConstructor {
	
	/**
	 * Must run before orderPay, onPause and onResume, since they rely on the Activity and Context
	 * stored here.
	 */
	void init(Activity instance,Context context,String appid, String channel, BranenorSdkInitListener listener);
	
	void onPause() ;

	void onResume();

	void onDestroy();

	/**
	 * @param serialId 订单流水号
	 * @param payId 计费点id
	 * @param price 价格
	 * @param productName 产品名字
	 * @param productInfo 产品描述
	 * @param listener 支付监听器
	 */
	void orderPay(String serialId, String payId,String price,String productName,String productInfo,BranenorSdkPayListener listener);
}
