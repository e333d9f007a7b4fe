/*
 * Fetches one page of list entries from Config.SERVER with a GET carrying status, username, hashed
 * password, the js and fl values, page number and page size. authenticate sends the request and
 * reads the body as UTF-8; parse checks that result is "10000" and turns each element of the data
 * array into an ADingListData. A transport failure or malformed JSON becomes an
 * OperationFailException with a generic message, while a failing result code throws with the
 * server's msg text.
 */
package com.melronor.data.web;

import android.util.Log;

import com.melronor.data.model.ADingListData;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ADingListGetData {

	private static final String URI = Config.SERVER;
	private static final String TAG = ADingListGetData.class.getSimpleName();
	/**
	 * Names are paired with fields by index in authenticate: m status, n username, p hashed
	 * password, js, fl, pn page number, pz page size.
	 */
	private static final String[] QUERY = { "m", "n", "p", "js", "fl", "pn",
			"pz" };

	private String status;
	private String username;
	private String password;
	private String js;
	private String fl;
	private String pagenumber;
	private String pagesize;

	public ADingListGetData(String status, String username, String password,
			String js, String fl, String pagenumber, String pagesize) {
		this.status = status;
		this.username = username;
		this.password = password;
		this.js = js;
		this.fl = fl;
		this.pagenumber = pagenumber;
		this.pagesize = pagesize;
	}

	public ArrayList<ADingListData> authenticate() throws NoSuchAlgorithmException {
		// The password goes into the query only in the form returned by TextUtils.phpMd5.
		String encryptPassword = TextUtils.phpMd5(password);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(QUERY[0], status));
		params.add(new BasicNameValuePair(QUERY[1], username));
		params.add(new BasicNameValuePair(QUERY[2], encryptPassword));
		params.add(new BasicNameValuePair(QUERY[3], js));
		params.add(new BasicNameValuePair(QUERY[4], fl));
		params.add(new BasicNameValuePair(QUERY[5], pagenumber));
		params.add(new BasicNameValuePair(QUERY[6], pagesize));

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

	// Entity(keys:result,data,msg)
	private ArrayList<ADingListData> parse(String json) {
		Log.i(TAG, "json:" + json);
		try {
			JSONObject jsono = new JSONObject(json);
			String status = jsono.getString("result");
			ArrayList<ADingListData> list = new ArrayList<ADingListData>();
			// On the failure path msg must also be present, or the JSONException branch reports
			// the generic message instead of the server's text.
			if (!"10000".equals(status)) {
				String message = jsono.getString("msg");
				Log.e(TAG, "error occured while parsing Contact:" + message);
				throw new OperationFailException(message);
			}

			JSONArray ja = jsono.getJSONArray("data");
			// An empty data array yields an empty list. Each element must be an object, and absent
			// keys such as description or tilteIMG become empty strings.
			for (int i = 0; i < ja.length(); i++) {
				JSONObject o = ja.getJSONObject(i);
				String id = o.optString("id");
				String title = o.optString("title");
				String desc = o.optString("description");
				String tilteIMG = o.optString("tilteIMG");
				String createTime = o.optString("createTime");
				list.add(new ADingListData(id, title, desc,
						tilteIMG, createTime));
			}
			return list;
		} catch (JSONException e) {
			Log.e(TAG, "error occured while parsing Contact");
			throw new OperationFailException("网络不给力，请重试", e);
		}
	}
}
