/*
 * Server endpoints built from one base address that the melronor.server system property can
 * override, plus a mobile-number pattern. The values are static final and computed when the class
 * loads, so a property set later has no effect; three endpoints share the same path.
 */
package com.melronor.util;

public class Config {
	/** 服务器基地址，可由系统属性 melronor.server 指定 */
	public static final String BASE = System.getProperty("melronor.server", "http://203.0.113.10:8082");
	/** SERVER服务器地址和端口 */
	public static final String SERVER = BASE + "/m/interface/DataService.aspx";
	/** NEWUSER_SERVER新用户登录验证服务器地址和端口 */
	public static final String NEWUSER_SERVER = BASE + "/m/interface/DataService.aspx";
	/** UPDATE_SERVER手机版本号更新服务器地址和端口 */
	public static final String UPDATE_SERVER = BASE + "/APPFile/android.txt";
	/** LOGIN_SERVER用户登录验证服务器地址和端口 */
	public static final String LOGIN_SERVER = BASE + "/m/interface/DataService.aspx";
	// 手机号正则表达式
	public static final String PHONEREGX = "^((\\+86)|(86))?(13[0-9]|15[012356789]|18[0-9]|14[57])[0-9]{8}";
}
