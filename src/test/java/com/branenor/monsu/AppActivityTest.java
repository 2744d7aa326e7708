/*
 * Robolectric tests of AppActivity's lifecycle and static entry points, checked through what the
 * recording classes GameSDK, TalkingDataGA, TestinAgent and ShadowCppBridge collect. setUp resets
 * the static GameSDK switches and pay answer, and gives the device an ANDROID_ID and a subscriber
 * ID. start() then builds a resumed activity and clears every recorder, so assertions see only
 * calls made afterwards. Results for native code go through runOnGLThread, which the
 * Cocos2dxActivity used here posts to the main looper, so a test idles that looper before it reads
 * ShadowCppBridge.calls or the latest toast.
 */
package com.branenor.monsu;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import java.util.List;

import com.branenor.sdk.BranenorSDK;
import com.tendcloud.tenddata.TalkingDataGA;
import com.testin.agent.TestinAgent;

import mobi.zty.sdk.game.GameSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

	Context app = RuntimeEnvironment.getApplication();
	/**
	 * Its shadow sets the subscriber ID and SIM operator that getIMSI, getOperators and the
	 * payment checks read.
	 */
	TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);

	@Before
	public void setUp() {
		// These switches are static and outlive a test; initSDK hands them to the activity's
		// listener through onOpenDark, so each test starts from zeros.
		GameSDK.openDark = GameSDK.openAlert = GameSDK.openButton = 0;
		// nextPay is static too; without this reset, an answer a test set but never used would
		// decide the next test's first payment.
		GameSDK.answerNextPay(GameSDK.UNPAID);
		// The startup test expects this ID in the setAccount call.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
		// A non-null subscriber ID lets JavaPay pass its SIM check, and getIMSI returns it.
		shadowOf(phone).setSubscriberId("460001234567890");
	}

	/**
	 * setup() runs create, start and resume, which already record init, setAccount and onResume;
	 * clearing afterwards leaves the recorders empty for the test's own calls.
	 */
	AppActivity start() {
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		TalkingDataGA.calls.clear();
		ShadowCppBridge.calls.clear();
		GameSDK.calls.clear();
		return activity;
	}

	/**
	 * Runs every runnable queued on the main looper, where runOnGLThread posts, so native
	 * callbacks and toasts become visible.
	 */
	void runGLThread() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Reports a disconnected mobile network as the active one, after which getNetwork answers "0"
	 * and JavaPay refuses with a network toast.
	 */
	void dropNetwork() {
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
	}

	@Test
	public void startsOnceAndRunsItsLifecycle() {
		// Clearing the static instance and the init count makes this the first start, so the
		// second start() at the end can show that TestinAgent init ran only once.
		AppActivity.instance = null;
		TestinAgent.inits = 0;
		TalkingDataGA.calls.clear();
		// Operator code 46000 is expected to give operator 1.
		shadowOf(phone).setSimOperator("46000");
		// initSDK passes these switches to onOpenDark during setup, and the getter assertions
		// below depend on them.
		GameSDK.openDark = 2;
		GameSDK.openAlert = 1;
		GameSDK.openButton = 1;
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
		AppActivity activity = controller.get();

		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertEquals(1, activity.operator);
		// The channel 2001 and the ANDROID_ID from setUp reach TalkingData before the first
		// onResume.
		assertEquals(asList("init YOUR_TALKINGDATA_APP_ID 2001", "setAccount device-1", "onResume"), TalkingDataGA.calls);
		assertEquals("0", AppActivity.getHD());
		assertEquals("2", AppActivity.getDescHD());
		assertEquals(1, AppActivity.getTigerPop());
		assertEquals(0, AppActivity.getCheat());
		// Pausing appends onPause as the fourth recorded call, after the three startup calls.
		controller.pause().stop().destroy();
		assertEquals("onPause", TalkingDataGA.calls.get(3));

		// With openButton 1, getHD gave "0"; a new start with openButton 0 gives "1", while inits
		// stays 1 although a second activity was created.
		GameSDK.openButton = 0;
		start();
		assertEquals(1, TestinAgent.inits);
		assertEquals("1", AppActivity.getHD());
	}

	@Test
	public void unpaidPaymentToastsTheReasonAndCallsBackZero() {
		start();
		// The price "6" is the third argument and "60 gold" the product name TalkingData gets; the
		// default UNPAID answer makes GameSDK fail the payment with a PayResultInfo, whose retMsg
		// is the toast text checked below.
		AppActivity.JavaPay("s1", "3", "6", "gold", "60 gold");
		runGLThread();
		assertEquals("未支付", ShadowToast.getTextOfLatestToast());
		assertEquals(asList("JavaPayCallBack s1 0"), ShadowCppBridge.calls);
	}

	@Test
	public void paidPaymentIsRecordedAndCallsBackOneOnTheGLThread() {
		start();
		GameSDK.answerNextPay(GameSDK.PAID);
		AppActivity.JavaPay("s2", "3", "6", "gold", "60 gold");
		// Before the looper runs, native code has heard nothing: the success callback is only
		// posted.
		assertTrue(ShadowCppBridge.calls.isEmpty());
		runGLThread();
		assertEquals(asList("JavaPayCallBack s2 1"), ShadowCppBridge.calls);
		// The price string "6" is charged as 6.0 CNY with 0.0 virtual currency, and the request is
		// recorded before the success.
		assertEquals(asList("onChargeRequest s2 60 gold 6.0 CNY 0.0 线下", "onChargeSuccess s2"), TalkingDataGA.calls);
	}

	@Test
	public void cancelledPaymentCallsBackZero() {
		start();
		// A cancelled payment toasts its own message and still calls back 0, like a failure.
		GameSDK.answerNextPay(GameSDK.CANCELLED);
		AppActivity.JavaPay("s3", "3", "6", "gold", "60 gold");
		runGLThread();
		assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
		assertEquals(asList("JavaPayCallBack s3 0"), ShadowCppBridge.calls);
	}

	@Test
	public void paymentNeedsANetworkAndASimCard() {
		start();
		// A null subscriber ID counts as no SIM card.
		shadowOf(phone).setSubscriberId(null);
		AppActivity.JavaPay("s4", "3", "6", "gold", "60 gold");
		runGLThread();
		assertEquals("检查不到SIM卡", ShadowToast.getTextOfLatestToast());
		dropNetwork();
		// This payment lacks both SIM and network, and the latest toast names the network.
		AppActivity.JavaPay("s5", "3", "6", "gold", "60 gold");
		runGLThread();
		assertEquals("无法连接网络", ShadowToast.getTextOfLatestToast());
		assertEquals(asList("JavaPayCallBack s4 0", "JavaPayCallBack s5 0"), ShadowCppBridge.calls);
		// Neither refused payment reached GameSDK, so both checks come before the SDK is called.
		assertTrue(GameSDK.calls.isEmpty());
	}

	@Test
	public void debugPaysAtOnceWithoutTheSdk() {
		// With the debug flag set, JavaPay reports success without calling GameSDK.
		start().debug = true;
		AppActivity.JavaPay("s6", "3", "6", "gold", "60 gold");
		runGLThread();
		assertEquals(asList("JavaPayCallBack s6 1"), ShadowCppBridge.calls);
		assertTrue(GameSDK.calls.isEmpty());
	}

	@Test
	public void aPriceThatIsNoIntegerThrowsBeforeAnyCharge() {
		start();
		// "6.5" fails integer parsing inside JavaPay on the calling thread, before any charge
		// request is recorded.
		assertThrows(NumberFormatException.class, () -> AppActivity.JavaPay("s7", "3", "6.5", "gold", "60 gold"));
		assertTrue(TalkingDataGA.calls.isEmpty());
	}

	@Test
	public void deviceFacts() {
		AppActivity activity = start();
		WifiManager wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
		shadowOf(wifi.getConnectionInfo()).setMacAddress("0a:1b:2c:3d:4e:5f");
		// getMacAddress returns the Wi-Fi MAC when one is set; without one, it falls back to an
		// 8-character alphanumeric string.
		assertEquals("0a:1b:2c:3d:4e:5f", AppActivity.getMacAddress());
		shadowOf(wifi.getConnectionInfo()).setMacAddress(null);
		assertTrue(AppActivity.getMacAddress().matches("[a-zA-Z0-9]{8}"));

		assertEquals("460001234567890", AppActivity.getIMSI());
		shadowOf(phone).setSubscriberId(null);
		// Without a subscriber ID, getIMSI gives eight zeros.
		assertEquals("00000000", AppActivity.getIMSI());

		// Robolectric's default active network is connected, which getNetwork reports as "1".
		assertEquals("1", AppActivity.getNetwork());
		dropNetwork();
		assertEquals("0", AppActivity.getNetwork());
		// No network at all, not even a Wi-Fi one (a device without Wi-Fi).
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertEquals("0", AppActivity.getNetwork());

		assertEquals(1, AppActivity.getVersionCode(activity));
		assertEquals("1.0", TalkingDataSdk.getAppVersionName(activity));
	}

	@Test
	public void operatorsByCarrier() {
		// Each index pairs a SIM operator code with the operator AppActivity and BranenorSDK
		// should map it to; an unknown code such as 46099, or an empty one, gives 15 in
		// AppActivity but 0 in BranenorSDK.
		String[] codes = {"46007", "46006", "46011", "46099", ""};
		// This local array hides the field app, so the calls below use this.app.
		int[] app = {1, 5, 10, 15, 15};
		int[] sdk = {1, 5, 10, 0, 0};
		for (int i = 0; i < codes.length; i++) {
			shadowOf(phone).setSimOperator(codes[i]);
			// codes[i] is the failure message, naming the code that mapped wrong.
			assertEquals(codes[i], app[i], AppActivity.getOperators(this.app));
			assertEquals(codes[i], sdk[i], BranenorSDK.getOperators(this.app));
		}
	}

	@Test
	public void exitAsksFirst() {
		AppActivity activity = start();
		AppActivity.exitDialog();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The negative button only dismisses: the activity keeps running and native code hears
		// nothing.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		runGLThread();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		AppActivity.exitDialog();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Confirming finishes the activity and, once the looper runs, tells native code through
		// JavaCertainExitGame.
		runGLThread();
		assertTrue(activity.isFinishing());
		assertEquals(asList("JavaCertainExitGame"), ShadowCppBridge.calls);
	}

	@Test
	public void sendMsgShowsAToast() {
		start();
		AppActivity.sendMsg("hello");
		runGLThread();
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void threePartySerialIsStored() {
		AppActivity activity = start();
		// setThreeParty stores the serial in the activity's threeParty field; continueThreeParty
		// writes a log under this tag, whose last message is checked.
		AppActivity.setThreeParty("T-1");
		AppActivity.continueThreeParty();
		assertEquals("T-1", activity.threeParty);
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("===============");
		assertEquals("continueThreeParty ", logs.get(logs.size() - 1).msg);
	}
}
