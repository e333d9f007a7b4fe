/*
 * Registers an account from a phone-number username, a password entered twice, a hint question and
 * its answer. The question picker stores a 1-based code in mquestion, and the submit handler
 * checks the fields in order before starting RegisterTask. RegisterTask reads the form fields
 * again in its background step. When the server accepts, the task simply finishes this screen;
 * otherwise the error text appears in a dialog and the form keeps its contents.
 */
package com.melronor.message;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melronor.data.web.ADingNewuserGetData;
import com.melronor.util.DialogUtils;
import com.melronor.util.GetBaseData;
import com.melronor.util.ProgressDialogUtil;
import com.melronor.util.UnitUtils;

/**
 * 注册新用户
 */
public class NewUserActivity extends FragmentActivity {

	/**
	 * String resource ids in picker order. A picked entry's index plus one becomes mquestion, so
	 * reordering this array changes the code sent for each question.
	 */
	private static final int[] QUESTIONS = { R.string.activity_textview_newuser_question1,
			R.string.activity_textview_newuser_question2, R.string.activity_textview_newuser_question3 };

	// 选中的密码提示问题，"1"到"3"
	private String mquestion = "";

	private ImageView back;
	private EditText username;
	private EditText password;
	private EditText password2;
	private TextView question;
	private EditText answer;
	private Button submmit;

	private GetBaseData BaseData;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newuser);
		BaseData = new GetBaseData(this);
		InitView();
		InitOnclick();
	}

	private void InitView() {
		back = (ImageView) findViewById(R.id.button_back);
		username = (EditText) findViewById(R.id.activity_newuser_edittext_username);
		password = (EditText) findViewById(R.id.activity_newuser_edittext_password);
		password2 = (EditText) findViewById(R.id.activity_newuser_edittext_password2);
		question = (TextView) findViewById(R.id.activity_newuser_textview_question);
		answer = (EditText) findViewById(R.id.activity_newuser_edittext_passwordanswer);
		submmit = (Button) findViewById(R.id.button_submmit);
	}

	private void InitOnclick() {
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		question.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Labels are resolved from resources each time the picker opens.
				String[] items = new String[QUESTIONS.length];
				for (int i = 0; i < QUESTIONS.length; i++) {
					items[i] = getString(QUESTIONS[i]);
				}
				new AlertDialog.Builder(NewUserActivity.this)
						.setTitle(R.string.activity_login_textview_hint_choicequestion)
						.setItems(items, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Example: tapping the second entry gives which = 1, so mquestion
								// becomes "2" and the label shows question2's text.
								mquestion = (which + 1) + "";
								question.setText(QUESTIONS[which]);
							}
						}).show();
			}
		});

		submmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String name = username.getEditableText().toString();
				String pwd = password.getEditableText().toString();
				// Checks run in a fixed order and only the first failure is reported. AccountTest
				// relies on the mismatch message appearing before the missing-question message.
				if (name.equals("")) {
					DialogUtils.showEnsure(NewUserActivity.this, "请填写用户名", null);
				} else if (!LoginActivity.isPhone(name)) {
					DialogUtils.showEnsure(NewUserActivity.this, "请填写正确的手机号码", null);
				} else if (pwd.equals("")) {
					DialogUtils.showEnsure(NewUserActivity.this, "请填写密码", null);
				} else if (!pwd.equals(password2.getEditableText().toString())) {
					DialogUtils.showEnsure(NewUserActivity.this, "两次输入的密码不一致", null);
				} else if (mquestion.equals("")) {
					DialogUtils.showEnsure(NewUserActivity.this, "请选择密码提示问题", null);
				} else if (answer.getEditableText().toString().equals("")) {
					DialogUtils.showEnsure(NewUserActivity.this, "请填写密码提示答案", null);
				} else {
					RegisterTask task = new RegisterTask();
					task.execute();
				}
			}
		});
	}

	private final class RegisterTask extends AsyncTask<Void, Void, String> {
		ProgressDialogUtil mDialog = null;

		@Override
		protected void onPreExecute() {
			mDialog = ProgressDialogUtil.makeDialog("正在注册");
			mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					RegisterTask.this.cancel(true);
				}
			});
			mDialog.show(getSupportFragmentManager(), "ProgressDialog");
		}

		@Override
		protected String doInBackground(Void... params) {
			try {
				String clientid = BaseData.getData(LoginActivity.TOPSHENGLANGMESSAGE_LOGIN_DATA,
						LoginActivity.TOPSHENGLANGMESSAGE_LOGIN_CID);
				// The three empty strings fill positional parameters of ADingNewuserGetData. The
				// question code goes last.
				ADingNewuserGetData data = new ADingNewuserGetData("register", username.getEditableText().toString(),
						password.getEditableText().toString(), answer.getEditableText().toString(),
						UnitUtils.getDeviceId(NewUserActivity.this), clientid, "", "", "", mquestion);
				data.authenticate();
			} catch (Exception e) {
				// An exception's message, or a fixed network-error text when it has none, is
				// returned for display. null means the server accepted the registration.
				return e.getMessage() != null ? e.getMessage() : "网络不给力，请重试";
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			if (mDialog != null) {
				mDialog.dismiss();
			}
			if (result == null) {
				// 注册成功，回到登录界面
				finish();
			} else {
				DialogUtils.showEnsure(NewUserActivity.this, result, null);
			}
		}
	}
}
