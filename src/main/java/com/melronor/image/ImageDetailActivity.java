/*
 * Shows the image names from the "mimg" extra as swipeable full-screen pages, one name per page.
 * onCreate reads the array and builds the display options before attaching the adapter, because
 * the adapter reads both fields when it creates a page. Each page loads ADingDetail.imgurl plus
 * the name through the shared ImageLoader, which must already be initialised.
 */
package com.melronor.image;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melronor.message.ADingDetail;
import com.melronor.message.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 查看大图：显示"mimg"中的图片，每页一张
 */
public class ImageDetailActivity extends FragmentActivity {

	private String[] mimg;
	private DisplayImageOptions options;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_detail_pager);
		mimg = getIntent().getExtras().getStringArray("mimg");
		// Only disk caching is switched on, so a downloaded image is kept on disk under its full
		// URL.
		options = new DisplayImageOptions.Builder().cacheOnDisk(true).build();
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new ImagePagerAdapter());
		findViewById(R.id.image_detail_exit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private final class ImagePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return mimg.length;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			// Pages are inflated without a parent and added to the container by hand. destroyItem
			// removes that same view, and isViewFromObject works because the page view is itself
			// the key object.
			ImageView image = (ImageView) getLayoutInflater().inflate(R.layout.image_detail_fragment, null);
			ImageLoader.getInstance().displayImage(ADingDetail.imgurl + mimg[position], image, options);
			((ViewGroup) container).addView(image);
			return image;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewGroup) container).removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}
}
