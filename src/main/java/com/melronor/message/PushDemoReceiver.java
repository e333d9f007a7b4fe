/*
 * Handles broadcasts from the push SDK. Action 10001 carries a JSON payload: its title, id and
 * categoryID go into fields, a notification is shown, and a MainActivityEvent chosen by category
 * is posted on the default EventBus. Action 10002 carries a client id, which is stored through
 * GetBaseData under LoginActivity's keys. The fields are shared state, so onReceive must set
 * BaseData and categoryid before sendNotification reads them.
 */
package com.melronor.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.melronor.event.MainActivityEvent;
import com.melronor.util.GetBaseData;
import com.igexin.sdk.PushManager;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class PushDemoReceiver extends BroadcastReceiver {

	/**
	 * Overwritten by each parsed payload, so they hold only the latest message.
	 */
	private String id;
	private String content;
	private String categoryid;


	private GetBaseData BaseData;
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// Recreated on every broadcast because the context arrives only here; sendNotification
		// reuses it.
		BaseData = new GetBaseData(context);
		Log.d("GetuiSdkDemo", "onReceive() action=" + bundle.getInt("action"));
		switch (bundle.getInt("action")) {

		case 10001:
			// 获取透传数据
			byte[] payload = bundle.getByteArray("payload");

			// These ids go back to the SDK as a receipt with code 90001 before parsing, so a
			// malformed payload is still acknowledged.
			String taskid = bundle.getString("taskid");
			String messageid = bundle.getString("messageid");

			// smartPush第三方回执调用接口
			PushManager.getInstance().sendFeedbackMessage(
					context, taskid, messageid, 90001);

			// With no payload, or one without title, id and categoryID, neither a notification
			// nor an event is produced.
			if (payload != null) {
				// Uses the platform default charset.
				String data = new String(payload);
				try
				{
					JSONObject jsono = new JSONObject(data);
					content = jsono.getString("title");
					id = jsono.getString("id");
					categoryid = jsono.getString("categoryID");
				}
				catch (JSONException e)
				{
					e.printStackTrace();
					return;
				}

				
				Log.d("GetuiSdkDemo", "Got Payload:" + data);
				Intent pushIntent = new Intent();
				pushIntent.setClass(context.getApplicationContext(), ADingDetail.class);
				pushIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        Bundle bundleInfo = new Bundle();
		        bundleInfo.putString("id", id);
		        // Only categories 2, 4 and 5 give the detail screen a fixed title; any other
		        // category passes just the id.
		        if (categoryid.equals("2")) {
		        	bundleInfo.putString("title", "精彩文章");
				} else if (categoryid.equals("4")) {
					bundleInfo.putString("title", "图表分析");
				} else if (categoryid.equals("5")) {
					bundleInfo.putString("title", "投资分享");
				}
		        pushIntent.putExtras(bundleInfo);
		        // Send notification.
		        sendNotification(context,pushIntent,content);
		        // The event number is the category plus one, so categoryID "3" posts
		        // MainActivityEvent(4). An unknown category posts nothing, but its notification
		        // was already sent.
		        if (categoryid.equals("1")) {
		        	 EventBus.getDefault().post(new MainActivityEvent(2));
				} else if (categoryid.equals("2")) {
					EventBus.getDefault().post(new MainActivityEvent(3));
				} else if (categoryid.equals("3")) {
					EventBus.getDefault().post(new MainActivityEvent(4));
				} else if (categoryid.equals("4")) {
					EventBus.getDefault().post(new MainActivityEvent(5));
				} else if (categoryid.equals("5")) {
					EventBus.getDefault().post(new MainActivityEvent(6));
				}
			}

			break;

		// Stored under the CID key so it is kept between broadcasts.
		case 10002:
			// 获取ClientID(CID)，注册和退出时发送
			BaseData.setData(LoginActivity.TOPSHENGLANGMESSAGE_LOGIN_DATA, LoginActivity.TOPSHENGLANGMESSAGE_LOGIN_CID,
					bundle.getString("clientid"));
			
			break;

		default:
			break;
		}
	}

	public void sendNotification(Context context,Intent pushIntent,String message) {
		
        String newMessage;

        // Longer titles keep 47 characters plus "...", exactly 50: a 60-character title becomes 47
        // + 3 = 50.
        if (message.length() > 50) {
            newMessage = message.substring(0,47) + "...";
        } else {
        	newMessage = message;
        }
        NotificationManager mNotificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);


        Notification notification = new Notification(R.drawable.icon,"您有一条新消息",System.currentTimeMillis());

        // Auto-cancel removes the notification when tapped; DEFAULT_ALL turns on the default
        // sound, vibration and lights.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.defaults = Notification.DEFAULT_ALL;

        
        // Used only for categories other than 1; category 1 builds its own intent below.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
        		pushIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        
        String loginState = BaseData.getData(LoginActivity.TOPSHENGLANGMESSAGE_LOGIN_DATA, LoginActivity.TOPSHENGLANGMESSAGE_LOGIN_YON);
        
        if(categoryid.equals("1")){
        	// A category 1 message is dropped only when the stored flag is exactly "0". A null
        	// flag still shows it.
        	if(loginState != null && loginState.equals("0")){
        		//未登录成功
        		return;
        	}else {
				//打开主页面的pzjd栏目
				Intent pushIndent = new Intent();
		        pushIndent.setClass(context.getApplicationContext(), MainActivity.class);
		        pushIndent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		        Bundle bundleInfo = new Bundle();
		        bundleInfo.putString("column", "pzjd");
		        pushIndent.putExtras(bundleInfo);
		        PendingIntent contentIntent2 = PendingIntent.getActivity(context, 0,
		        		pushIndent, PendingIntent.FLAG_UPDATE_CURRENT);
				notification.setLatestEventInfo(context, "阿丁解盘",
			     		  		newMessage, contentIntent2);
				// The fixed id 1 makes each new notification replace the previous one.
				mNotificationManager.notify(1, notification);
			}
		} else {
			notification.setLatestEventInfo(context, "阿丁解盘",
		     		  		newMessage, contentIntent);
		    mNotificationManager.notify(1, notification);
		}
	}
	
}
