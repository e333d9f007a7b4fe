/*
 * Asks Config.UPDATE_SERVER for the latest release with a plain GET and turns the reply into an
 * UpdateInfo. The request fails fast, with 5000 ms to connect and 2000 ms of socket inactivity; a
 * timeout, like any other IOException, becomes OperationFailException. parse reads returncode
 * rather than result: "10000" gives an UpdateInfo with force "0", "10001" gives the same fields
 * with force "1", and any other code throws with the server's msg.
 */
package com.melronor.data.web;

import android.util.Log;

import com.melronor.data.model.UpdateInfo;
import com.melronor.myexception.OperationFailException;
import com.melronor.util.Config;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckUpdate {

	private static final String URI = Config.UPDATE_SERVER;
	private static final String TAG = CheckUpdate.class.getSimpleName();
	
	public UpdateInfo check(){
		HttpGet getMethod = new HttpGet(URI);
		HttpClient httpClient = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 5000);
		HttpConnectionParams.setSoTimeout(httpClient.getParams(), 2000);
		String json = null;
		try {
			HttpResponse response = httpClient.execute(getMethod);
			json = EntityUtils.toString(response.getEntity(), "UTF-8");
		} catch (IOException e) {
			throw new OperationFailException("网络不给力，请重试", e);
		}
		return parse(json);
	}

	private UpdateInfo parse(String json) {
	Log.i(TAG, "json:" + json);
	try {
		// info is assigned on both success branches and the third branch throws, which is what
		// lets the return below compile.
		UpdateInfo info ;
		JSONObject jsono = new JSONObject(json);
		String status = jsono.getString("returncode");
		if ("10000".equals(status)) {
			int code = jsono.getInt("versionCode");
			String name = jsono.getString("versionName");
			String uri = jsono.getString("vlink");
			String message = jsono.getString("versionMessage");
			info = new UpdateInfo(name, code, uri, message,"0");
		} else if("10001".equals(status)){
			int code = jsono.getInt("versionCode");
			String name = jsono.getString("versionName");
			String uri = jsono.getString("vlink");
			String message = jsono.getString("versionMessage");
			info = new UpdateInfo(name, code, uri, message,"1");
		}else{
			String message = jsono.getString("msg");
			Log.e(TAG, "error occured while parsing Contact:" + message);
			throw new OperationFailException(message);
		}
		return info;

	} catch (JSONException e) {
		Log.e(TAG, "error occured while parsing Contact");
		throw new OperationFailException("网络不给力，请重试", e);
	}
}
}
