package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the TalkingData game analytics SDK, a server's client: every TDGA call is recorded
 * in calls (its name and values) and logged, and nothing is sent.
 */
public class TalkingDataGA {

	public static final List<String> calls = new ArrayList<String>();

	static void record(String name, Object... values) {
		StringBuilder call = new StringBuilder(name);
		for (Object value : values) {
			call.append(' ').append(value);
		}
		calls.add(call.toString());
		Log.i("TalkingData", call.toString());
	}

	public static void init(Context context, String appId, String channelId) {
		record("init", appId, channelId);
	}

	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static void onEvent(String eventId, Map<String, Object> eventData) {
		record("onEvent", eventId, eventData);
	}

	public static void onResume(Activity activity) {
		record("onResume");
	}

	public static void onPause(Activity activity) {
		record("onPause");
	}
}
