package com.melronor.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.melronor.event.MainActivityEvent;

import de.greenrobot.event.EventBus;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Push broadcasts as the SDK sends them to PushDemoReceiver. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	public static class Events {
		final List<Integer> types = new ArrayList<Integer>();

		public void onEvent(MainActivityEvent event) {
			types.add(event.getType());
		}
	}

	private final Application app = RuntimeEnvironment.getApplication();
	private final Events events = new Events();

	@Before
	public void setUp() throws Exception {
		TestServer.start();
		TestServer.login(app, TestServer.USER, TestServer.PASSWORD);
		EventBus.getDefault().register(events);
	}

	@After
	public void tearDown() {
		EventBus.getDefault().unregister(events);
	}

	static void push(Context context, String title, String id, String category) {
		String payload = "{\"title\":\"" + title + "\",\"id\":\"" + id + "\",\"categoryID\":\"" + category + "\"}";
		context.sendBroadcast(new Intent("com.igexin.sdk.action.melronor").putExtra("action", 10001)
				.putExtra("payload", payload.getBytes(StandardCharsets.UTF_8)).putExtra("taskid", "t" + id)
				.putExtra("messageid", "m" + id));
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Notification notification(Context context) {
		return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
	}

	@Test
	public void articlePushNotifiesOpensArticleAndRefreshesSection() {
		String[] titles = { "精彩文章", "图表分析", "投资分享" };
		String[] categories = { "2", "4", "5" };
		String longTitle = "一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十";
		for (int i = 0; i < categories.length; i++) {
			push(app, longTitle, "7" + i, categories[i]);
			Notification notification = notification(app);
			CharSequence text = notification.extras.getCharSequence(Notification.EXTRA_TEXT);
			assertEquals(longTitle.substring(0, 47) + "...", text.toString());
			Intent open = shadowOf(notification.contentIntent).getSavedIntent();
			assertEquals(ADingDetail.class.getName(), open.getComponent().getClassName());
			assertEquals("7" + i, open.getStringExtra("id"));
			assertEquals(titles[i], open.getStringExtra("title"));
			assertEquals(Integer.parseInt(categories[i]) + 1, (int) events.types.get(i));
			String feedback = "feedback t7" + i + " m7" + i + " 90001";
			assertTrue(ShadowLog.getLogsForTag("PushManager").stream().anyMatch(log -> log.msg.equals(feedback)));
		}
	}

	@Test
	public void sectionOnePushOpensItUnlessLoggedOut() {
		push(app, "短标题", "11", "1");
		Notification notification = notification(app);
		assertEquals("短标题", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("pzjd", open.getStringExtra("column"));
		assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NO_ANIMATION) != 0);
		assertEquals(2, (int) events.types.get(0));

		app.getSystemService(NotificationManager.class).cancelAll();
		new com.melronor.util.GetBaseData(app).setData(LoginActivity.TOPSHENGLANGMESSAGE_LOGIN_DATA,
				LoginActivity.TOPSHENGLANGMESSAGE_LOGIN_YON, "0");
		push(app, "短标题", "12", "1");
		assertNull(notification(app));
	}

	@Test
	public void incompletePayloadIsDropped() {
		app.sendBroadcast(new Intent("com.igexin.sdk.action.melronor").putExtra("action", 10001)
				.putExtra("payload", "{\"title\":\"盘中\"}".getBytes(StandardCharsets.UTF_8)));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(notification(app));
		assertTrue(events.types.isEmpty());
	}

	@Test
	public void clientIdIsKept() {
		app.sendBroadcast(new Intent("com.igexin.sdk.action.melronor").putExtra("action", 10002).putExtra("clientid", "cid42"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("cid42", app.getSharedPreferences(LoginActivity.TOPSHENGLANGMESSAGE_LOGIN_DATA, 0)
				.getString(LoginActivity.TOPSHENGLANGMESSAGE_LOGIN_CID, null));
	}
}
