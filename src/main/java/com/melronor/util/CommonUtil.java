/*
 * Instance helpers that build a current-time timestamp string and check whether an active network
 * is available.
 */
package com.melronor.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonUtil {

	/**
	 * 取日期格式：yyyy-MM-dd HH:mm:ss
	 * @return String
	 */
	public String HaveDate() {
		// A new formatter is built on each call, so no SimpleDateFormat instance is shared between
		// threads; HH gives a 24-hour clock.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		Date curDate = new Date();
		String haveDate = formatter.format(curDate);
		return haveDate;
	}

	/**
	 * 判断网络是否打开
	 */
	public boolean isNetworkConnected(Context context) {
		boolean result = false;
		ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, which leaves the result
		// false.
		if (mNetworkInfo != null) {
			result = mNetworkInfo.isAvailable();
		}
		return result;
	}
}
