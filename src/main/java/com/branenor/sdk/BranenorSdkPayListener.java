package com.branenor.sdk;

/**
 * SDK支付监听
 * 
 */
public interface BranenorSdkPayListener {
	
	/**
	 * 支付成功回调
	 */
	void onPayFinished(int payid);

	/**
	 * 支付失败回调
	 * 
	 * @param reason 失败原因
	 */
	void onPayFail(String reason);

	/**
	 * 支付取消回调
	 */
	void onPayCancelled();
	
}
