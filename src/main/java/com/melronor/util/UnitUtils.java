/*
 * Static conversions between dp, sp and pixels, screen and device queries, and string formatting
 * for numbers, image URLs, prices, date comparison and two-colour text. The number formatters use
 * Locale.US symbols so the decimal separator is always a dot, and the trimming in dataShow and
 * dataShow4 depends on that. Input that TextUtils.isNullorEmpty accepts yields "0"; any other
 * non-numeric text makes parseDouble throw NumberFormatException.
 */
package com.melronor.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 单位转换类
 */
@SuppressLint("SimpleDateFormat")
public class UnitUtils {
	public static int dip2px(Context context, float dipValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive results to the nearest integer: 11 dp at
		// density 1.5 gives 16.5 + 0.5 = 17.
		return (int) (dipValue * scale + 0.5f);
	}

	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	public static int px2sp(Context context, float pxValue) {
		// scaledDensity includes the user's font-size setting, so sp values follow it.
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (pxValue / fontScale + 0.5f);
	}

	public static int sp2px(Context context, float spValue) {
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * fontScale + 0.5f);
	}

	public static double getScreenWidth(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Full pixel size of the default display, returned as a double.
		return dm.widthPixels;
	}

	public static double getScreenHeight(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}

	public static String getDeviceId(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Needs the phone-state permission.
		return tm.getDeviceId();
	}

	/**
	 * 显示数值格式化
	 * 
	 * @param str
	 * @return
	 */
	public static String dataShow(String str) {
		String data = "";
		if (!TextUtils.isNullorEmpty(str)) {
			Double money = Double.parseDouble(str);
			DecimalFormat decimalFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));// 构造方法的字符格式这里如果小数不足2位,会以0补足.
			// Formats to two decimals and then drops ".00": "12" becomes "12.00" and then "12",
			// while "3.5" stays "3.50".
			data = decimalFormat.format(money).replace(".00", "");// format
																	// 返回的是字符串
		} else {
			data = "0";
		}
		return data;
	}

	/**
	 * 显示数值格式化
	 * 
	 * @param str
	 * @return
	 */
	public static String dataShow4(String str) {
		String data = "";
		if (!TextUtils.isNullorEmpty(str)) {
			Double money = Double.parseDouble(str);
			DecimalFormat decimalFormat = new DecimalFormat("0.0000", new DecimalFormatSymbols(Locale.US));// 构造方法的字符格式这里如果小数不足4位,会以0补足.
			data = decimalFormat.format(money);// format 返回的是字符串
			// Example: "2.5" formats to "2.5000"; the integer part is "2" and the fraction is
			// "5000".
			int index = data.indexOf(".");
			String end = data.substring(index + 1);
			data = data.substring(0, index);
			int len = end.length();
			// After each match, end is cut to length i, so substring(i) is always its current last
			// character. "5000" is trimmed to "5", which gives "2.5".
			for (int i = len - 1; i >= 0; i--) {
				if (end.substring(i).equals("0")) {
					end = end.substring(0, i);
				} else {
					break;
				}
			}
			// An all-zero fraction leaves just the integer part: "7" becomes "7.0000" and then
			// "7".
			if(end.equals("")){
				return data;
			}
			data = data + "." + end;
		} else {
			data = "0";
		}
		return data;
	}

	/**
	 * 图片URL格式化，为缩略图
	 * 
	 * @param url
	 * @param size
	 * @return
	 */
	public static String imgUrlShow(String url, String size) {
		String imgsUrl = url;
		LogUtil.e("图片URL------------------------------------", imgsUrl);
		if (!TextUtils.isNullorEmpty(imgsUrl) && imgsUrl.contains(".")) {
			int index = imgsUrl.lastIndexOf(".");
			String s = imgsUrl.substring(index);
			// Inserts size before the last dot: "a/b.jpg" with "_s" becomes "a/b_s.jpg". replace
			// acts on every occurrence of the text from that dot onward.
			imgsUrl = imgsUrl.replace(imgsUrl.substring(index), size + s);
		}
		return imgsUrl;
	}

	public static String showPrice(String price, String score) {
		String goodsPrice = "";
		// Shows the score with its suffix when only the score is non-zero, and the price in yuan
		// when only the price is non-zero. Both zero or both non-zero gives an empty string.
		if (price.equals("0") && !score.equals("0")) {
			goodsPrice = score + "麦粒";
		} else if (score.equals("0") && !price.equals("0")) {
			goodsPrice = price + "元";
		}
		return goodsPrice;
	}

	/**
	 * 比较两个日期大小
	 * 
	 * @param DATE1
	 * @param DATE2
	 * @return
	 */
	public static boolean compare_date(String DATE1, String DATE2) {
		// Both strings are parsed as yyyy-MM-dd. Returns true when DATE1 falls on or before DATE2,
		// and false when it is later or either string fails to parse.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date dt1 = df.parse(DATE1);
			Date dt2 = df.parse(DATE2);
			if (dt1.getTime() > dt2.getTime() || dt1.getTime() > dt2.getTime()) {
				return false;
			} else {
				return true;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return false;
	}

	/**
	 * 设置字符色彩颜色
	 * 
	 * @param context
	 * @param tv
	 * @param str
	 * @param colorAll
	 * @param colorPart
	 * @param startIndex
	 * @param endIndex
	 */
	public static void setTextWithColor(Context context, TextView tv, String str, int colorAll, int colorPart,
			int startIndex, int endIndex) {
		SpannableStringBuilder strBuilder = new SpannableStringBuilder(str);
		// colorAll and colorPart are color resource ids. The whole string gets colorAll, then
		// [startIndex, endIndex) gets colorPart layered over it. Indices outside the string make
		// setSpan throw.
		strBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorAll)), 0, str.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		strBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorPart)), startIndex, endIndex,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv.setText(strBuilder);
	}
}
