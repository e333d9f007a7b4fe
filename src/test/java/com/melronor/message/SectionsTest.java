package com.melronor.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melronor.data.model.ADingListData;
import com.melronor.event.MainActivityEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The home tiles and the five sections' lists against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SectionsTest {

	private static final String[] COLUMNS = { "pzjd", "jcwz", "adkt", "tbfx", "tzfx" };
	private static final String[] TITLES = { "盘中观点", "精彩文章", "阿丁课堂", "图表分析", "投资分享" };

	@Before
	public void setUp() throws Exception {
		TestServer.start();
		TestServer.login(RuntimeEnvironment.getApplication(), TestServer.USER, TestServer.PASSWORD);
		ShadowAlertDialog.reset();
	}

	private static MainActivity open(String column) {
		return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("column", column)).setup().get();
	}

	private static ListView list(MainActivity main) {
		return ((PullToRefreshListView) main.findViewById(R.id.list_one)).getRefreshableView();
	}

	private static ListAdapter loaded(final MainActivity main, final int count) throws Exception {
		TestServer.waitFor(() -> list(main).getAdapter() != null && list(main).getAdapter().getCount() == count + 2);
		return list(main).getAdapter();
	}

	@SuppressWarnings("unchecked")
	private static PullToRefreshBase.OnRefreshListener2<ListView> refresher(MainActivity main) {
		return (PullToRefreshBase.OnRefreshListener2<ListView>) main.getSupportFragmentManager()
				.findFragmentById(R.id.container);
	}

	private static String title(ListAdapter adapter, int position) {
		return ((ADingListData) adapter.getItem(position)).getTitle();
	}

	@Test
	public void tilesOpenTheirSections() {
		ActivityController<ADingNavActivity> home = Robolectric.buildActivity(ADingNavActivity.class).setup();
		ADingNavActivity nav = home.get();
		int[] tiles = { R.id.activity_nav_pajz, R.id.activity_nav_jcwz, R.id.activity_nav_adkt, R.id.activity_nav_tbfx,
				R.id.activity_nav_tzfx };
		for (int i = 0; i < tiles.length; i++) {
			nav.findViewById(tiles[i]).performClick();
			Intent intent = shadowOf(nav).getNextStartedActivity();
			assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals(COLUMNS[i], intent.getStringExtra("column"));
		}
		home.pause().stop().destroy();
		assertFalse(EventBus.getDefault().isRegistered(nav));
	}

	@Test
	public void eachSectionListsItsCategory() throws Exception {
		for (int i = 1; i < COLUMNS.length; i++) {
			MainActivity main = open(COLUMNS[i]);
			assertEquals(TITLES[i], ((TextView) main.findViewById(R.id.text_title)).getText().toString());
			assertEquals("栏目" + (i + 1), title(loaded(main, 1), 1));
		}
		assertEquals("观点1", title(loaded(open("pzjd"), 20), 1));
	}

	@Test
	public void pullUpAppendsNextPageAndPullDownReloads() throws Exception {
		MainActivity main = open("pzjd");
		loaded(main, 20);
		PullToRefreshBase.OnRefreshListener2<ListView> fragment = refresher(main);
		fragment.onPullUpToRefresh(null);
		assertEquals("观点25", title(loaded(main, 25), 25));
		fragment.onPullDownToRefresh(null);
		assertEquals("观点20", title(loaded(main, 20), 20));
	}

	@Test
	public void failedLoadsEndRefreshingAndKeepThePage() throws Exception {
		MainActivity main = open("pzjd");
		loaded(main, 20);
		PullToRefreshBase.OnRefreshListener2<ListView> fragment = refresher(main);
		PullToRefreshListView pull = (PullToRefreshListView) main.findViewById(R.id.list_one);
		TestServer.login(RuntimeEnvironment.getApplication(), TestServer.USER, "wrong");
		pull.setRefreshing(false);
		fragment.onPullDownToRefresh(pull);
		TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertFalse(pull.isRefreshing());
		ShadowAlertDialog.reset();
		fragment.onPullUpToRefresh(null);
		TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		TestServer.login(RuntimeEnvironment.getApplication(), TestServer.USER, TestServer.PASSWORD);
		fragment.onPullUpToRefresh(null);
		assertEquals("观点25", title(loaded(main, 25), 25));
	}

	@Test
	public void leavingBeforeAFailedLoadEndsIsQuiet() throws Exception {
		List<Runnable> loads = new ArrayList<Runnable>();
		ShadowPausedAsyncTask.overrideExecutor(loads::add);
		TestServer.login(RuntimeEnvironment.getApplication(), TestServer.USER, "wrong");
		Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("column", "jcwz")).setup().pause().stop()
				.destroy();
		assertEquals(1, loads.size());
		loads.get(0).run();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void pushEventReloadsSection() throws Exception {
		MainActivity main = open("adkt");
		loaded(main, 1);
		Fragment fragment = main.getSupportFragmentManager().findFragmentById(R.id.container);
		EventBus.getDefault().post(new MainActivityEvent(4));
		TestServer.waitFor(() -> fragment.getFragmentManager().findFragmentByTag("ProgressDialog") == null);
		assertEquals("栏目3", title(loaded(main, 1), 1));
	}

	@Test
	public void tapOpensArticleWithSectionTitle() throws Exception {
		for (int i = 0; i < COLUMNS.length; i++) {
			MainActivity main = open(COLUMNS[i]);
			ListView list = list(main);
			loaded(main, i == 0 ? 20 : 1);
			list.performItemClick(null, 1, 0);
			Intent intent = shadowOf(main).getNextStartedActivity();
			assertEquals(ADingDetail.class.getName(), intent.getComponent().getClassName());
			assertEquals((i + 1) + "01", intent.getStringExtra("id"));
			assertEquals(TITLES[i], intent.getStringExtra("title"));
		}
	}

	@Test
	public void unknownLoginIsRefusedByServer() throws Exception {
		TestServer.login(RuntimeEnvironment.getApplication(), TestServer.USER, "wrong");
		open("jcwz");
		TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("请先登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
