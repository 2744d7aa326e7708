/*
 * Tests that TalkingDataSdk's static helpers turn game codes into TalkingData calls, read back as
 * strings from the TalkingDataGA recorder. setUp starts an AppActivity, then clears its startup
 * calls.
 */
package com.branenor.monsu;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import com.tendcloud.tenddata.TalkingDataGA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TalkingDataSdkTest {

	@Before
	public void setUp() {
		Robolectric.buildActivity(AppActivity.class).setup();
		TalkingDataGA.calls.clear();
	}

	@Test
	public void checkPointsBeginCompleteOrFail() {
		// Status 1 begins a mission, 2 completes it, 3 fails it with the cause, and 4 records
		// nothing.
		TalkingDataSdk.doCheckPoint("c1", 1, "x");
		TalkingDataSdk.doCheckPoint("c1", 2, "x");
		TalkingDataSdk.doCheckPoint("c1", 3, "boss");
		TalkingDataSdk.doCheckPoint("c1", 4, "x");
		assertEquals(asList("onBegin c1", "onCompleted c1", "onFailed c1 boss"), TalkingDataGA.calls);
	}

	@Test
	public void onlyCompletedTasksOfKnownTypesAreRecorded() {
		// Only status 2 is recorded, and task type 1 records nothing; other types become events
		// named per type, counting the task ID once.
		TalkingDataSdk.doTask("t1", 0, 2, "");
		TalkingDataSdk.doTask("t1", 0, 1, "");
		TalkingDataSdk.doTask("t2", 1, 2, "");
		TalkingDataSdk.doTask("t3", 2, 2, "");
		TalkingDataSdk.doTask("t4", 3, 2, "");
		assertEquals(asList("onEvent 引导 {t1=1}", "onEvent 成就 {t3=1}", "onEvent 每日活动 {t4=1}"), TalkingDataGA.calls);
	}

	@Test
	public void itemsAreBoughtGainedOrUsed() {
		for (int controlType = 0; controlType <= 4; controlType++) {
			// Only three of the five control types produce an event, each carrying the second
			// count, 2.
			TalkingDataSdk.doItem(controlType, "sword", 1, 2, 10, 3, "");
		}
		assertEquals(asList("onEvent 购买道具 {sword=2}", "onEvent 获得道具 {sword=2}", "onEvent 消耗道具 {sword=2}"),
				TalkingDataGA.calls);
	}

	@Test
	public void onlyVirtualCurrencyOfType3IsRecorded() {
		TalkingDataSdk.doVirtualCurrency(1, 50, 0, 3, "gift");
		TalkingDataSdk.doVirtualCurrency(2, 20, 30, 3, "sword");
		TalkingDataSdk.doVirtualCurrency(1, 50, 0, 1, "gift");
		assertEquals(asList("onReward 50.0 gift", "onPurchase sword 1 20.0"), TalkingDataGA.calls);
	}

	@Test
	public void eventsVipAndPaySuccess() {
		TalkingDataSdk.doEvent("shop", "open");
		// setVip reaches TalkingData as setLevel 3, setLevel records nothing, and paySuccess
		// records just the order's success.
		TalkingDataSdk.setVip(3);
		TalkingDataSdk.setLevel(9);
		TalkingDataSdk.paySuccess("o1", "p1", 6, "way");
		assertEquals(asList("onEvent shop {open=1}", "setLevel 3", "onChargeSuccess o1"), TalkingDataGA.calls);
	}
}
