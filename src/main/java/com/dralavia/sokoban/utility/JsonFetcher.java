/*
 * Sends an HTTP request with name-value params, form-encoded in the body for POST or put in the
 * query string for GET, then reads the whole response body as UTF-8 text and parses it as one JSON
 * object. Each failing step only logs, so the caller gets the parsed object or null.
 */
package com.dralavia.sokoban.utility;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonFetcher {

	/**
	 * Per fetcher, and reset by each request, so a failed request never returns what an earlier
	 * one read.
	 */
	InputStream stream = null;
	JSONObject json = null;
	String response = "";

	@SuppressWarnings("rawtypes")
	public JSONObject makeHttpRequest(String url, String method, List params) throws UnknownHostException {
		stream = null;
		response = "";
		json = null;

		try {
			// A method other than exactly "POST" or "GET" sends nothing and leaves stream null,
			// which ends in a null result.
			if ("POST".equals(method)) {
				DefaultHttpClient httpClient = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost(url);

				httpPost.setEntity(new UrlEncodedFormEntity(params));

				HttpResponse httpResponse = httpClient.execute(httpPost);

				HttpEntity httpEntity = httpResponse.getEntity();
				stream = httpEntity.getContent();
			} else if ("GET".equals(method)) {

				DefaultHttpClient httpClient = new DefaultHttpClient();
				String paramString = URLEncodedUtils.format(params, "utf-8");
				// E.g. params a=1 and b="x y" turn url into url?a=1&b=x+y.
				url += "?" + paramString;
				HttpGet httpGet = new HttpGet(url);

				HttpResponse httpResponse = httpClient.execute(httpGet);
				HttpEntity httpEntity = httpResponse.getEntity();
				stream = httpEntity.getContent();
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// With a null stream the reader throws; the catch logs it and response stays empty, which
		// the parse below rejects.
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					stream, "UTF-8"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				// Each line gets a newline appended, the last one included.
				sb.append(line + "\n");
			}
			stream.close();
			response = sb.toString();
		} catch (Exception e) {
			Log.e("Buffer Error", "Error converting result " + e.toString());
		}

		try {
			// On a parse error, or when nothing was read, json stays null.
			json = new JSONObject(response);
		} catch (JSONException e) {
			Log.e("JSON Parser", "Error parsing data " + e.toString());
		}

		return json;

	}
}
