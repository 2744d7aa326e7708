package mobi.zty.sdk.game;

/**
 * Stand-in for the payment SDK's init listener.
 */
public interface GameSDKInitListener {

	void initOver(boolean isOver, int payWay, boolean upDate);

	void upData(int updataIntent, String cpMsg, String cpUrl, int iSureGo, int cpaddress);

	void onOpenDark(int openDark, int openAlert, int openButton, int openOurAlert, int cootype);
}
