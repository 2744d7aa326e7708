package com.branenor.sdk;

/**
 * Implemented by the game; BranenorSDK calls only exit(), and only when the user confirms leaving.
 */
public interface GameExitListener {
	void exit(); //游戏退出
	void cancel(); //取消退出
}
