/*
 * Records calls in TalkingDataGA.calls; the real SDK sends them to servers.
 */
package com.tendcloud.tenddata;

/**
 * Stand-in for TalkingData's charges and virtual currency: each call is recorded by TalkingDataGA.
 */
public class TDGAVirtualCurrency {

	public static void onChargeRequest(String orderId, String iapId, double currencyAmount,
			String currencyType, double virtualCurrencyAmount, String paymentType) {
		TalkingDataGA.record("onChargeRequest", orderId, iapId, currencyAmount, currencyType,
				virtualCurrencyAmount, paymentType);
	}

	public static void onChargeSuccess(String orderId) {
		TalkingDataGA.record("onChargeSuccess", orderId);
	}

	public static void onReward(double virtualCurrencyAmount, String reason) {
		TalkingDataGA.record("onReward", virtualCurrencyAmount, reason);
	}
}
