/*
 * Builds every server call the app makes. Each public method packs its arguments into a
 * string-valued parameter map and calls startRequest with a resource path, a transport method, a
 * response type and a pair of message ids. startRequest starts a RequestThread, which sends the
 * request off the calling thread and uses parseResponse, buildQueryString or toNameValuePairs. It
 * then dispatches the success id or the failure id with the result. The ids follow the pattern
 * success N and failure N+1, and screen handlers switch on them, so each pair must stay unique and
 * match its handler.
 */
package com.melteza.epark.net;

import android.content.Context;

import com.sytadex.lib.crypto.PasswordHasher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {

	/**
	 * Turns a raw response body into a map with a Boolean "success" entry. rt_code 0 means
	 * success: "data" is stored under "result" as a JSONObject for type 1 or 3, as a JSONArray for
	 * 2, 4 or 5, and not at all otherwise. Any other code gives success false, a "msg" text from
	 * ErrorMessages and the code itself. For example, type 2 with {"rt_code":0,"data":[]} gives
	 * success true and an empty array. A missing rt_code, or data of the wrong kind, makes
	 * org.json throw JSONException.
	 */
	public static Map parseResponse(int type, String response) throws JSONException {
		JSONObject json = new JSONObject(response);
		Map map = new HashMap();
		int rtCode = json.getInt("rt_code");
		if (rtCode == 0) {
			map.put("success", true);
			switch (type) {
			case 1:
			case 3:
				map.put("result", json.getJSONObject("data"));
				break;
			case 2:
			case 4:
			case 5:
				map.put("result", json.getJSONArray("data"));
				break;
			default:
				break;
			}
		} else {
			map.put("success", false);
			map.put("msg", ErrorMessages.getMessage(rtCode));
			map.put("rt_code", rtCode);
		}
		return map;
	}

	/**
	 * Asks for a registration code for mobile; response type 0 reads no data, so 100 carries no
	 * object and 101 carries the error map.
	 */
	public static void sendRegisterCode(Context context, String mobile) {
		Map params = new HashMap();
		params.put("mobile", mobile);
		startRequest(context, "verify_codes/app_register_send",
				1, params, null, 0, null, 100, 101);
	}

	/**
	 * Fetches one page of orders for the given type. limit is the page size; a non-null lastId is
	 * sent as last_id to continue after it, while null asks for the first page. The array arrives
	 * on 480.
	 */
	public static void listBujiaoOrders(Context context, String sessionId, int type,
			int limit, String lastId) {
		Map params = new HashMap();
		params.put("session_id", sessionId);
		params.put("type", String.valueOf(type));
		if (lastId != null) {
			params.put("last_id", lastId);
		}
		params.put("limit", String.valueOf(limit));
		startRequest(context, "parking_orders/app_list_bujiao",
				1, params, null, 2, null, 480, 481);
	}

	/**
	 * Same paging scheme as listBujiaoOrders without the type filter, answered on 330 or 331.
	 */
	public static void listParkingOrders(Context context, String sessionId, int limit,
			String lastId) {
		Map params = new HashMap();
		params.put("session_id", sessionId);
		params.put("limit", String.valueOf(limit));
		if (lastId != null) {
			params.put("last_id", lastId);
		}
		startRequest(context, "parking_orders/app_list",
				1, params, null, 2, null, 330, 331);
	}

	// method: 0 = params in the query string, 1 = form fields, 2 = form fields plus files.
	// respType: how the "data" field is read (0 not at all, 1/3 as object, 2/4/5 as array;
	// 3-5 also use the given field names).
	private static void startRequest(Context context, String resourcePathSuffix, int method,
			Map params, Map files, int respType, String[] fields, int successMsg, int failureMsg) {
		// The constructor takes the failure id first and the success id later, in a different
		// order from this method's parameters, so keep the ids unswapped when either signature
		// changes.
		new RequestThread(failureMsg, context, params, method, resourcePathSuffix, files, respType,
				successMsg, fields).start();
	}

	/**
	 * Checks a registration code for mobile; only the outcome matters, and no data is read.
	 */
	public static void checkRegisterCode(Context context, String mobile, String code) {
		Map params = new HashMap();
		params.put("mobile", mobile);
		params.put("verify_code", code);
		startRequest(context, "verify_codes/app_register_check",
				1, params, null, 0, null, 110, 111);
	}

	/**
	 * duration is turned into a string because toNameValuePairs casts every value to String.
	 */
	public static void parkSlot(Context context, String sessionId, String slotNo, int duration) {
		Map params = new HashMap();
		params.put("session_id", sessionId);
		params.put("slot_no", slotNo);
		params.put("duration", String.valueOf(duration));
		startRequest(context, "slots/app_park",
				1, params, null, 0, null, 260, 261);
	}

	/**
	 * Pages through the parks of one area with limit and the optional last_id, like the other list
	 * calls.
	 */
	public static void searchParksByArea(Context context, String sessionId, String areaId,
			int limit, String lastId) {
		Map params = new HashMap();
		params.put("session_id", sessionId);
		params.put("area_id", areaId);
		params.put("limit", String.valueOf(limit));
		if (lastId != null) {
			params.put("last_id", lastId);
		}
		startRequest(context, "parks/app_search_by_area",
				1, params, null, 2, null, 230, 231);
	}

	/**
	 * Only the PasswordHasher.hash form of pwd goes into the request map.
	 */
	public static void register(Context context, String mobile, String code, String pwd) {
		Map params = new HashMap();
		params.put("mobile", mobile);
		params.put("verify_code", code);
		params.put("login_pwd", PasswordHasher.hash(pwd));
		startRequest(context, "users/app_register",
				1, params, null, 0, null, 120, 121);
	}

	/**
	 * lng and lat are sent as the given strings and distance as a decimal string; this search has
	 * no paging.
	 */
	public static void searchParksByDistance(Context context, String sessionId, String lng,
			String lat, int distance) {
		Map params = new HashMap();
		params.put("session_id", sessionId);
		params.put("lng", lng);
		params.put("lat", lat);
		params.put("distance", String.valueOf(distance));
		startRequest(context, "parks/app_search_by_distance",
				1, params, null, 2, null, 250, 251);
	}

	/**
	 * Requests a code for the forgotten login password of mobile; no data is read from the reply.
	 */
	public static void sendForgetLoginPwdCode(Context context, String mobile) {
		Map params = new HashMap();
		params.put("mobile", mobile);
		startRequest(context, "verify_codes/app_forget_login_pwd_send",
				1, params, null, 0, null, 140, 141);
	}

	/**
	 * Paged like the other list calls; the array arrives on 410.
	 */
	public static void listFaqs(Context context, String sessionId, int limit, String lastId) {
		Map params = new HashMap();
		params.put("session_id", sessionId);
		if (lastId != null) {
			params.put("last_id", lastId);
		}
		params.put("limit", String.valueOf(limit));
		startRequest(context, "faqs/app_list",
				1, params, null, 2, null, 410, 411);
	}

	/**
	 * Hashes the password as register does; response type 1 parses the reply's data object, which
	 * is delivered with 130.
	 */
	public static void login(Context context, String mobile, String pwd) {
		Map params = new HashMap();
		params.put("mobile", mobile);
		params.put("login_pwd", PasswordHasher.hash(pwd));
		startRequest(context, "users/app_login",
				1, params, null, 1, null, 130, 131);
	}

	/**
	 * keyword and lastId are both optional, and a null keyword is left out instead of being sent
	 * empty.
	 */
	public static void searchParksByKeyword(Context context, String sessionId, String keyword,
			int limit, String lastId) {
		Map params = new HashMap();
		params.put("session_id", sessionId);
		if (keyword != null) {
			params.put("keyword", keyword);
		}
		params.put("limit", String.valueOf(limit));
		if (lastId != null) {
			params.put("last_id", lastId);
		}
		startRequest(context, "parks/app_search_by_keyword",
				1, params, null, 2, null, 240, 241);
	}

	/**
	 * Sends mobile, verify_code and the hashed new password in one request.
	 */
	public static void resetLoginPwd(Context context, String mobile, String code, String pwd) {
		Map params = new HashMap();
		params.put("mobile", mobile);
		params.put("verify_code", code);
		params.put("login_pwd", PasswordHasher.hash(pwd));
		startRequest(context, "users/app_forget_login_pwd_reset",
				1, params, null, 0, null, 160, 161);
	}

	/**
	 * Joins the entries as key=value pairs separated by '&' in the map's iteration order, then
	 * drops the final '&'. For example, {a=1, b=2} builds "a=1&b=2&" and returns "a=1&b=2". Keys
	 * and values are appended as given. RequestThread adds the client entry first, so the map it
	 * passes is never empty; an empty map would make the substring end -1 and throw.
	 */
	static String buildQueryString(Map queryParams) {
		String queryString = "";
		for (Iterator it = queryParams.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			queryString = queryString + e.getKey() + "=" + e.getValue() + "&";
		}
		return queryString.substring(0, queryString.length() - 1);
	}

	/**
	 * Takes only the session and returns the districts as an array on 210.
	 */
	public static void getDistricts(Context context, String sessionId) {
		Map params = new HashMap();
		params.put("session_id", sessionId);
		startRequest(context, "districts/app_get",
				1, params, null, 2, null, 210, 211);
	}

	/**
	 * Checks a forgotten-password code for mobile; no data is read.
	 */
	public static void checkForgetLoginPwdCode(Context context, String mobile, String code) {
		Map params = new HashMap();
		params.put("mobile", mobile);
		params.put("verify_code", code);
		startRequest(context, "verify_codes/app_forget_login_pwd_check",
				1, params, null, 0, null, 150, 151);
	}

	/**
	 * Old and new passwords both go out only in hashed form.
	 */
	public static void modifyLoginPwd(Context context, String sessionId, String oldPwd,
			String newPwd) {
		Map params = new HashMap();
		params.put("session_id", sessionId);
		params.put("old_pwd", PasswordHasher.hash(oldPwd));
		params.put("new_pwd", PasswordHasher.hash(newPwd));
		startRequest(context, "users/app_modify_login_pwd",
				1, params, null, 0, null, 170, 171);
	}

	/**
	 * Paged like the other list calls; the array arrives on 420.
	 */
	public static void listNews(Context context, String sessionId, int limit, String lastId) {
		Map params = new HashMap();
		params.put("session_id", sessionId);
		if (lastId != null) {
			params.put("last_id", lastId);
		}
		params.put("limit", String.valueOf(limit));
		startRequest(context, "news/app_list",
				1, params, null, 2, null, 420, 421);
	}

	/**
	 * Converts the map to form fields for method 1 requests. Each key and value is cast to String,
	 * so every parameter value must already be a String. That is why ints go through
	 * String.valueOf in the builders; any other type would throw ClassCastException here.
	 */
	static List toNameValuePairs(Map queryParams) {
		List nvps = new ArrayList();
		for (Iterator it = queryParams.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			nvps.add(new BasicNameValuePair((String) e.getKey(), (String) e.getValue()));
		}
		return nvps;
	}

	/**
	 * Ends the session on the server; the success message 320 carries no object.
	 */
	public static void logout(Context context, String sessionId) {
		Map params = new HashMap();
		params.put("session_id", sessionId);
		startRequest(context, "users/app_logout",
				1, params, null, 0, null, 320, 321);
	}

	/**
	 * The pay password goes out only in hashed form, as pay_pwd.
	 */
	public static void setPayPwd(Context context, String sessionId, String payPwd) {
		Map params = new HashMap();
		params.put("session_id", sessionId);
		params.put("pay_pwd", PasswordHasher.hash(payPwd));
		startRequest(context, "users/app_set_pay_pwd",
				1, params, null, 0, null, 180, 181);
	}

	/**
	 * Uses the same old_pwd and new_pwd fields as modifyLoginPwd; only the path and the ids 190
	 * and 191 tell them apart.
	 */
	public static void modifyPayPwd(Context context, String sessionId, String oldPwd,
			String newPwd) {
		Map params = new HashMap();
		params.put("session_id", sessionId);
		params.put("old_pwd", PasswordHasher.hash(oldPwd));
		params.put("new_pwd", PasswordHasher.hash(newPwd));
		startRequest(context, "users/app_modify_pay_pwd",
				1, params, null, 0, null, 190, 191);
	}

	/**
	 * Unlike the login-password variant, this one is keyed by the session rather than a mobile
	 * number.
	 */
	public static void sendForgetPayPwdCode(Context context, String sessionId) {
		Map params = new HashMap();
		params.put("session_id", sessionId);
		startRequest(context, "verify_codes/app_forget_pay_pwd_send",
				1, params, null, 0, null, 380, 381);
	}

	/**
	 * districtId selects which district's areas come back as an array on 220.
	 */
	public static void getAreas(Context context, String sessionId, String districtId) {
		Map params = new HashMap();
		params.put("session_id", sessionId);
		params.put("district_id", districtId);
		startRequest(context, "areas/app_get",
				1, params, null, 2, null, 220, 221);
	}

	/**
	 * duration arrives as a string and is passed through unchanged, unlike parkSlot.
	 */
	public static void renewParkingOrder(Context context, String sessionId, String orderId,
			String duration) {
		Map params = new HashMap();
		params.put("session_id", sessionId);
		params.put("id", orderId);
		params.put("duration", duration);
		startRequest(context, "parking_orders/app_renew",
				1, params, null, 0, null, 360, 361);
	}

	/**
	 * Sends fixed platform and user_type values; the reply's data object is delivered on 510.
	 */
	public static void checkLastVersion(Context context, String sessionId) {
		Map params = new HashMap();
		params.put("session_id", sessionId);
		params.put("platform", "android");
		params.put("user_type", "app");
		startRequest(context, "versions/app_get_last",
				1, params, null, 1, null, 510, 511);
	}

	/**
	 * Looks up slotNo and delivers the data object on 270.
	 */
	public static void checkSlotNo(Context context, String sessionId, String slotNo) {
		Map params = new HashMap();
		params.put("session_id", sessionId);
		params.put("slot_no", slotNo);
		startRequest(context, "slots/app_check_slot_no",
				1, params, null, 1, null, 270, 271);
	}

	/**
	 * Uses response type 4 with the single field name "data". CheckListHandler reads the 450
	 * payload as a list of maps and takes the error text from the 451 map.
	 */
	public static void listMoneyFlows(Context context, String sessionId, String fromDate,
			String toDate) {
		Map params = new HashMap();
		params.put("session_id", sessionId);
		params.put("from_date", fromDate);
		params.put("to_date", toDate);
		startRequest(context, "money_flows/app_list",
				1, params, null, 4, new String[] { "data" },
				450, 451);
	}

	/**
	 * The park id goes in the generic id field; the data object arrives on 280.
	 */
	public static void getParkInfo(Context context, String sessionId, String parkId) {
		Map params = new HashMap();
		params.put("session_id", sessionId);
		params.put("id", parkId);
		startRequest(context, "parks/app_info",
				1, params, null, 1, null, 280, 281);
	}

	/**
	 * Sends verify_code with the hashed new pay password.
	 */
	public static void resetPayPwd(Context context, String sessionId, String verifyCode,
			String newPwd) {
		Map params = new HashMap();
		params.put("session_id", sessionId);
		params.put("verify_code", verifyCode);
		params.put("pay_pwd", PasswordHasher.hash(newPwd));
		startRequest(context, "users/app_forget_pay_pwd_reset",
				1, params, null, 0, null, 400, 401);
	}

	/**
	 * amount is passed through as the caller's string, without conversion or checks.
	 */
	public static void createRecharge(Context context, String sessionId, String amount) {
		Map params = new HashMap();
		params.put("session_id", sessionId);
		params.put("amount", amount);
		startRequest(context, "recharges/app_create",
				1, params, null, 1, null, 290, 291);
	}

	/**
	 * ComplaintSubmitListener calls this with the type code as a string. ComplaintHandler switches
	 * on 430 and 431, and with response type 0 the 430 message carries no object.
	 */
	public static void addComplaint(Context context, String sessionId, String type, String content) {
		Map params = new HashMap();
		params.put("session_id", sessionId);
		params.put("complain_type", type);
		params.put("content", content);
		startRequest(context, "complains/app_add",
				1, params, null, 0, null, 430, 431);
	}

	/**
	 * orderNo is sent as order_no; the data object arrives on 300.
	 */
	public static void queryRechargeStatus(Context context, String sessionId, String orderNo) {
		Map params = new HashMap();
		params.put("session_id", sessionId);
		params.put("order_no", orderNo);
		startRequest(context, "recharges/app_paid",
				1, params, null, 1, null, 300, 301);
	}

	/**
	 * Response type 3 with the field money_flows: the data object is passed with that field name
	 * to ResultParser.pickObjectFields before delivery on 340.
	 */
	public static void getParkingOrderInfo(Context context, String sessionId, String orderId) {
		Map params = new HashMap();
		params.put("session_id", sessionId);
		params.put("id", orderId);
		startRequest(context, "parking_orders/app_info",
				1, params, null, 3, new String[] {
						"money_flows" }, 340, 341);
	}

	/**
	 * Only the outcome is used; the pay password is hashed as in setPayPwd.
	 */
	public static void checkPayPwd(Context context, String sessionId, String payPwd) {
		Map params = new HashMap();
		params.put("session_id", sessionId);
		params.put("pay_pwd", PasswordHasher.hash(payPwd));
		startRequest(context, "users/app_check_pay_pwd",
				1, params, null, 0, null, 350, 351);
	}

	/**
	 * Identifies the order by id and reads no data; answered on 370 or 371.
	 */
	public static void expireUnpaidOrder(Context context, String sessionId, String parkOrderId) {
		Map params = new HashMap();
		params.put("session_id", sessionId);
		params.put("id", parkOrderId);
		startRequest(context, "parking_orders/app_pay_expired",
				1, params, null, 0, null, 370, 371);
	}

	/**
	 * Same request shape as expireUnpaidOrder, differing only in path and the ids 500 and 501.
	 */
	public static void markPayUncommitted(Context context, String sessionId, String parkOrderId) {
		Map params = new HashMap();
		params.put("session_id", sessionId);
		params.put("id", parkOrderId);
		startRequest(context, "parking_orders/app_pay_uncommited",
				1, params, null, 0, null, 500, 501);
	}

	/**
	 * Checks a pay-password code tied to the session; no data is read.
	 */
	public static void checkForgetPayPwdCode(Context context, String sessionId, String verifyCode) {
		Map params = new HashMap();
		params.put("session_id", sessionId);
		params.put("verify_code", verifyCode);
		startRequest(context, "verify_codes/app_forget_pay_pwd_check",
				1, params, null, 0, null, 390, 391);
	}

	/**
	 * Reads one money-flow entry as a data object, delivered on 470.
	 */
	public static void getMoneyFlowInfo(Context context, String sessionId, String moneyFlowId) {
		Map params = new HashMap();
		params.put("session_id", sessionId);
		params.put("id", moneyFlowId);
		startRequest(context, "money_flows/app_info",
				1, params, null, 1, null, 470, 471);
	}

	/**
	 * The only call here with method 2: photo goes in a separate files map under img, which
	 * RequestThread hands to doPostMultipart with the session parameters.
	 */
	public static void uploadPhoto(Context context, String sessionId, String photo) {
		Map params = new HashMap();
		params.put("session_id", sessionId);
		Map files = new HashMap();
		files.put("img", photo);
		startRequest(context, "users/app_upload_photo",
				2, params, files, 1, null, 440,
				441);
	}

	/**
	 * Searches by carNo and returns an array on 490, without paging.
	 */
	public static void searchUncommittedOrders(Context context, String sessionId, String carNo) {
		Map params = new HashMap();
		params.put("session_id", sessionId);
		params.put("car_no", carNo);
		startRequest(context, "parking_orders/app_search_uncommitted",
				1, params, null, 2, null, 490, 491);
	}
}
