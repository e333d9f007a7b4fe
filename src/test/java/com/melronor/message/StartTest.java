package com.melronor.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void setUp() throws Exception {
		TestServer.start();
		TestServer.writeUpdate("10000", 1);
	}

	private Intent startSplash() throws Exception {
		final Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		TestServer.waitFor(() -> splash.isFinishing());
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void firstLaunchOpensLogin() throws Exception {
		assertEquals(LoginActivity.class.getName(), startSplash().getComponent().getClassName());
	}

	@Test
	public void loggedInLaunchOpensHome() throws Exception {
		TestServer.login(RuntimeEnvironment.getApplication(), TestServer.USER, TestServer.PASSWORD);
		assertEquals(ADingNavActivity.class.getName(), startSplash().getComponent().getClassName());
	}
}
