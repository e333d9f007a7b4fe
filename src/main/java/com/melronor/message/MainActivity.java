/*
 * Hosts one article-list column chosen by the "column" extra and offers back and log-out buttons.
 * onCreate wires views and listeners, then adds the column fragment only on a fresh start, because
 * after recreation the fragment manager restores the fragment already in the container. Log-out
 * runs LoginOutTask. Its background step sends the stored username, password and client id with
 * the device id. On success the main thread clears the stored login flags, posts event 7 and
 * switches to LoginActivity.
 */
package com.melronor.message;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melronor.data.web.ShengLangLoginOutGetData;
import com.melronor.event.MainActivityEvent;
import com.melronor.message.fragment.ADingKeTangFragment;
import com.melronor.message.fragment.JingCaiWenZhangFragment;
import com.melronor.message.fragment.PanZhongGuanDianFragment;
import com.melronor.message.fragment.TouZiFenXiangFragment;
import com.melronor.message.fragment.TuBiaoFenXiFragment;
import com.melronor.util.DialogUtils;
import com.melronor.util.GetBaseData;
import com.melronor.util.ProgressDialogUtil;
import com.melronor.util.UnitUtils;

import de.greenrobot.event.EventBus;

/**
 * 栏目界面：按"column"显示对应的文章列表
 */
public class MainActivity extends FragmentActivity {

	private TextView title;
	private ImageView back;
	private View exit;

	private GetBaseData BaseData;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		BaseData = new GetBaseData(this);
		InitView();
		InitOnclick();
		if (savedInstanceState == null) {
			ShowColumn(getIntent().getExtras().getString("column"));
		}
	}

	private void InitView() {
		title = (TextView) findViewById(R.id.text_title);
		back = (ImageView) findViewById(R.id.button_back);
		exit = findViewById(R.id.button_exit);
	}

	private void InitOnclick() {
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LoginOutTask task = new LoginOutTask();
				task.execute();
			}
		});
	}

	/**
	 * Maps the short column code to a header title and a fragment. Any code that matches none of
	 * the four branches, including null, falls through to the 盘中观点 column.
	 */
	private void ShowColumn(String column) {
		Fragment fragment;
		if ("jcwz".equals(column)) {
			title.setText("精彩文章");
			fragment = new JingCaiWenZhangFragment();
		} else if ("adkt".equals(column)) {
			title.setText("阿丁课堂");
			fragment = new ADingKeTangFragment();
		} else if ("tbfx".equals(column)) {
			title.setText("图表分析");
			fragment = new TuBiaoFenXiFragment();
		} else if ("tzfx".equals(column)) {
			title.setText("投资分享");
			fragment = new TouZiFenXiangFragment();
		} else {
			title.setText("盘中观点");
			fragment = new PanZhongGuanDianFragment();
		}
		// replace rather than add keeps exactly one column fragment in R.id.container.
		getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
	}

	private final class LoginOutTask extends AsyncTask<Void, Void, String> {
		ProgressDialogUtil mDialog = null;

		@Override
		protected void onPreExecute() {
			// Cancelling the progress dialog cancels the task with interruption. AsyncTask then
			// skips onPostExecute, so the dialog-dismiss and success paths below do not run and
			// the user stays on this screen.
			mDialog = ProgressDialogUtil.makeDialog("正在退出");
			mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					LoginOutTask.this.cancel(true);
				}
			});
			mDialog.show(getSupportFragmentManager(), "ProgressDialog");
		}

		@Override
		protected String doInBackground(Void... params) {
			try {
				String username = BaseData.getData(LoginActivity.TOPSHENGLANGMESSAGE_LOGIN_DATA,
						LoginActivity.TOPSHENGLANGMESSAGE_LOGIN_USERNAME);
				String password = BaseData.getData(LoginActivity.TOPSHENGLANGMESSAGE_LOGIN_DATA,
						LoginActivity.TOPSHENGLANGMESSAGE_LOGIN_PASSWORD);
				String clientid = BaseData.getData(LoginActivity.TOPSHENGLANGMESSAGE_LOGIN_DATA,
						LoginActivity.TOPSHENGLANGMESSAGE_LOGIN_CID);
				ShengLangLoginOutGetData data = new ShengLangLoginOutGetData("loginout", username, password,
						UnitUtils.getDeviceId(MainActivity.this), clientid);
				data.authenticate();
			} catch (Exception e) {
				// Any exception becomes the text shown to the user, or a fixed network-error text
				// when it has no message. Returning null is the only success signal.
				return e.getMessage() != null ? e.getMessage() : "网络不给力，请重试";
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			if (mDialog != null) {
				mDialog.dismiss();
			}
			// On success, "0" is written under the login-flag key and under "first", the same two
			// keys that a successful login sets to "1".
			if (result == null) {
				BaseData.setDatas(LoginActivity.TOPSHENGLANGMESSAGE_LOGIN_DATA,
						new String[] { LoginActivity.TOPSHENGLANGMESSAGE_LOGIN_YON, "first" }, new String[] { "0", "0" });
				// 通知主界面关闭
				EventBus.getDefault().post(new MainActivityEvent(7));
				Intent intent = new Intent();
				intent.setClass(MainActivity.this, LoginActivity.class);
				startActivity(intent);
				finish();
			} else {
				// On failure the activity stays open and the error text is shown through
				// DialogUtils.showEnsure.
				DialogUtils.showEnsure(MainActivity.this, result, null);
			}
		}
	}
}
