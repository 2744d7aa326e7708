package com.tendcloud.tenddata;

/**
 * Stand-in for TalkingData's item purchases: the call is recorded by TalkingDataGA.
 */
public class TDGAItem {

	public static void onPurchase(String item, int itemNumber, double priceInVirtualCurrency) {
		TalkingDataGA.record("onPurchase", item, itemNumber, priceInVirtualCurrency);
	}
}
