/*
 * Opens ADingDetail for article ids that TestServer serves. It checks the filled page fields, the
 * error dialog, image downloads into ImageLoader's disk cache, and the hand-off to
 * ImageDetailActivity. setUp logs the test user in first so the stored credentials are present,
 * and it clears recorded alert dialogs. An image counts as fetched when ADingDetail.imgurl plus
 * its name has a file in the disk cache.
 */
package com.melronor.message;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.melronor.image.ImageDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The article page and the full-size image against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

	@Before
	public void setUp() throws Exception {
		TestServer.start();
		TestServer.login(RuntimeEnvironment.getApplication(), TestServer.USER, TestServer.PASSWORD);
		ShadowAlertDialog.reset();
	}

	private static ADingDetail open(String id) {
		// The "title" extra becomes the header text, checked against R.id.text_title below.
		Intent intent = new Intent().putExtra("id", id).putExtra("title", "盘中观点");
		return Robolectric.buildActivity(ADingDetail.class, intent).setup().get();
	}

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static boolean fetched(String name) {
		java.io.File file = ImageLoader.getInstance().getDiskCache().get(ADingDetail.imgurl + name);
		return file != null && file.exists();
	}

	@Test
	public void articleFillsPageAndFetchesImages() throws Exception {
		final ADingDetail detail = open("101");
		// The title is filled only after the article arrives, so a non-empty title marks the load
		// as done.
		TestServer.waitFor(() -> text(detail, R.id.detail_title).length() > 0);
		assertEquals("盘中观点", text(detail, R.id.text_title));
		assertEquals("观点1", text(detail, R.id.detail_title));
		assertEquals("2014/5/3 9:30:00", text(detail, R.id.detail_date));
		assertEquals("来源：阿丁解盘", text(detail, R.id.detail_from));
		assertEquals("作者：阿丁", text(detail, R.id.detail_writer));
		assertEquals("一", text(detail, R.id.detail_content1));
		assertEquals("二", text(detail, R.id.detail_content2));
		assertEquals("三", text(detail, R.id.detail_content3));
		// Article 101 yields three text parts, so the fourth content view stays empty.
		assertEquals("", text(detail, R.id.detail_content4));
		TestServer.waitFor(() -> fetched("chart1.png") && fetched("chart2.png"));
	}

	@Test
	public void unknownArticleShowsServerMessage() throws Exception {
		open("999");
		TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("文章不存在", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void imageTapOpensFullSizeImage() throws Exception {
		final ADingDetail detail = open("101");
		TestServer.waitFor(() -> text(detail, R.id.detail_title).length() > 0);
		detail.findViewById(R.id.detail_img2).performClick();
		Intent intent = shadowOf(detail).getNextStartedActivity();
		assertEquals(ImageDetailActivity.class.getName(), intent.getComponent().getClassName());
		// Tapping the second image passes only that image's name, not the article's whole image
		// list.
		assertArrayEquals(new String[] { "chart2.png" }, intent.getStringArrayExtra("mimg"));

		TestServer.waitFor(() -> fetched("chart1.png") && fetched("chart2.png"));
		// Both caches are cleared so the checks below show that the image screen downloads
		// chart2.png but not chart1.png, the one name it was not given.
		ImageLoader.getInstance().clearMemoryCache();
		ImageLoader.getInstance().clearDiskCache();
		ImageDetailActivity image = Robolectric.buildActivity(ImageDetailActivity.class, intent).setup().get();
		final ImageView view = (ImageView) ((ViewPager) image.findViewById(R.id.pager)).getChildAt(0);
		TestServer.waitFor(() -> view.getDrawable() != null);
		assertEquals(true, fetched("chart2.png"));
		assertEquals(false, fetched("chart1.png"));
		image.findViewById(R.id.image_detail_exit).performClick();
		assertEquals(true, image.isFinishing());
	}

	@Test
	public void longArticleShowsAllTextAndFiveImages() throws Exception {
		final ADingDetail detail = open("901");
		TestServer.waitFor(() -> text(detail, R.id.detail_title).length() > 0);
		assertEquals("一", text(detail, R.id.detail_content1));
		// Text past the fifth image is not split further: content6 holds "六[[IMG]]七" with the
		// marker still in it.
		assertEquals("六[[IMG]]七", text(detail, R.id.detail_content6));
		detail.findViewById(R.id.detail_img5).performClick();
		// The fifth image slot opens chart1.png, the same name as the first.
		assertArrayEquals(new String[] { "chart1.png" }, shadowOf(detail).getNextStartedActivity().getStringArrayExtra("mimg"));
	}
}
