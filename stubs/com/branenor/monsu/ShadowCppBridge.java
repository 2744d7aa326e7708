package com.branenor.monsu;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the game's native library behind CppBridge (a Robolectric shadow, named in
 * robolectric.properties): it records each call with its arguments in calls, and logs it.
 */
@Implements(CppBridge.class)
public class ShadowCppBridge {

	public static final List<String> calls = new ArrayList<String>();

	private static void record(String call) {
		calls.add(call);
		Log.i("CppBridge", call);
	}

	@Implementation
	public static void JavaPayCallBack(String serialId, int payState) {
		record("JavaPayCallBack " + serialId + " " + payState);
	}

	@Implementation
	public static void JavaCertainExitGame() {
		record("JavaCertainExitGame");
	}
}
