/*
 * Flattens org.json replies into plain maps and lists of Strings. pickObject and pickArray convert
 * whole objects. The Fields variants also expand named top-level array fields into lists of maps,
 * and pickArrayItemFields keeps only the named fields of each item. Every method throws
 * JSONException when a value is not of the type it expects.
 */
package com.sytadex.lib.http;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the "data" of a reply into HashMaps and ArrayLists. Scalars become Strings (JSON null
 * becomes "null"), so every result is Serializable.
 */
public class ResultParser {

	public static HashMap<String, Object> pickObject(JSONObject json) throws JSONException {
		return pickObjectFields(json, null);
	}

	public static ArrayList<HashMap<String, Object>> pickArray(JSONArray json) throws JSONException {
		return pickArrayFields(json, null);
	}

	/**
	 * The named fields are arrays of objects and become lists of maps.
	 */
	public static HashMap<String, Object> pickObjectFields(JSONObject json, String[] fields)
			throws JSONException {
		// Only top-level keys are checked, because the nested pickArray call passes null and
		// arrays inside those items stay as text. Example: {"a":1,"b":[{"c":[2]}]} with fields
		// {"b"} gives a="1" and b=[{c="[2]"}].
		List<String> arrays = fields == null ? new ArrayList<String>() : Arrays.asList(fields);
		HashMap<String, Object> map = new HashMap<String, Object>();
		Iterator<String> keys = json.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			if (arrays.contains(key)) {
				map.put(key, pickArray(json.getJSONArray(key)));
			} else {
				map.put(key, json.isNull(key) ? "null" : json.get(key).toString());
			}
		}
		return map;
	}

	public static ArrayList<HashMap<String, Object>> pickArrayFields(JSONArray json, String[] fields)
			throws JSONException {
		ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < json.length(); i++) {
			list.add(pickObjectFields(json.getJSONObject(i), fields));
		}
		return list;
	}

	/**
	 * Keeps only the named fields of each item.
	 */
	public static ArrayList<HashMap<String, Object>> pickArrayItemFields(JSONArray json, String[] fields)
			throws JSONException {
		ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < json.length(); i++) {
			JSONObject item = json.getJSONObject(i);
			HashMap<String, Object> map = new HashMap<String, Object>();
			for (String field : fields) {
				// isNull is also true for a missing field, so a field absent from an item is
				// stored as "null".
				map.put(field, item.isNull(field) ? "null" : item.get(field).toString());
			}
			list.add(map);
		}
		return list;
	}
}
