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
 * Title: Default password md5 encryption, return access token as String
 */
public class ShengLangLoginGetData {
	private static final String TAG = ShengLangLoginGetData.class
			.getSimpleName();
	private static final String URI = Config.LOGIN_SERVER;

	// GET Parameter
	private static final String[] QUERY = { "m", "n", "p" };

	private String status;
	private String username;
	private String password;

	/**
	 * Default constructor.
	 * 
	 * @param user
	 *            username
	 * @param password
	 *            password
	 */
	public ShengLangLoginGetData(String status, String user, String password) {
		if (user == null || password == null) {
			throw new IllegalArgumentException(
					"user and password should not be null");
		}
		this.status = status;
		this.username = user;
		this.password = password;
	}

	/**
	 * authenticate user name and password. After successful authentication,
	 * return access token, otherwise throw OperationFailException.
	 * 
	 * @return access token
	 * @throws NoSuchAlgorithmException
	 */
	public String authenticate() throws NoSuchAlgorithmException {
		String json = null;
		String encryptPassword = TextUtils.phpMd5(password);

		// Get parameter pair
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(QUERY[0], status));
		params.add(new BasicNameValuePair(QUERY[1], username));
		params.add(new BasicNameValuePair(QUERY[2], encryptPassword));

		// request as HttpGet
		HttpGet getMethod = new HttpGet(URI + "?"
				+ URLEncodedUtils.format(params, "UTF-8"));
		HttpClient httpClient = new DefaultHttpClient();

		try {
			HttpResponse response = httpClient.execute(getMethod);
			json = EntityUtils.toString(response.getEntity(), "UTF-8");
		} catch (IOException e) {
			throw new OperationFailException("网络不给力，请重试", e);
		}

		return parse(json);
	}

	/**
	 * Get access token from json
	 * 
	 * @param json
	 * @return access token
	 */
	private String parse(String json) {
		// the response carries the access token, so only its size is logged
		Log.i(TAG, "json length:" + (json == null ? 0 : json.length()));
		try {
			JSONObject jsono = new JSONObject(json);
			String status = jsono.getString("result");
			if ("10000".equals(status)) {
				return jsono.getString("token");
			} else {
				String message = jsono.getString("msg");
				Log.e(TAG, "error occured while parsing Contact:" + message);
				throw new OperationFailException(message);
			}
		} catch (JSONException e) {
			Log.e(TAG, "error occured while parsing Contact");
			throw new OperationFailException("网络不给力，请重试", e);
		}
	}
}
