/*
 * Fetches JSON text over HTTP and splits a JSON array into its objects. A network error gives ""
 * rather than null, which callers read as no data.
 */
package com.fendarel.android.utils;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class JsonUtil {

	private static final String TAG = JsonUtil.class.getSimpleName();

	/**
	 * GETs url with params as a URL-encoded query string and returns the body as UTF-8 text.
	 */
	public static String getJsonStringFromHttp(String url, Map params) {
		StringBuilder query = new StringBuilder();
		try {
			for (Iterator iter = params.entrySet().iterator(); iter.hasNext();) {
				Map.Entry param = (Map.Entry) iter.next();
				query.append(query.length() == 0 ? "?" : "&");
				query.append(URLEncoder.encode(String.valueOf(param.getKey()), "UTF-8"));
				query.append("=");
				query.append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
			}
			InputStream in = new URL(url + query).openStream();
			try {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) != -1;) {
					body.write(buffer, 0, n);
				}
				return body.toString("UTF-8");
			} finally {
				in.close();
			}
		} catch (IOException e) {
			Log.w(TAG, "fetch failed: " + url + query, e);
			return "";
		}
	}

	/**
	 * Returns the JSONObjects of a JSON array text, in order; text that is no JSON array gives an
	 * empty list.
	 */
	public static List parseJsonArrayToJsonList(String jsonString) {
		List list = new ArrayList();
		try {
			JSONArray array = new JSONArray(jsonString);
			for (int i = 0; i < array.length(); i++) {
				list.add(array.getJSONObject(i));
			}
		} catch (JSONException e) {
			Log.w(TAG, "not a JSON array: " + jsonString, e);
		}
		return list;
	}

}
