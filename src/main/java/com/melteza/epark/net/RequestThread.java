/*
 * Runs one API request on its own thread and reports the outcome to the context that started it.
 * run checks connectivity, then sends a GET, a form POST or a multipart POST built from the stored
 * parameters. It parses the body through ApiClient.parseResponse and shapes the result with
 * ResultParser according to the response type. The result goes out as a Message whose what is the
 * success or failure id, dispatched through the LZApp application keyed by the starting context's
 * hashCode.
 */
package com.melteza.epark.net;

import android.content.Context;
import android.os.Message;

import com.melteza.epark.activities.LoginActivity;
import com.melteza.epark.util.AppUtils;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;
import com.sytadex.lib.LZApp;
import com.sytadex.lib.http.HttpRequester;
import com.sytadex.lib.http.ResultParser;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RequestThread extends Thread {
	private final int failureWhat;
	private final Context context;
	private final Map params;
	private final int method;
	private final String path;
	private final Map files;
	private final int responseType;
	private final int successWhat;
	/**
	 * Field names used only by response types 3 to 5.
	 */
	private final String[] resultKeys;

	RequestThread(int failureMsg, Context context, Map params, int method,
			String resourcePathSuffix, Map files, int respType, int successMsg, String[] fields) {
		this.failureWhat = failureMsg;
		this.context = context;
		this.params = params;
		this.method = method;
		this.path = resourcePathSuffix;
		this.files = files;
		this.responseType = respType;
		this.successWhat = successMsg;
		this.resultKeys = fields;
	}

	@Override
	public void run() {
		HttpRequester requester = HttpRequester.createDefault();
		Message msg = new Message();
		// what starts as the failure id, so every path that does not reach the success branch
		// reports failure.
		msg.what = failureWhat;
		// Without a network nothing is sent; a failure map with code 2 is built in the same shape
		// as parseResponse's error map, so handlers can always read "msg".
		if (!AppUtils.isNetworkAvailable(context)) {
			Map data = new HashMap();
			data.put("success", false);
			data.put("msg", ErrorMessages.getMessage(2));
			data.put("rt_code", 2);
			msg.obj = data;
			((LZApp) context.getApplicationContext()).dispatchMessage(context.hashCode(), msg);
			return;
		}
		// Adds client=app to the caller's own map before any branch, so every request carries it
		// and the query string is never empty.
		this.params.put("client", "app");
		try {
			HttpResponse resp = null;
			if (this.method == 0) {
				String url = Constants.serverAddress + this.path;
				if (this.params != null) {
					String query = ApiClient.buildQueryString(this.params);
					url = url + "?" + query;
				}
				resp = requester.doGet(url);
			} else if (this.method == 1) {
				String url = Constants.serverAddress + this.path;
				resp = requester.doPost(url, this.params != null ? ApiClient.toNameValuePairs(this.params) : null);
			} else if (this.method == 2) {
				String url = Constants.serverAddress + this.path;
				resp = requester.doPostMultipart(url, this.params, this.files);
			} else {
				// An unknown method returns without dispatching, so no handler is told that the
				// request ended.
				return;
			}
			String json = HttpRequester.readBody(resp);
			Map data = ApiClient.parseResponse(this.responseType, json);
			if (((Boolean) data.get("success")).booleanValue()) {
				msg.what = this.successWhat;
				// Response type 0 has no case here, so msg.obj stays null on success;
				// ComplaintHandler's 430 case does not read it.
				switch (this.responseType) {
				case 1:
					msg.obj = ResultParser.pickObject((JSONObject) data.get("result"));
					break;
				case 2:
					msg.obj = ResultParser.pickArray((JSONArray) data.get("result"));
					break;
				case 3:
					msg.obj = ResultParser.pickObjectFields((JSONObject) data.get("result"),
							this.resultKeys);
					break;
				case 4:
					msg.obj = ResultParser.pickArrayFields((JSONArray) data.get("result"),
							this.resultKeys);
					break;
				case 5:
					msg.obj = ResultParser.pickArrayItemFields((JSONArray) data.get("result"),
							this.resultKeys);
					break;
				}
			} else {
				msg.what = this.failureWhat;
				msg.obj = data;
				// rt_code is read back through toString because the map holds it as an Integer.
				int code = Integer.parseInt(data.get("rt_code").toString());
				// rt_code 1: back to login with stored data cleared, no message is delivered
				if (code == 1) {
					((LZApp) context.getApplicationContext()).launchActivity(LoginActivity.class, null, null);
					PrefsHelper.clear(context);
					PrefsHelper.putString(context, Constants.keyIsFirst, String.valueOf(false));
					PrefsHelper.putString(context, Constants.keyVersion, AppUtils.getVersionName(context));
					return;
				}
			}
		} catch (IOException e) {
			Map data = new HashMap();
			data.put("success", false);
			data.put("msg", ErrorMessages.getMessage(3));
			data.put("rt_code", 3);
			msg.obj = data;
		} catch (URISyntaxException e) {
			Map data = new HashMap();
			data.put("success", false);
			data.put("msg", ErrorMessages.getMessage(3));
			data.put("rt_code", 3);
			msg.obj = data;
		} catch (JSONException e) {
			Map data = new HashMap();
			data.put("success", false);
			// The failure id is appended to the parse-error text, so the message shows which
			// request's reply could not be parsed.
			data.put("msg", ErrorMessages.getMessage(4) + "  -" + this.failureWhat);
			data.put("rt_code", 4);
			msg.obj = data;
		}
		((LZApp) context.getApplicationContext()).dispatchMessage(context.hashCode(), msg);
	}
}
