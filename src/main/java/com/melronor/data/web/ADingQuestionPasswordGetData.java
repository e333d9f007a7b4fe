/*
 * Sends a status, username, security question and answer to Config.SERVER as a GET and returns the
 * string in the response's data field. authenticate reads the body as UTF-8, and parse accepts
 * only a result of "10000", otherwise throwing OperationFailException with the server's msg.
 * Connection errors and malformed JSON give the same exception with a generic message, so a normal
 * return always carries the data string.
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

public class ADingQuestionPasswordGetData {

	private static final String URI = Config.SERVER;
	private static final String TAG = ADingQuestionPasswordGetData.class.getSimpleName();
	/**
	 * Names are paired by index: m status, n username, q question, p2 answer. "p2" is also the
	 * name ADingNewuserGetData uses for the password answer.
	 */
	private static final String[] QUERY = { "m", "n","q","p2" };

	private String status;
	private String username;
	private String question;
	private String answer;

	public ADingQuestionPasswordGetData(String status, String username,String question,String answer) {
		this.status = status;
		this.username = username;
		this.question = question;
		this.answer = answer;
	}

	public String authenticate() throws NoSuchAlgorithmException {
		List<NameValuePair> params = new ArrayList<>();
		params.add(new BasicNameValuePair(QUERY[0], status));
		params.add(new BasicNameValuePair(QUERY[1], username));
		params.add(new BasicNameValuePair(QUERY[2], question));
		// Question and answer are sent as given; the only change applied to them is
		// URLEncodedUtils' UTF-8 percent-encoding.
		params.add(new BasicNameValuePair(QUERY[3], answer));

		HttpGet getMethod = new HttpGet(URI + "?"
				+ URLEncodedUtils.format(params, "UTF-8"));
		HttpClient httpClient = new DefaultHttpClient();
		String json = null;

		try {
			HttpResponse response = httpClient.execute(getMethod);
			json = EntityUtils.toString(response.getEntity(), "UTF-8");
		} catch (IOException e) {
			throw new OperationFailException("网络不给力，请重试", e);
		}
		return parse(json);
	}

	private String parse(String json) {
		// the response carries the token, so its body is not logged
		Log.i(TAG, "json received");
		try {
			JSONObject jsono = new JSONObject(json);
			String status = jsono.getString("result");
			if (!"10000".equals(status)) {
				String message = jsono.getString("msg");
				// On failure the server's msg text is logged and carried by the exception, while
				// the body itself stays unlogged.
				Log.e(TAG, "error occured while parsing Contact:" + message);
				throw new OperationFailException(message);
			}
			return jsono.getString("data");
		} catch (JSONException e) {
			Log.e(TAG, "error occured while parsing Contact");
			throw new OperationFailException("网络不给力，请重试", e);
		}
	}
}
