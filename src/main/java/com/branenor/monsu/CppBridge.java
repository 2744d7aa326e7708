/*
 * Declares native methods that Java calls to pass results into the game's native code; AppActivity
 * uses JavaPayCallBack for payment results and JavaCertainExitGame on exit.
 */
package com.branenor.monsu;

public class CppBridge {
	public static native void JavaPayCallBack(String serialId ,int payState);
	public static native void JavaLoginEnd(int isSucceed);
	public static native void JavaCertainExitGame();
	public static native void MiLiCallBack(String packetid,int state);
	public static native void NotifyPayType(int type);
	public static native void OpenThreePartyPay(String serial,String payID);
}
