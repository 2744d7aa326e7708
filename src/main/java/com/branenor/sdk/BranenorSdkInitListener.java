package com.branenor.sdk;

/**
 * Of these callbacks, BranenorSDK.init only calls onOpenDark.
 */
public interface BranenorSdkInitListener{
	public void initOver(boolean isOver, int payWay, boolean upDate); // 初始化结束回调
	

	public void upData(int updataIntent,String cpMsg, String cpUrl,int iSureGo, int cpaddress); // 取cp更新信息回调

	public void onOpenDark(int openDark, int openAlert, int openButton,
			int openOurAlert, int cootype,int onShortcut);// 初始化数据拿取回调，数据由CP自己处理

}
