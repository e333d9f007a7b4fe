/*
 * Second step of password recovery: shows the security question passed in by
 * FindPassWordOneActivity, collects the answer, and runs ADingQuestionPasswordGetData with action
 * "findpwd", the user name, the question id and the answer on a background FindTask. onCreate must
 * call GetData before InitView, because InitView maps mquestion to its question text. On success
 * the returned password is shown in a confirmation dialog, and on failure the error text is shown
 * instead. The screen stays open either way.
 */
package com.melronor.message;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melronor.data.web.ADingQuestionPasswordGetData;
import com.melronor.util.DialogUtils;
import com.melronor.util.ProgressDialogUtil;

public class FindPassWordTwoActivity extends FragmentActivity {
	
	private String mpassword;
	
	private String musername;
	private String mquestion;
	private String manswer;
	
	private ImageView back;
	private TextView question;
	private EditText answer;
	private Button submmit;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_findpassword_two);
		
		GetData();
		
		InitView();
		
		InitOnclick();
	}
	
	/**
	 * Requires the extras bundle built by FindPassWordOneActivity. Without the bundle getString
	 * throws here, and without a question entry mquestion.equals throws in InitView.
	 */
	public void GetData()
	{
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		musername = bundle.getString("username");
		mquestion = bundle.getString("question");
	}
	
	private void InitView()
	{
		back = (ImageView) findViewById(R.id.button_back);
		// Filled below from mquestion. Any value other than "1", "2" or "3" leaves the TextView
		// with whatever text the layout gives it.
		question = (TextView) findViewById(R.id.activity_newuser_textview_question);
		answer = (EditText) findViewById(R.id.activity_newuser_edittext_passwordanswer);
		submmit = (Button) findViewById(R.id.button_submmit);
		
		// Map the security question id returned by the server to its text
		if(mquestion.equals("1"))
		{
			question.setText("你的小学班主任？");
		}
		else if(mquestion.equals("2"))
		{
			question.setText("你最喜欢的体育运动？");
		}
		else if(mquestion.equals("3"))
		{
			question.setText("你最喜欢的人？");
		}
	}
	
	private void InitOnclick()
	{
		back.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0)
			{
				finish();
			}
			
		});
		
		submmit.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0)
			{
				// Same rule as the first step: an empty answer is ignored without any message.
				if(!answer.getEditableText().toString().equals("") && answer.getEditableText().toString()!=null)
				{
					FindTask ft = new FindTask();
					ft.execute();
				}
			}
			
		});
	}
	
	private final class FindTask extends AsyncTask<Void, Void, String> 
	{
        ProgressDialogUtil mDialog = null;
        
        @Override
        protected void onPreExecute() 
        {
        	mDialog = ProgressDialogUtil.makeDialog("正在找回密码");
            mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() 
            {
                @Override
                public void onCancel(DialogInterface dialog) 
                {
                	// Cancelling the progress dialog cancels the task, and AsyncTask then skips
                	// onPostExecute.
                	FindTask.this.cancel(true);
                }
            });
            mDialog.show(getSupportFragmentManager(), "ProgressDialog");       
        }

		@Override
		protected String doInBackground(Void... arg0) 
		{
			try
			{
				manswer = answer.getEditableText().toString();
				// mquestion is sent as received, which is the id rather than the displayed
				// question text.
				ADingQuestionPasswordGetData data = new ADingQuestionPasswordGetData("findpwd",musername,mquestion,manswer);
				mpassword = data.authenticate();
			}
			catch (Exception e)
			{
				return e.getMessage() != null ? e.getMessage() : "网络不给力，请重试";
			}
			
			return null;
		}

		@Override
		protected void onPostExecute(String result) 
		{
			if (result == null) 
			{
				// Success shows the password returned by authenticate after a fixed prefix. The
				// activity is not finished, so the answer screen stays underneath the dialog.
				DialogUtils.showEnsure(FindPassWordTwoActivity.this, "您的密码为：" + mpassword, null);
				
			} 
			else 
			{
				DialogUtils.showEnsure(FindPassWordTwoActivity.this, result, null);
			}
			
			if (mDialog != null) 
			{
				mDialog.dismiss();
			}
		}
	}
}
