package mobi.zty.sdk.game;

import mobi.zty.pay.sdk.PayResultInfo;

/**
 * Stand-in for the payment SDK's payment listener.
 */
public interface GameSDKPaymentListener {

	void onPayFinished(int pice);

	void onPayFail(PayResultInfo info);

	void onPayCancelled();
}
