package com.testin.agent;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Testin crash-report SDK: init counts and logs each call.
 */
public class TestinAgent {

	public static int inits = 0;

	public static void init(Context context) {
		inits++;
		Log.i("TestinAgent", "init " + context.getPackageName());
	}
}
