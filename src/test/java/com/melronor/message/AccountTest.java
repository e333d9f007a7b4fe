/*
 * Drives the splash update prompt, login, sign-up and two-step password recovery under Robolectric
 * against TestServer, and asserts the dialog texts, started activities and stored preferences.
 * Server calls run on background tasks, so each assertion first waits on a condition through
 * TestServer.waitFor. ShadowAlertDialog keeps the latest dialog until reset, so the tests reset it
 * between steps whenever they expect a new message.
 */
package com.melronor.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import com.melronor.data.web.ShengLangLoginGetData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Update prompt, login, sign-up and password recovery against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	@Before
	public void setUp() throws Exception {
		TestServer.start();
		// Default update record for every test. The forced-update test overwrites it with "10001"
		// and 2 before the splash screen starts.
		TestServer.writeUpdate("10000", 1);
		ShadowAlertDialog.reset();
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/**
	 * Waits until any alert dialog exists and returns its message. Because the latest dialog
	 * survives until reset, a caller expecting a fresh message must reset first.
	 */
	private static String waitForMessage() throws Exception {
		TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void forcedUpdateShowsServerVersionAndCancelCloses() throws Exception {
		TestServer.writeUpdate("10001", 2);
		final Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Uses ShadowDialog because the update prompt is read through its own views updateTip and
		// updateContent.
		TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("更新提示【2.0】，要更新吗？", ((TextView) dialog.findViewById(R.id.updateTip)).getText().toString());
		assertEquals("修复问题", ((TextView) dialog.findViewById(R.id.updateContent)).getText().toString());
		// Cancelling the prompt closes the splash screen and starts no other activity.
		dialog.findViewById(R.id.cancel).performClick();
		assertTrue(splash.isFinishing());
		assertEquals(null, shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void loginChecksFieldsThenShowsServerRefusal() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.button_login).performClick();
		assertEquals("请填写用户名", waitForMessage());
		type(login, R.id.activity_logain_edittext_username, "12345");
		login.findViewById(R.id.button_login).performClick();
		assertEquals("请填写正确的手机号码", waitForMessage());
		type(login, R.id.activity_logain_edittext_username, TestServer.USER);
		login.findViewById(R.id.button_login).performClick();
		assertEquals("请填写密码", waitForMessage());
		// Reset before the server check so waitForMessage does not return the earlier "请填写密码"
		// dialog while the reply is still pending.
		ShadowAlertDialog.reset();
		type(login, R.id.activity_logain_edittext_password, "wrong");
		login.findViewById(R.id.button_login).performClick();
		assertEquals("用户名或密码错误", waitForMessage());
		assertFalse(login.isFinishing());
	}

	@Test
	public void loginStoresUserAndOpensHome() throws Exception {
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.activity_logain_edittext_username, TestServer.USER);
		type(login, R.id.activity_logain_edittext_password, TestServer.PASSWORD);
		login.findViewById(R.id.button_login).performClick();
		// Login finishes its activity only after the server accepts, so waiting on isFinishing
		// covers the whole round trip.
		TestServer.waitFor(() -> login.isFinishing());
		assertEquals(ADingNavActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		SharedPreferences data = login.getSharedPreferences(LoginActivity.TOPSHENGLANGMESSAGE_LOGIN_DATA, 0);
		assertEquals(TestServer.USER, data.getString(LoginActivity.TOPSHENGLANGMESSAGE_LOGIN_USERNAME, null));
		assertEquals(TestServer.PASSWORD, data.getString(LoginActivity.TOPSHENGLANGMESSAGE_LOGIN_PASSWORD, null));
		// Both flags hold "1" after login; MainActivity's log-out writes "0" to the same two keys.
		assertEquals("1", data.getString(LoginActivity.TOPSHENGLANGMESSAGE_LOGIN_YON, null));
		assertEquals("1", data.getString("first", null));
	}

	@Test
	public void clearNameAndShowPasswordControls() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.activity_logain_edittext_username, TestServer.USER);
		login.findViewById(R.id.activity_logain_imageview_delete).performClick();
		assertEquals("", ((EditText) login.findViewById(R.id.activity_logain_edittext_username)).getText().toString());
		EditText password = (EditText) login.findViewById(R.id.activity_logain_edittext_password);
		login.findViewById(R.id.activity_logain_imageview_seepassword).performClick();
		// Each click on the eye icon flips the field between plain text and password input.
		assertEquals(InputType.TYPE_CLASS_TEXT, password.getInputType());
		login.findViewById(R.id.activity_logain_imageview_seepassword).performClick();
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
	}

	/**
	 * Fills everything except the question, which needs the picker dialog. The password is always
	 * "abc123", and password2 decides whether the two match.
	 */
	private NewUserActivity fillSignUp(String name, String password2) {
		NewUserActivity signUp = Robolectric.buildActivity(NewUserActivity.class).setup().get();
		type(signUp, R.id.activity_newuser_edittext_username, name);
		type(signUp, R.id.activity_newuser_edittext_password, "abc123");
		type(signUp, R.id.activity_newuser_edittext_password2, password2);
		type(signUp, R.id.activity_newuser_edittext_passwordanswer, "足球");
		return signUp;
	}

	@Test
	public void signUpThenLoginWithNewAccount() throws Exception {
		final NewUserActivity signUp = fillSignUp("13900001111", "abc123");
		signUp.findViewById(R.id.activity_newuser_textview_question).performClick();
		AlertDialog questions = ShadowAlertDialog.getLatestAlertDialog();
		// Item 1 is the second question, so the account is stored with question code "2", which
		// the recovery step below passes back.
		shadowOf(questions).clickOnItem(1);
		assertEquals("你最喜欢的体育运动？",
				((TextView) signUp.findViewById(R.id.activity_newuser_textview_question)).getText().toString());
		signUp.findViewById(R.id.button_submmit).performClick();
		TestServer.waitFor(() -> signUp.isFinishing());
		// A direct login with the new credentials proves the account exists; an exception from
		// authenticate fails the test.
		new ShengLangLoginGetData("login", "13900001111", "abc123").authenticate();

		// Step two is launched directly with the new username and question code "2", skipping step
		// one.
		Intent find = new Intent().putExtra("username", "13900001111").putExtra("question", "2");
		FindPassWordTwoActivity two = Robolectric.buildActivity(FindPassWordTwoActivity.class, find).setup().get();
		type(two, R.id.activity_newuser_edittext_passwordanswer, "足球");
		two.findViewById(R.id.button_submmit).performClick();
		assertEquals("您的密码为：abc123", waitForMessage());
	}

	@Test
	public void signUpChecksAndRefusesTakenName() throws Exception {
		NewUserActivity signUp = fillSignUp(TestServer.USER, "other");
		signUp.findViewById(R.id.button_submmit).performClick();
		// The mismatch check fires before the question check, and neither reaches the server.
		assertEquals("两次输入的密码不一致", waitForMessage());
		type(signUp, R.id.activity_newuser_edittext_password2, "abc123");
		signUp.findViewById(R.id.button_submmit).performClick();
		assertEquals("请选择密码提示问题", waitForMessage());
		signUp.findViewById(R.id.activity_newuser_textview_question).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		// Reset after picking so the next wait sees only the server's refusal of the already
		// registered TestServer.USER.
		ShadowAlertDialog.reset();
		signUp.findViewById(R.id.button_submmit).performClick();
		assertEquals("该用户名已被注册", waitForMessage());
		assertFalse(signUp.isFinishing());
	}

	@Test
	public void recoveryShowsQuestionThenPassword() throws Exception {
		final FindPassWordOneActivity one = Robolectric.buildActivity(FindPassWordOneActivity.class).setup().get();
		type(one, R.id.activity_findpassword_edittext_username, TestServer.USER);
		one.findViewById(R.id.button_next).performClick();
		// Step one starts step two only after the server replies, so the test waits for that
		// intent before building step two from it.
		TestServer.waitFor(() -> shadowOf(one).peekNextStartedActivity() != null);
		Intent next = shadowOf(one).getNextStartedActivity();
		FindPassWordTwoActivity two = Robolectric.buildActivity(FindPassWordTwoActivity.class, next).setup().get();
		assertEquals("你的小学班主任？",
				((TextView) two.findViewById(R.id.activity_newuser_textview_question)).getText().toString());
		type(two, R.id.activity_newuser_edittext_passwordanswer, "李老师");
		two.findViewById(R.id.button_submmit).performClick();
		// A wrong answer only shows a message, and the same screen then accepts a retry.
		assertEquals("密码提示答案错误", waitForMessage());
		ShadowAlertDialog.reset();
		type(two, R.id.activity_newuser_edittext_passwordanswer, "王老师");
		two.findViewById(R.id.button_submmit).performClick();
		assertEquals("您的密码为：" + TestServer.PASSWORD, waitForMessage());
	}
}
