package com.telveno.francaiskinyarwanda;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a request to one of the lessons web services and returns its answer as a JSONObject.
 */
public class JSONParser {

	/**
	 * The params go in the query string. The callers read the answer without a null check, so a
	 * request or parse that fails gives an empty JSONObject.
	 */
	public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
		StringBuilder query = new StringBuilder();
		try {
			for (NameValuePair param : params) {
				query.append(query.length() == 0 ? "?" : "&")
						.append(URLEncoder.encode(param.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(param.getValue(), "UTF-8"));
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(url + query).openConnection();
			connection.setRequestMethod(method);
			StringBuilder body = new StringBuilder();
			try (BufferedReader reader = new BufferedReader(
					new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
				String line;
				while ((line = reader.readLine()) != null) {
					body.append(line).append('\n');
				}
			}
			return new JSONObject(body.toString());
		} catch (IOException | JSONException e) {
			Log.e("JSON Parser", "No JSON from " + url, e);
			return new JSONObject();
		}
	}
}
