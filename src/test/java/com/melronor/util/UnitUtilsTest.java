package com.melronor.util;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnitUtilsTest {

	@Test
	public void formatsNumbers() {
		assertEquals("12", UnitUtils.dataShow("12.00"));
		assertEquals("12.50", UnitUtils.dataShow("12.5"));
		assertEquals("0", UnitUtils.dataShow(""));
		assertEquals("1.23", UnitUtils.dataShow4("1.2300"));
		assertEquals("3", UnitUtils.dataShow4("3.00004"));
		assertEquals("0", UnitUtils.dataShow4(null));
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try {
			assertEquals("12", UnitUtils.dataShow("12.00"));
			assertEquals("1.23", UnitUtils.dataShow4("1.2300"));
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void formatsThumbnailAddresses() {
		assertEquals("http://h/a/b_s.jpg", UnitUtils.imgUrlShow("http://h/a/b.jpg", "_s"));
		assertEquals("noext", UnitUtils.imgUrlShow("noext", "_s"));
		assertEquals(null, UnitUtils.imgUrlShow(null, "_s"));
	}

	@Test
	public void md5IsPhpStyleLowercaseHex() throws Exception {
		assertEquals("e10adc3949ba59abbe56e057f20f883e", TextUtils.phpMd5("123456"));
		assertEquals("891b65a1d17061b6429e901cea6c020b", TextUtils.phpMd5("王"));
	}
}
