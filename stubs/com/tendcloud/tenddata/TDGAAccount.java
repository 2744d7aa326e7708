package com.tendcloud.tenddata;

/**
 * Stand-in for TalkingData's player account: its calls are recorded by TalkingDataGA.
 */
public class TDGAAccount {

	public static TDGAAccount setAccount(String accountId) {
		TalkingDataGA.record("setAccount", accountId);
		return new TDGAAccount();
	}

	public void setLevel(int level) {
		TalkingDataGA.record("setLevel", level);
	}
}
