package com.igexin.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the push SDK, which no registry serves: only the members the app calls, with no
 * push service behind it. A run or test delivers a push by sending PushDemoReceiver the
 * broadcast the SDK would send.
 */
public class PushManager {

	private static final String TAG = "PushManager";
	private static final PushManager INSTANCE = new PushManager();

	public static PushManager getInstance() {
		return INSTANCE;
	}

	public void initialize(Context context) {
		Log.i(TAG, "initialize " + context.getPackageName());
	}

	/** Logs the receipt that the SDK would send back for a delivered message. */
	public boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
		Log.i(TAG, "feedback " + taskid + " " + messageid + " " + actionid);
		return true;
	}
}
