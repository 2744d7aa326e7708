/*
 * Checks that BranenorSDK's singleton forwards exits and lifecycle calls to GameSDK, whose
 * recorder shows their order.
 */
package com.branenor.sdk;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import mobi.zty.sdk.game.GameSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BranenorSDKTest {

	@Test
	public void onlyAConfirmedExitReachesTheListener() {
		final List<String> heard = new ArrayList<String>();
		GameExitListener listener = new GameExitListener() {
			public void exit() {
				heard.add("exit");
			}

			public void cancel() {
				heard.add("cancel");
			}
		};
		// With exitSure false, GameSDK answers not sure, and the listener hears neither exit nor
		// cancel.
		GameSDK.exitSure = false;
		BranenorSDK.getInstance().ExitGame(listener);
		GameSDK.exitSure = true;
		BranenorSDK.getInstance().ExitGame(listener);
		assertEquals(asList("exit"), heard);
	}

	@Test
	public void callsAreHandedToGameSDK() {
		GameSDK.calls.clear();
		BranenorSDK sdk = BranenorSDK.getInstance();
		sdk.setDebugMode(true);
		sdk.onPause();
		sdk.onResume();
		// The result code -1 is forwarded, but the null intent does not appear in the record.
		sdk.onActivityResult(7, -1, null);
		assertEquals(asList("setDebug true", "onPause", "onResume", "onActivityResult 7 -1"), GameSDK.calls);
	}
}
