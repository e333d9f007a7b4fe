/*
 * Static string helpers: a null-or-empty test and a lowercase MD5 hex digest.
 */
package com.melronor.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class TextUtils {

	/**
	 * 判断字符串是否为null或空
	 */
	public static boolean isNullorEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * 与PHP的md5()相同：UTF-8文本的MD5，32位小写十六进制
	 */
	public static String phpMd5(String text) throws NoSuchAlgorithmException {
		// UTF-8 bytes are hashed into 16 bytes, giving 32 hex chars. Masking with 0xff makes a
		// byte of -1 print as "ff".
		byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
		StringBuilder hex = new StringBuilder();
		for (byte b : digest) {
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}
}
