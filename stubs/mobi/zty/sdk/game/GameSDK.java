package mobi.zty.sdk.game;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import mobi.zty.pay.sdk.PayResultInfo;

/**
 * Stand-in for the zty payment SDK; billing is not rebuilt. initSDK hands the listener the switches
 * held below (all 0 unless a test sets them). startPay answers unpaid, unless a test's own call to
 * answerNextPay has set PAID or CANCELLED for the next payment. exitGame answers exitSure. The other
 * calls are recorded in calls and logged.
 */
public class GameSDK {

	public static final int UNPAID = 0;
	public static final int PAID = 1;
	public static final int CANCELLED = 2;

	public static int openDark, openAlert, openButton, openOurAlert, cootype;
	public static boolean exitSure = false;
	public static final List<String> calls = new ArrayList<String>();

	private static int nextPay = UNPAID;
	private static GameSDK sdk = null;
	private static Activity activity = null;

	public static void answerNextPay(int answer) {
		nextPay = answer;
	}

	private static void record(String call) {
		calls.add(call);
		Log.i("GameSDK", call);
	}

	public static void initSDK(Activity instance, String appId, GameSDKInitListener listener,
			String cpParam, String sdkParam) {
		activity = instance;
		record("initSDK " + appId);
		listener.onOpenDark(openDark, openAlert, openButton, openOurAlert, cootype);
	}

	public static GameSDK getInstance() {
		if (sdk == null) {
			sdk = new GameSDK();
		}
		return sdk;
	}

	public static void setDebug(boolean debug) {
		record("setDebug " + debug);
	}

	public void startPay(int price, int payId, String productInfo, GameSDKPaymentListener listener) {
		int answer = nextPay;
		nextPay = UNPAID;
		record("startPay " + price + " " + payId + " " + productInfo);
		if (answer == PAID) {
			listener.onPayFinished(price);
		} else if (answer == CANCELLED) {
			listener.onPayCancelled();
		} else {
			listener.onPayFail(new PayResultInfo("未支付"));
		}
	}

	public void makeToast(String msg) {
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
	}

	public void onPause() {
		record("onPause");
	}

	public void onResume() {
		record("onResume");
	}

	public void exitGame(ExitGameListener listener) {
		listener.exitGame(exitSure);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		record("onActivityResult " + requestCode + " " + resultCode);
	}
}
