/*
 * Collects a user name, runs ADingQuestionGetData with the "getquestion" action off the UI thread
 * to fetch that user's security question, and on success opens FindPassWordTwoActivity with the
 * name and question as extras. The next button starts a FindTask. In doInBackground the task
 * stores its results in the activity's name and question fields, and onPostExecute reads them back
 * to build the intent. A null task result means success, and any other string is an error message
 * shown in a dialog.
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

import com.melronor.data.web.ADingQuestionGetData;
import com.melronor.util.DialogUtils;
import com.melronor.util.ProgressDialogUtil;

public class FindPassWordOneActivity extends FragmentActivity {
	
	/**
	 * Filled by FindTask.doInBackground and read by its onPostExecute. Both start empty, so they
	 * are never null before a lookup.
	 */
	private String question = "";
	private String name = "";
	
	private ImageView back;
	private EditText username;
	private ImageView delete;
	private Button next;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_findpassword_one);
		
		InitView();
		
		InitOnclick();
	}
	
	private void InitView()
	{
		back = (ImageView) findViewById(R.id.button_back);
		username = (EditText) findViewById(R.id.activity_findpassword_edittext_username);
		delete = (ImageView) findViewById(R.id.activity_findpassword_imageview_delete);
		next = (Button) findViewById(R.id.button_next);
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
		
		delete.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0)
			{
				username.setText("");
			}
			
		});
		
		next.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0)
			{
				// Only a non-empty name starts a lookup. An empty field does nothing and shows no
				// message.
				if(!username.getEditableText().toString().equals("") && username.getEditableText().toString()!=null)
				{
					FindTask ft = new FindTask();
					ft.execute();
				}
			}
			
		});
	}

	private final class FindTask extends AsyncTask<Void, Void, String> 
	{
        /**
         * Created in onPreExecute and dismissed at the end of onPostExecute, whichever branch
         * runs.
         */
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
                	// Cancelling the progress dialog cancels the task. A cancelled AsyncTask skips
                	// onPostExecute, so neither navigation nor an error dialog follows.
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
				name = username.getEditableText().toString();
				ADingQuestionGetData data = new ADingQuestionGetData("getquestion",name);
				question = data.authenticate();
			}
			catch (Exception e)
			{
				// Errors become the return value: the exception message, or a fixed fallback text
				// when the exception has none.
				return e.getMessage() != null ? e.getMessage() : "网络不给力，请重试";
			}
			
			return null;
		}

		@Override
		protected void onPostExecute(String result) 
		{
			if (result == null) 
			{
				Intent intent = new Intent();
				intent.setClass(FindPassWordOneActivity.this,FindPassWordTwoActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("username", name);
				bundle.putString("question", question);
				intent.putExtras(bundle);
				FindPassWordOneActivity.this.startActivity(intent);
			} 
			else 
			{
				DialogUtils.showEnsure(FindPassWordOneActivity.this, result, null);
			}
			
			if (mDialog != null) 
			{
				mDialog.dismiss();
			}
		}
	}
}
