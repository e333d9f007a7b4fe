package com.melronor.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** MainActivity's exit control against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		TestServer.start();
		TestServer.writeUpdate("10000", 1);
		ShadowAlertDialog.reset();
	}

	private static MainActivity openSection() {
		return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("column", "tbfx")).setup().get();
	}

	private String stored(String key) {
		return app.getSharedPreferences(LoginActivity.TOPSHENGLANGMESSAGE_LOGIN_DATA, 0).getString(key, null);
	}

	@Test
	public void logoutClosesHomeOpensLoginAndEndsTheLogin() throws Exception {
		TestServer.login(app, TestServer.USER, TestServer.PASSWORD);
		final ADingNavActivity home = Robolectric.buildActivity(ADingNavActivity.class).setup().get();
		final MainActivity main = openSection();
		main.findViewById(R.id.button_exit).performClick();
		TestServer.waitFor(() -> main.isFinishing());
		assertTrue(home.isFinishing());
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertEquals("0", stored(LoginActivity.TOPSHENGLANGMESSAGE_LOGIN_YON));
		assertEquals("0", stored("first"));

		final Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		TestServer.waitFor(() -> splash.isFinishing());
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
		assertFalse(login.isFinishing());

		PushTest.push(app, "盘中", "13", "1");
		assertNull(PushTest.notification(app));
	}

	@Test
	public void refusedLogoutKeepsTheLogin() throws Exception {
		TestServer.login(app, TestServer.USER, "changed");
		MainActivity main = openSection();
		ShadowAlertDialog.reset();
		main.findViewById(R.id.button_exit).performClick();
		TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "用户名或密码错误".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
		assertFalse(main.isFinishing());
		SharedPreferences data = app.getSharedPreferences(LoginActivity.TOPSHENGLANGMESSAGE_LOGIN_DATA, 0);
		assertEquals("1", data.getString(LoginActivity.TOPSHENGLANGMESSAGE_LOGIN_YON, null));
	}

	@Test
	public void unreachableServerKeepsTheLogin() throws Exception {
		TestServer.login(app, TestServer.USER, TestServer.PASSWORD);
		MainActivity main = openSection();
		ShadowAlertDialog.reset();
		TestServer.stop();
		try {
			main.findViewById(R.id.button_exit).performClick();
			TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		} finally {
			TestServer.start();
		}
		assertEquals("网络不给力，请重试", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(main.isFinishing());
		assertEquals("1", stored(LoginActivity.TOPSHENGLANGMESSAGE_LOGIN_YON));
	}
}
