/*
 * Submits a new-user request to Config.NEWUSER_SERVER as one GET whose query carries ten values:
 * status, username, password, password answer, device, client and app ids, the js id, the qd value
 * and the question. The values are sent exactly as the constructor received them. parse only
 * checks the result code: "10000" returns true and anything else throws OperationFailException
 * with the server's msg, so authenticate either returns true or throws and never returns false.
 */
package com.melronor.data.web;

import android.util.Log;

import com.melronor.myexception.OperationFailException;
import com.melronor.util.Config;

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

public class ADingNewuserGetData {

	private static final String URI = Config.NEWUSER_SERVER;
	private static final String TAG = ADingNewuserGetData.class.getSimpleName();
	/**
	 * Parameter names in the order authenticate uses them. Index i must line up with the field
	 * added at QUERY[i]; for example, QUERY[3] "p2" carries passwordanswer and QUERY[8] "qd"
	 * carries radioid.
	 */
	private static final String[] QUERY = { "m", "n", "p", "p2", "d", "c", "a",
			"js", "qd", "q" };

	private String status;
	private String username;
	private String password;
	private String passwordanswer;
	private String deviceid;
	private String clientid;
	private String appid;
	private String jsid;
	private String radioid;
	private String question;

	public ADingNewuserGetData(String status, String username,
			String password, String passwordanswer, String deviceid,
			String clientid, String appid, String jsid, String radioid,
			String question) {
		this.status = status;
		this.username = username;
		this.password = password;
		this.passwordanswer = passwordanswer;
		this.deviceid = deviceid;
		this.clientid = clientid;
		this.appid = appid;
		this.jsid = jsid;
		this.radioid = radioid;
		this.question = question;

	}

	public Boolean authenticate() throws NoSuchAlgorithmException {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(QUERY[0], status));
		params.add(new BasicNameValuePair(QUERY[1], username));
		params.add(new BasicNameValuePair(QUERY[2], password));
		params.add(new BasicNameValuePair(QUERY[3], passwordanswer));
		params.add(new BasicNameValuePair(QUERY[4], deviceid));
		params.add(new BasicNameValuePair(QUERY[5], clientid));
		params.add(new BasicNameValuePair(QUERY[6], appid));
		params.add(new BasicNameValuePair(QUERY[7], jsid));
		params.add(new BasicNameValuePair(QUERY[8], radioid));
		params.add(new BasicNameValuePair(QUERY[9], question));

		HttpGet getMethod = new HttpGet(URI + "?"
				+ URLEncodedUtils.format(params, "UTF-8"));
		HttpClient httpClient = new DefaultHttpClient();
		String json = null;

		try {
			HttpResponse response = httpClient.execute(getMethod);
			json = EntityUtils.toString(response.getEntity(), "UTF-8");
		} catch (IOException e) {
			// Connection and read failures surface as OperationFailException with a generic
			// message, keeping the IOException as its cause.
			throw new OperationFailException("网络不给力，请重试", e);
		}
		return parse(json);
	}

	private Boolean parse(String json) {
		Log.i(TAG, "json:" + json);
		try {
			JSONObject jsono = new JSONObject(json);
			String status = jsono.getString("result");
			// Success is matched on the string value of result. When it differs, the msg key must
			// exist, or the JSONException branch replaces the server's message with the generic
			// one.
			if (!"10000".equals(status)) {
				String message = jsono.getString("msg");
				Log.e(TAG, "error occured while parsing Contact:" + message);
				throw new OperationFailException(message);
			}
			return true;

		} catch (JSONException e) {
			Log.e(TAG, "error occured while parsing Contact");
			throw new OperationFailException("网络不给力，请重试", e);
		}
	}
}
