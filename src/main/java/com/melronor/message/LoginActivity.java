/*
 * Login screen that validates a phone-number user name and a password, runs ShengLangLoginGetData
 * with action "login" on a background LoginTask, and on success saves the credentials and a
 * logged-in flag before opening ADingNavActivity. The flag closes the loop: on a later start
 * InitData reads it through GetBaseData and, when it is "1", goes straight to ADingNavActivity
 * without showing the form. onCreate has to run InitView before InitOnclick and InitData, since
 * both use the view fields it assigns. The screen also links to registration (NewUserActivity) and
 * password recovery (FindPassWordOneActivity).
 */
package com.melronor.message;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melronor.data.web.ShengLangLoginGetData;
import com.melronor.util.DialogUtils;
import com.melronor.util.GetBaseData;
import com.melronor.util.ProgressDialogUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginActivity extends FragmentActivity {
	/**
	 * Preferences file name. The constants after it are keys inside that file, and the YON key
	 * holds the logged-in flag.
	 */
	public static final String TOPSHENGLANGMESSAGE_LOGIN_DATA = "TOPSHENGLANGMESSAGE_LOGIN_DATA";
	public static final String TOPSHENGLANGMESSAGE_LOGIN_USERNAME= "TOPSHENGLANGMESSAGE_LOGIN_USERNAME";
	public static final String TOPSHENGLANGMESSAGE_LOGIN_PASSWORD= "TOPSHENGLANGMESSAGE_LOGIN_PASSWORD";
	public static final String TOPSHENGLANGMESSAGE_LOGIN_CID= "TOPSHENGLANGMESSAGE_LOGIN_CID";
	public static final String TOPSHENGLANGMESSAGE_LOGIN_YON= "TOPSHENGLANGMESSAGE_LOGIN_YON";
	
	/**
	 * Set from authenticate in LoginTask.doInBackground.
	 */
	private String token;
	private String memory = "0";
	
	private EditText UserName;
	private EditText PassWord;
	
	private ImageView delete;
	private Button Login;
	private TextView register;
	private TextView findpassword;

	private ImageView seepassword;
	/**
	 * True while the password field hides its text. Each tap on the eye icon flips it.
	 */
	private Boolean yon = true;
	
	private TelephonyManager tm;
	private String deviceId;
	private String clientid;
	
	private GetBaseData BaseData;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);  
        deviceId = tm.getDeviceId();
        BaseData = new GetBaseData(this);
		InitView();
		
		InitOnclick();
		
		InitData();
	}	
	
	private void InitData()
	{
		String BaseDataText = BaseData.getData(TOPSHENGLANGMESSAGE_LOGIN_DATA, TOPSHENGLANGMESSAGE_LOGIN_YON);
        String username = BaseData.getData(TOPSHENGLANGMESSAGE_LOGIN_DATA, TOPSHENGLANGMESSAGE_LOGIN_USERNAME);
        String password = BaseData.getData(TOPSHENGLANGMESSAGE_LOGIN_DATA, TOPSHENGLANGMESSAGE_LOGIN_PASSWORD);
        
        // The stored name and password fill the form even when the flag is not "1", so the form
        // starts with whatever was saved last.
        UserName.setText(username);
        PassWord.setText(password);
		// Already logged in before: skip the login screen
		if(BaseDataText!=null && BaseDataText.equals("1"))
		{
			UserName.setText(username);
	        PassWord.setText(password);
	        
	        Intent intent = new Intent();
			intent.setClass(LoginActivity.this, ADingNavActivity.class);
			LoginActivity.this.startActivity(intent);
			// finish removes the login screen from the back stack, so pressing back in
			// ADingNavActivity does not return here.
			finish();
		}
	}
	
	private void InitView()
	{
		UserName = (EditText) findViewById(R.id.activity_logain_edittext_username);
		PassWord = (EditText) findViewById(R.id.activity_logain_edittext_password);
		
		delete = (ImageView) findViewById(R.id.activity_logain_imageview_delete);
		seepassword = (ImageView) findViewById(R.id.activity_logain_imageview_seepassword);
		register = (TextView) findViewById(R.id.activity_logain_register);
		findpassword = (TextView) findViewById(R.id.activity_logain_findpassword);
		Login = (Button) findViewById(R.id.button_login);
	}
	
	private void InitOnclick()
	{
		delete.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) 
			{
				UserName.setText("");
			}
			
		});
		
		// Toggle between showing the password as plain text and hiding it
		seepassword.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v)
			{
				if(yon)
				{
					PassWord.setInputType(InputType.TYPE_CLASS_TEXT);
					Editable etable = PassWord.getText();  
					// After the input type switch the caret is placed after the last character,
					// e.g. at position 6 for a six-character password.
					Selection.setSelection(etable, etable.length());
					yon = false;
				}
				else
				{
					PassWord.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
					Editable etable = PassWord.getText();  
					Selection.setSelection(etable, etable.length());
					yon = true;
				}
			}
			
		});
		
		Login.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) 
			{
				String name = UserName.getEditableText().toString();
				String password = PassWord.getEditableText().toString();
				// Checks run in this order: name present, name is a phone number, password
				// present. Only the first failing check is reported, and the task starts only when
				// all pass.
				if(name == null || name.equals(""))
				{
					DialogUtils.showEnsure(LoginActivity.this, "请填写用户名", null);
				}
				else
				{
					if(isPhone(name))
					{
						if(password == null || password.equals(""))
						{
							DialogUtils.showEnsure(LoginActivity.this, "请填写密码", null);
						}
						else
						{
							LoginTask task = new LoginTask();
							task.execute();
						}
					}
					else
					{
						DialogUtils.showEnsure(LoginActivity.this, "请填写正确的手机号码", null);
					}
				}
			}
			
		});
		
		register.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent();
				intent.setClass(LoginActivity.this, NewUserActivity.class);
				LoginActivity.this.startActivity(intent);
			}
			
		});
		
		findpassword.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(LoginActivity.this, FindPassWordOneActivity.class);
				LoginActivity.this.startActivity(intent);
			}
			
		});
	}
	
	/**
	 * Accepts an optional 0, 86 or 17951 prefix, then a three-digit block from the listed ranges,
	 * then exactly eight digits. For example, 13800000000 matches as 138 plus eight digits, and
	 * 8613800000000 matches with prefix 86. 15400000000 fails because 154 is not in 15[012356789].
	 * Spaces or a leading + also fail, since the whole string must match.
	 */
	static boolean isPhone(String inputText)
	{       
		Pattern p = Pattern.compile("^(0|86|17951)?(13[0-9]|15[012356789]|17[678]|18[0-9]|14[57])[0-9]{8}$"); 
		Matcher m = p.matcher(inputText); 
		return m.matches(); 
	}
	
	private final class LoginTask extends AsyncTask<Void, Void, String> 
	{
        ProgressDialogUtil mDialog = null;
        
        @Override
        protected void onPreExecute() 
        {
        	mDialog = ProgressDialogUtil.makeDialog("正在登录");
            mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() 
            {
                @Override
                public void onCancel(DialogInterface dialog) 
                {
                	LoginTask.this.cancel(true);
                }
            });
            mDialog.show(getSupportFragmentManager(), "ProgressDialog");       
        }

		@Override
		protected String doInBackground(Void... arg0) 
		{
			try
			{
				// Reads the fields again when the task runs rather than reusing the values checked
				// in the click handler.
				String name = UserName.getEditableText().toString();
				String password = PassWord.getEditableText().toString();
				ShengLangLoginGetData data = new ShengLangLoginGetData("login",name,password);
				token = data.authenticate();
			}
			catch (Exception e)
			{
				// A non-null return is the error text. Null means authenticate returned without
				// throwing.
				return e.getMessage() != null ? e.getMessage() : "网络不给力，请重试";
			}
			
			return null;
		}

		@Override
		protected void onPostExecute(String result) 
		{
			if (result == null) 
			{
				// Order matters for the next start: the credentials go into the same preferences
				// file and keys that InitData reads, then the flag "1" is set through GetBaseData,
				// then the screen finishes.
				sharePerferencesSetData();
				BaseData.setData(TOPSHENGLANGMESSAGE_LOGIN_DATA, TOPSHENGLANGMESSAGE_LOGIN_YON, "1");
				Intent intent = new Intent();
				intent.setClass(LoginActivity.this, ADingNavActivity.class);
				LoginActivity.this.startActivity(intent);
				LoginActivity.this.finish();

			} 
			else
			{
				DialogUtils.showEnsure(LoginActivity.this, result, null);
			}
			
			if (mDialog != null) 
			{
				mDialog.dismiss();
			}
		}
		
		private void sharePerferencesSetData() 
		{
	        SharedPreferences sharePreferences = getSharedPreferences(TOPSHENGLANGMESSAGE_LOGIN_DATA, MODE_PRIVATE);
	        SharedPreferences.Editor editor = sharePreferences.edit();
	        
	        editor.putString(TOPSHENGLANGMESSAGE_LOGIN_USERNAME, UserName.getEditableText().toString());
	        editor.putString(TOPSHENGLANGMESSAGE_LOGIN_PASSWORD, PassWord.getEditableText().toString());
	        // An extra "first" entry set to "1" in the same file. Nothing in this activity reads
	        // it.
	        editor.putString("first", "1");
	        // commit writes synchronously on the calling thread, here the UI thread, and returns
	        // whether the write succeeded.
	        editor.commit();
		}
	}
}
