package com.melronor.util;

import android.util.Log;

public class LogUtil {

	/** 日志输出开关，为1时输出日志 */
	private static int DEBUG = 1;

	/**
	 * DEBUG级别的日志输出
	 * 
	 * @param tag
	 *            标签
	 * @param msg
	 *            日志内容
	 */
	public static void d(String tag, String msg) {
		switch (DEBUG) {
		case 1:
			Log.d(tag, msg);
			break;
		}
	}

	/**
	 * ERROR级别的日志输出
	 * 
	 * @param tag
	 *            标签
	 * @param msg
	 *            日志内容
	 */
	public static void e(String tag, String msg) {
		switch (DEBUG) {
		case 1:
			Log.e(tag, msg);
			break;
		}
	}

	/**
	 * INFO级别的日志输出
	 * 
	 * @param tag
	 *            标签
	 * @param msg
	 *            日志内容
	 */
	public static void i(String tag, String msg) {
		switch (DEBUG) {
		case 1:
			Log.i(tag, msg);
			break;
		}
	}

	/**
	 * VERBOSE级别的日志输出
	 * 
	 * @param tag
	 *            标签
	 * @param msg
	 *            日志内容
	 */
	public static void v(String tag, String msg) {
		switch (DEBUG) {
		case 1:
			Log.v(tag, msg);
			break;
		}
	}

	/**
	 * WARN级别的日志输出
	 * 
	 * @param tag
	 *            标签
	 * @param msg
	 *            日志内容
	 */
	public static void w(String tag, String msg) {
		switch (DEBUG) {
		case 1:
			Log.w(tag, msg);
			break;
		}
	}
}
