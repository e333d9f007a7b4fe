/*
 * Fetches one item's details from Config.SERVER with a GET whose query carries the status,
 * username, hashed password and item id. authenticate builds and sends the request, reads the body
 * as UTF-8 and hands it to parse, which turns the data object into a single ADingDetailData.
 * Network errors, malformed JSON and a result other than "10000" all end in
 * OperationFailException, so a normal return always holds exactly one element.
 */
package com.melronor.data.web;

import android.util.Log;

import com.melronor.data.model.ADingDetailData;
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

public class ADingDetailGetData {

	private static final String URI = Config.SERVER;
	private static final String TAG = ADingDetailGetData.class.getSimpleName();
	/**
	 * Query parameter names. authenticate pairs them by index with status, username, hashed
	 * password and id, so their order must stay in step.
	 */
	private static final String[] QUERY = { "m", "n", "p", "wz" };

	private String status;
	private String username;
	private String password;
	private String id;

	public ADingDetailGetData(String status, String username,
			String password, String id) {
		this.status = status;
		this.username = username;
		this.password = password;
		this.id = id;

	}

	public ArrayList<ADingDetailData> authenticate() throws NoSuchAlgorithmException {
		String encryptPassword = TextUtils.phpMd5(password);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(QUERY[0], status));
		params.add(new BasicNameValuePair(QUERY[1], username));
		params.add(new BasicNameValuePair(QUERY[2], encryptPassword));
		params.add(new BasicNameValuePair(QUERY[3], id));

		HttpGet getMethod = new HttpGet(URI + "?"
				+ URLEncodedUtils.format(params, "UTF-8"));
		HttpClient httpClient = new DefaultHttpClient();
		String json = null;

		try {
			HttpResponse response = httpClient.execute(getMethod);
			json = EntityUtils.toString(response.getEntity(), "UTF-8");
		} catch (IOException e) {
			// OperationFailException is thrown from a method that declares only
			// NoSuchAlgorithmException, so it is unchecked and callers must catch it themselves;
			// the IOException is kept as its cause.
			throw new OperationFailException("网络不给力，请重试", e);
		}
		return parse(json);
	}

	// Entity(keys:result,data,msg)
	private ArrayList<ADingDetailData> parse(String json) {
		Log.i(TAG, "json:" + json);
		try {
			JSONObject jsono = new JSONObject(json);
			String status = jsono.getString("result");
			ArrayList<ADingDetailData> list = new ArrayList<ADingDetailData>();
			if (!"10000".equals(status)) {
				String message = jsono.getString("msg");
				Log.e(TAG, "error occured while parsing Contact:" + message);
				throw new OperationFailException(message);
			}

			// data must be a JSON object; fields missing from it become empty strings through
			// optString rather than failing.
			JSONObject jo = new JSONObject(json).getJSONObject("data");
				String id = jo.optString("id");
				String title = jo.optString("title");
				String content = jo.optString("content");
				String category = jo.optString("category");
				String contentIMG = jo.optString("contentIMG");
				String createTime = jo.optString("createTime");
				String teacher = jo.optString("teacher");
				list.add(new ADingDetailData(id, title, content,
						category, contentIMG, createTime, teacher));
		
			return list;
		} catch (JSONException e) {
			Log.e(TAG, "error occured while parsing Contact");
			throw new OperationFailException("网络不给力，请重试", e);
		}
	}
}
