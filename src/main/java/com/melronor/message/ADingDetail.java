/*
 * Shows one article. It reads an id and a header title from the launching intent, binds its views,
 * then runs DataTask. DataTask fetches the article on a background thread using the stored login
 * and fills the views on the main thread. The fields carry state between these steps: id is set
 * before the request uses it, and mdata is written in doInBackground and read only in
 * onPostExecute. The body text is cut into up to six text views, and up to five images load into
 * fixed image views, each of which can be tapped to open ImageDetailActivity with its file name. A
 * failure is shown in a dialog instead.
 */
package com.melronor.message;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melronor.data.model.ADingDetailData;
import com.melronor.data.web.ADingDetailGetData;
import com.melronor.image.ImageDetailActivity;
import com.melronor.util.Config;
import com.melronor.util.DialogUtils;
import com.melronor.util.GetBaseData;
import com.melronor.util.ProgressDialogUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;

/**
 * 信息详细界面
 */
public class ADingDetail extends FragmentActivity {
	/**
	 * Prefix joined to each bare image file name from the server to form the load URL; the names
	 * passed to ImageDetailActivity do not carry it.
	 */
	public final static String imgurl = Config.BASE + "/UserFiles/Files/";
	/**
	 * Result of the request, filled in doInBackground; only the element at index 0 is ever
	 * displayed.
	 */
	private ArrayList<ADingDetailData> mdata;
	private TextView headertitle;
	// 返回
	private ImageView back;
	// 展示的数据
	private TextView title;
	private TextView date;
	private TextView from;
	private TextView writer;
	private TextView content1;
	private TextView content2;
	private TextView content3;
	private TextView content4;
	private TextView content5;
	private TextView content6;
	private ImageView img1;
	private ImageView img2;
	private ImageView img3;
	private ImageView img4;
	private ImageView img5;
	// 接收的数据
	private String id;
	private String mtitle;
	// 获取数据
	private GetBaseData BaseData;
	// 异步加载图片
	DisplayImageOptions options;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shenglangmessage_detail);
		// Shared by every image load: the view is cleared before loading so a reused view does not
		// keep a stale picture, files are cached on disk, images are scaled to the view size,
		// decoded as RGB_565 (two bytes per pixel, no alpha) and faded in over 300 ms.
		options = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheOnDisc(true)
				.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300)).build();
		// Looks up stored values by a group key and a field key; doInBackground uses it to get the
		// saved login.
		BaseData = new GetBaseData(ADingDetail.this);
		// The order matters: GetData must run before InitView because the header text comes from
		// mtitle, and InitView must run before InitOnClickLitener because back is found there.
		GetData();
		InitView();
		InitOnClickLitener();
		// Started last so every view and options are ready, since onPreExecute needs the fragment
		// manager and onPostExecute writes the views directly.
		DataTask dt = new DataTask();
		dt.execute();
	}

	// 接收数据并处理数据
	public void GetData() {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// id is sent with the request in doInBackground; mtitle is only shown in the header bar.
		id = bundle.getString("id");
		mtitle = bundle.getString("title");
	}

	// 初始化界面
	public void InitView() {
		// title
		headertitle = (TextView) findViewById(R.id.text_title);
		headertitle.setText(mtitle);
		back = (ImageView) findViewById(R.id.button_back);
		title = (TextView) findViewById(R.id.detail_title);
		date = (TextView) findViewById(R.id.detail_date);
		from = (TextView) findViewById(R.id.detail_from);
		writer = (TextView) findViewById(R.id.detail_writer);
		content1 = (TextView) findViewById(R.id.detail_content1);
		content2 = (TextView) findViewById(R.id.detail_content2);
		content3 = (TextView) findViewById(R.id.detail_content3);
		content4 = (TextView) findViewById(R.id.detail_content4);
		content5 = (TextView) findViewById(R.id.detail_content5);
		content6 = (TextView) findViewById(R.id.detail_content6);
		img1 = (ImageView) findViewById(R.id.detail_img1);
		img2 = (ImageView) findViewById(R.id.detail_img2);
		img3 = (ImageView) findViewById(R.id.detail_img3);
		img4 = (ImageView) findViewById(R.id.detail_img4);
		img5 = (ImageView) findViewById(R.id.detail_img5);
	}

	// 初始化点击事件
	public void InitOnClickLitener() {
		// back
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Closes this screen and returns to the one that started it.
				finish();
			}
		});
	}

	/**
	 * Loads the article while a progress dialog is shown. The String result is null on success or
	 * the text to show on failure, so onPostExecute branches on that alone.
	 */
	private final class DataTask extends AsyncTask<Void, Void, String> {
		ProgressDialogUtil mDialog = null;

		@Override
		protected void onPreExecute() {
			// Cancelling the dialog cancels the task with interruption; a cancelled AsyncTask does
			// not call onPostExecute, so the article views are left as they are.
			mDialog = ProgressDialogUtil.makeDialog("正在登录");
			mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					DataTask.this.cancel(true);
				}
			});
			mDialog.show(getSupportFragmentManager(), "ProgressDialog");
		}

		@Override
		protected String doInBackground(Void... params) {
			try {
				// The saved login is read with the same keys LoginActivity defines and is sent
				// with the request, together with the fixed type "wzxx" and the article id.
				String username = BaseData.getData(LoginActivity.TOPSHENGLANGMESSAGE_LOGIN_DATA,
						LoginActivity.TOPSHENGLANGMESSAGE_LOGIN_USERNAME);
				String password = BaseData.getData(LoginActivity.TOPSHENGLANGMESSAGE_LOGIN_DATA,
						LoginActivity.TOPSHENGLANGMESSAGE_LOGIN_PASSWORD);
				ADingDetailGetData getdata = new ADingDetailGetData("wzxx", username, password, id);
				// Written on the background thread; onPostExecute runs only after this method
				// returns, so it sees the value.
				mdata = getdata.authenticate();
				return null;
			} catch (Exception e) {
				// Any exception becomes the message shown to the user; a fixed network-retry text
				// is used when the exception has no message.
				return e.getMessage() != null ? e.getMessage() : "网络不给力，请重试";
			}
		}

		@Override
		protected void onPostExecute(String result) {
			if (result == null) {
				// The title, date, source and author all come from the first record.
				title.setText(mdata.get(0).getTitle());
				date.setText(mdata.get(0).getCreateTime());
				from.setText("来源：" + mdata.get(0).getCategory());
				writer.setText("作者：" + mdata.get(0).getTeacher());
				// With a limit of 6, split keeps trailing empty pieces and yields one to six of
				// them, so exactly one branch below runs. For example, "A[[IMG]]" gives {"A", ""}:
				// content1 shows A, content2 is set to empty text, and content3 to content6 keep
				// their previous text.
				String[] mcontent = mdata.get(0).getContent().split("\\[\\[IMG\\]\\]", 6);
				// The content is split on the literal marker [[IMG]], and each piece goes into
				// content1 to content6 in order. A body with no marker gives one piece. After the
				// fifth marker the rest of the body stays whole in content6.
				if (mcontent.length > 0 && mcontent.length <= 1) {
					content1.setText(mcontent[0]);
				} else if (mcontent.length > 0 && mcontent.length <= 2) {
					content1.setText(mcontent[0]);
					content2.setText(mcontent[1]);
				} else if (mcontent.length > 0 && mcontent.length <= 3) {
					content1.setText(mcontent[0]);
					content2.setText(mcontent[1]);
					content3.setText(mcontent[2]);
				} else if (mcontent.length > 0 && mcontent.length <= 4) {
					content1.setText(mcontent[0]);
					content2.setText(mcontent[1]);
					content3.setText(mcontent[2]);
					content4.setText(mcontent[3]);
				} else if (mcontent.length > 0 && mcontent.length <= 5) {
					content1.setText(mcontent[0]);
					content2.setText(mcontent[1]);
					content3.setText(mcontent[2]);
					content4.setText(mcontent[3]);
					content5.setText(mcontent[4]);
				} else if (mcontent.length > 0 && mcontent.length <= 6) {
					content1.setText(mcontent[0]);
					content2.setText(mcontent[1]);
					content3.setText(mcontent[2]);
					content4.setText(mcontent[3]);
					content5.setText(mcontent[4]);
					content6.setText(mcontent[5]);
				}
				// Image names are comma-separated and get the imgurl prefix when loaded. For
				// example, "a.jpg,b.jpg" loads into img1 and img2. Of six or more names the first
				// five are loaded. Extra image views keep whatever they were showing.
				String[] mimg = mdata.get(0).getContentIMG().split(",");
				// Unlike the content split, this split has no limit, so trailing empty names are
				// dropped: "a.jpg," gives {"a.jpg"}. An empty string gives {""}, one element,
				// which still reaches this first branch. A string of only commas gives an empty
				// array, and then no branch runs.
				if (mimg.length > 0 && mimg.length <= 1) {
					ImageLoader.getInstance().displayImage(imgurl + mimg[0], img1, options);
					// A name that is empty still gets a load request but no tap handler. The tap
					// handler passes the bare name, without imgurl, to ImageDetailActivity as a
					// one-element array under "mimg".
					if (mimg[0] != null && !mimg[0].equals("")) {
						final String[] mimgs = { mimg[0] };
						img1.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(ADingDetail.this, ImageDetailActivity.class);
								Bundle bundle = new Bundle();
								bundle.putStringArray("mimg", mimgs);
								intent.putExtras(bundle);
								startActivity(intent);
							}
						});
					}
				} else if (mimg.length > 0 && mimg.length <= 2) {
					// Each name is checked on its own, so for ",b.jpg" only img2 becomes tappable.
					ImageLoader.getInstance().displayImage(imgurl + mimg[0], img1, options);
					ImageLoader.getInstance().displayImage(imgurl + mimg[1], img2, options);
					if (mimg[0] != null && !mimg[0].equals("")) {
						final String[] mimgs = { mimg[0] };
						img1.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(ADingDetail.this, ImageDetailActivity.class);
								Bundle bundle = new Bundle();
								bundle.putStringArray("mimg", mimgs);
								intent.putExtras(bundle);
								startActivity(intent);
							}
						});
					}
					if (mimg[1] != null && !mimg[1].equals("")) {
						final String[] mimgs = { mimg[1] };
						img2.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(ADingDetail.this, ImageDetailActivity.class);
								Bundle bundle = new Bundle();
								bundle.putStringArray("mimg", mimgs);
								intent.putExtras(bundle);
								startActivity(intent);
							}
						});
					}
				} else if (mimg.length > 0 && mimg.length <= 3) {
					ImageLoader.getInstance().displayImage(imgurl + mimg[0], img1, options);
					ImageLoader.getInstance().displayImage(imgurl + mimg[1], img2, options);
					ImageLoader.getInstance().displayImage(imgurl + mimg[2], img3, options);
					if (mimg[0] != null && !mimg[0].equals("")) {
						final String[] mimgs = { mimg[0] };
						img1.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(ADingDetail.this, ImageDetailActivity.class);
								Bundle bundle = new Bundle();
								bundle.putStringArray("mimg", mimgs);
								intent.putExtras(bundle);
								startActivity(intent);
							}
						});
					}
					if (mimg[1] != null && !mimg[1].equals("")) {
						final String[] mimgs = { mimg[1] };
						img2.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(ADingDetail.this, ImageDetailActivity.class);
								Bundle bundle = new Bundle();
								bundle.putStringArray("mimg", mimgs);
								intent.putExtras(bundle);
								startActivity(intent);
							}
						});
					}
					if (mimg[2] != null && !mimg[2].equals("")) {
						final String[] mimgs = { mimg[2] };
						img3.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(ADingDetail.this, ImageDetailActivity.class);
								Bundle bundle = new Bundle();
								bundle.putStringArray("mimg", mimgs);
								intent.putExtras(bundle);
								startActivity(intent);
							}
						});
					}
				} else if (mimg.length > 0 && mimg.length <= 4) {
					ImageLoader.getInstance().displayImage(imgurl + mimg[0], img1, options);
					ImageLoader.getInstance().displayImage(imgurl + mimg[1], img2, options);
					ImageLoader.getInstance().displayImage(imgurl + mimg[2], img3, options);
					ImageLoader.getInstance().displayImage(imgurl + mimg[3], img4, options);
					if (mimg[0] != null && !mimg[0].equals("")) {
						final String[] mimgs = { mimg[0] };
						img1.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(ADingDetail.this, ImageDetailActivity.class);
								Bundle bundle = new Bundle();
								bundle.putStringArray("mimg", mimgs);
								intent.putExtras(bundle);
								startActivity(intent);
							}
						});
					}
					if (mimg[1] != null && !mimg[1].equals("")) {
						final String[] mimgs = { mimg[1] };
						img2.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(ADingDetail.this, ImageDetailActivity.class);
								Bundle bundle = new Bundle();
								bundle.putStringArray("mimg", mimgs);
								intent.putExtras(bundle);
								startActivity(intent);
							}
						});
					}
					if (mimg[2] != null && !mimg[2].equals("")) {
						final String[] mimgs = { mimg[2] };
						img3.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(ADingDetail.this, ImageDetailActivity.class);
								Bundle bundle = new Bundle();
								bundle.putStringArray("mimg", mimgs);
								intent.putExtras(bundle);
								startActivity(intent);
							}
						});
					}
					if (mimg[3] != null && !mimg[3].equals("")) {
						final String[] mimgs = { mimg[3] };
						img4.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(ADingDetail.this, ImageDetailActivity.class);
								Bundle bundle = new Bundle();
								bundle.putStringArray("mimg", mimgs);
								intent.putExtras(bundle);
								startActivity(intent);
							}
						});
					}
				} else if (mimg.length >= 5) {
					// This branch and the ones above repeat the same load-and-listener pattern for
					// each view, so any change to the tap handler has to be made in every copy.
					ImageLoader.getInstance().displayImage(imgurl + mimg[0], img1, options);
					ImageLoader.getInstance().displayImage(imgurl + mimg[1], img2, options);
					ImageLoader.getInstance().displayImage(imgurl + mimg[2], img3, options);
					ImageLoader.getInstance().displayImage(imgurl + mimg[3], img4, options);
					ImageLoader.getInstance().displayImage(imgurl + mimg[4], img5, options);
					if (mimg[0] != null && !mimg[0].equals("")) {
						final String[] mimgs = { mimg[0] };
						img1.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(ADingDetail.this, ImageDetailActivity.class);
								Bundle bundle = new Bundle();
								bundle.putStringArray("mimg", mimgs);
								intent.putExtras(bundle);
								startActivity(intent);
							}
						});
					}
					if (mimg[1] != null && !mimg[1].equals("")) {
						final String[] mimgs = { mimg[1] };
						img2.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(ADingDetail.this, ImageDetailActivity.class);
								Bundle bundle = new Bundle();
								bundle.putStringArray("mimg", mimgs);
								intent.putExtras(bundle);
								startActivity(intent);
							}
						});
					}
					if (mimg[2] != null && !mimg[2].equals("")) {
						final String[] mimgs = { mimg[2] };
						img3.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(ADingDetail.this, ImageDetailActivity.class);
								Bundle bundle = new Bundle();
								bundle.putStringArray("mimg", mimgs);
								intent.putExtras(bundle);
								startActivity(intent);
							}
						});
					}
					if (mimg[3] != null && !mimg[3].equals("")) {
						final String[] mimgs = { mimg[3] };
						img4.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(ADingDetail.this, ImageDetailActivity.class);
								Bundle bundle = new Bundle();
								bundle.putStringArray("mimg", mimgs);
								intent.putExtras(bundle);
								startActivity(intent);
							}
						});
					}
					if (mimg[4] != null && !mimg[4].equals("")) {
						final String[] mimgs = { mimg[4] };
						img5.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(ADingDetail.this, ImageDetailActivity.class);
								Bundle bundle = new Bundle();
								bundle.putStringArray("mimg", mimgs);
								intent.putExtras(bundle);
								startActivity(intent);
							}
						});
					}
				}
			} else {
				// Shows the error text returned by doInBackground; the article views are not
				// touched.
				DialogUtils.showEnsure(ADingDetail.this, result, null);
			}

			// Runs after both the success path and the error path, so the progress dialog closes
			// whenever the task finishes without being cancelled.
			if (mDialog != null) {
				mDialog.dismiss();
			}
		}

	}
}
