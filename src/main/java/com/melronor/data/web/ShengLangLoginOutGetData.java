package com.melronor.data.web;

import android.util.Log;

import com.melronor.myexception.OperationFailException;
import com.melronor.util.Config;
import com.melronor.util.TextUtils;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the user name, md5 password, device id and push client id to the
 * data service.
 */
public class ShengLangLoginOutGetData {
	
	private static final String TAG = ShengLangLoginOutGetData.class
			.getSimpleName();
	private static final String URI = Config.LOGIN_SERVER;

	// GET Parameter ["status", "UserName"=用户名, "Pwd"=md5加密过的密码, "deviceId"=设备id, "clientid"=推送号]
	private static final String[] QUERY = { "status", "UserName", "Pwd" ,"deviceId","clientid"};

	private String status;
	private String username;
	private String password;
	private String deviceId;
	private String clientid;
	
	
	/**
	 * Default constructor.
	 * 
	 * @param user
	 *            username
	 * @param password
	 *            password
	 */
	public ShengLangLoginOutGetData(String status, String user, String password, String deviceId,String clientid) {
		if (user == null || password == null) {
			throw new IllegalArgumentException(
					"user and password should not be null");
		}
		this.status = status;
		this.username = user;
		this.password = password;
		this.deviceId = deviceId;
		this.clientid = clientid;
	}
	
	/**
	 * Send user name and password to the service. Throws
	 * OperationFailException when the service reports returncode 100001, or
	 * when it cannot be reached or its answer cannot be read.
	 * 
	 * @return false
	 * @throws NoSuchAlgorithmException
	 */
	public Boolean authenticate() throws NoSuchAlgorithmException {
		String json = null;
		String encryptPassword = TextUtils.phpMd5(password);

		// Get parameter pair
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(QUERY[0], status));
		params.add(new BasicNameValuePair(QUERY[1], username));
		params.add(new BasicNameValuePair(QUERY[2], encryptPassword));
		params.add(new BasicNameValuePair(QUERY[3], deviceId));
		params.add(new BasicNameValuePair(QUERY[4], clientid));

		// request as HttpGet
		HttpGet getMethod = new HttpGet(URI + "?"
				+ URLEncodedUtils.format(params, "UTF-8"));
		HttpClient httpClient = new DefaultHttpClient();

		try {
			HttpResponse response = httpClient.execute(getMethod);
			System.out.println(response.getStatusLine().getStatusCode());
			json = EntityUtils.toString(response.getEntity(), "UTF-8");
		} catch (IOException e) {
			throw new OperationFailException("网络不给力，请重试", e);
		}
		
		return parse(json);
	}

	
	/**
	 * Check the returncode in json
	 * 
	 * @param json
	 * @return false
	 */
	private boolean parse(String json) {

		Log.i(TAG, "json:" + json);
		try {
			JSONObject jsono = new JSONObject(json);
			String status = jsono.getString("returncode");
			if ("100001".equals(status)) {
				String message = jsono.getString("msg");
				throw new OperationFailException(message);
			}
		} catch (JSONException e) {
			throw new OperationFailException("网络不给力，请重试", e);
		}
		return false;
	}

}
