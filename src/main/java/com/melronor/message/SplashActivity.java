/*
 * Shows a splash screen, checks a server for a newer app version in the background, and then
 * either offers an update or moves on. CheckUpdateTask waits one second, fetches update info into
 * the shared updateInfo field and reports failure as a message string. onPostExecute compares the
 * installed version code with the server's and calls showDialog or startLogin. The dialog's
 * buttons either open the update URI or go on to startLogin. startLogin picks the next screen from
 * a stored login flag.
 */
package com.melronor.message;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melronor.data.model.UpdateInfo;
import com.melronor.data.web.CheckUpdate;
import com.melronor.myexception.OperationFailException;
import com.melronor.util.GetBaseData;
import com.melronor.util.UnitUtils;

public class SplashActivity extends Activity{

	/**
	 * Kept so onDestroy can cancel the version check.
	 */
	CheckUpdateTask task;
	/**
	 * Written on the background thread by doInBackground and read on the main thread; it is only
	 * filled when the check succeeds, so onPostExecute reads it only when the result is null.
	 */
	private UpdateInfo updateInfo;
	private GetBaseData BaseData;
	/**
	 * Assigned in showDialog before the dialog is shown, so both button handlers dismiss it
	 * through this field.
	 */
	Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		BaseData=new GetBaseData(this);
			//判断是否需要更新
			task=new CheckUpdateTask();
			task.execute();
	}

	@Override
	protected void onDestroy() {
		// Cancelling makes AsyncTask skip onPostExecute, so no dialog or navigation starts from a
		// destroyed activity.
		task.cancel(true);
		super.onDestroy();
	}
	
	/**
	 * Returns the version code as text and the version name, e.g. {"12","1.2.0"}; if the package
	 * lookup fails it returns null.
	 */
	private String[] getCurrentVersion(){  
	    PackageManager pm = getPackageManager();  
	    PackageInfo packInfo;  
	    String[] versions = null;
		try {
			packInfo = pm.getPackageInfo(getPackageName(),0);
			versions=new String[]{packInfo.versionCode+"",packInfo.versionName};
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}   
	    return versions;
	}
	
	private final class CheckUpdateTask extends AsyncTask<Void, Void, String>{
	
		@Override
		protected String doInBackground(Void... params) {
			// Null means the check succeeded; any other value is the failure message, which sends
			// onPostExecute straight to startLogin.
			String msg=null;
			try{
				try {
					// Keeps the splash on screen for at least one second; an interruption is only
					// logged and the check still runs.
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				CheckUpdate cu=new CheckUpdate();
	    		updateInfo=cu.check();
			}catch (OperationFailException e) {
				msg=e.getMessage();
			}
			return msg;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if(result==null){
	    	   	String[] data=getCurrentVersion();
	    	   	int verCode=Integer.parseInt(data[0]);
	    	   	String verName=data[1];
	    	   	System.out.println("当前版本："+verName);
	    	   	System.out.println("服务器版本："+updateInfo.getVerCode());
	    	   	// Example: installed code 12 against server code 13 shows the update dialog; 13
	    	   	// against 13 or higher goes straight to login.
	    	   	if(verCode<updateInfo.getVerCode()){
	    	   		String msg="更新提示【"+updateInfo.getVerName()+"】，要更新吗？";
	    				showDialog(msg,updateInfo.getUpdateUri(),updateInfo.getUpdateMsg());
	    	   		}else{
					startLogin();
	    	   	}
	    	   	}
	    	   	else{
				startLogin();
				}
		}
	}
	
	@SuppressLint("InflateParams")
	private Dialog showDialog(String msg,final String uri,String updateMsg) {
		LinearLayout linear=(LinearLayout) getLayoutInflater().inflate(R.layout.dialog_update_main,null);
		TextView updateTip=(TextView)linear.findViewById(R.id.updateTip);
		TextView updateContent=(TextView)linear.findViewById(R.id.updateContent);
		TextView ensure=(TextView) linear.findViewById(R.id.ensure);
		TextView cancel=(TextView) linear.findViewById(R.id.cancel);
		updateTip.setText(msg);
		updateContent.setText(updateMsg);
		//更新
		ensure.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent();
				Uri content_url = Uri.parse(uri);
				intent.setAction(Intent.ACTION_VIEW);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setDataAndType(content_url, "application/vnd.android.package-archive");
				// The update is handed to whatever app handles ACTION_VIEW for this URI; the
				// splash then closes.
				intent.setData(content_url);
				startActivity(intent);
				dialog.dismiss();
				finish();
			}
		});
		//取消更新
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A force value of "0" continues to login and "1" closes the splash; for any other
				// value the dialog is only dismissed.
				if (updateInfo.getForce().equals("0")) {
					//不是强制更新
					startLogin();
				} else if (updateInfo.getForce().equals("1")) {
					finish();
				}
				dialog.dismiss();
			}
		});
		dialog=new Dialog(this, R.style.dialog);
		// Not cancelable, so the back key can't close the dialog and one of the two buttons must
		// be tapped.
		dialog.setCancelable(false);
		Window window=dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		dialog.show();
		WindowManager.LayoutParams params=window.getAttributes();
		// 90% of the screen width, e.g. 1080 px gives 972.
		params.width=(int) (UnitUtils.getScreenWidth(this)*0.9);
		window.setAttributes(params);
		dialog.show();
		dialog.setContentView(linear);
		
		return dialog;
	}
	
	
	
	private void startLogin(){
		// A stored value of "1" opens the navigation screen; null or any other value opens
		// LoginActivity. Both paths finish the splash so back does not return to it.
		String BaseDataText=BaseData.getData(LoginActivity.TOPSHENGLANGMESSAGE_LOGIN_DATA, "first");
		if (BaseDataText!=null&&BaseDataText.equals("1")) {
			Intent intent=new Intent();
			intent.setClass(SplashActivity.this, ADingNavActivity.class);
			startActivity(intent);
			finish();
		}else{
		Intent intent=new Intent(SplashActivity.this,LoginActivity.class);
		startActivity(intent);
		finish();
		}
	}

}
