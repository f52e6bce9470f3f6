/*
 * Lenient readers for `org.json` values. Each getter returns a fixed default when the object is
 * null, the key is empty or missing, or the read fails, instead of passing an exception on. The
 * defaults are an empty string, an empty array or list, null for an object, false, and 0.
 * `checkEmptyJson` is the one method that throws instead. `logMessage` writes to the Android log
 * with the calling class and line number in front of the message.
 */
package com.brinedor.speed.utils;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

	// Json 取数据相关方法汇总

	static final String LOG = "JSON_LOG";
	static final boolean PRINT_LOG = true;

	public static String getJSONValue(JSONObject pJson, String pKey) {
		String rtnStr = "";

		try {
			// A value that is present but not a string comes back in its string form, because
			// `getString` converts it. Every failure yields "".
			if (pJson != null && !pKey.equals("")) {
				if (pJson.has(pKey))
					rtnStr = pJson.getString(pKey);
			}

		} catch (Exception e) {
		}
		return rtnStr;
	}

	/**
	 * Never returns null: an absent key, a non-array value or any exception all give a new empty
	 * array.
	 */
	public static JSONArray getJSONArray(JSONObject pJson, String pKey) {
		JSONArray rtnJsonAry = new JSONArray();

		try {
			if (pJson != null && !pKey.equals("")) {
				if (pJson.has(pKey))
					rtnJsonAry = pJson.getJSONArray(pKey);
				else
					rtnJsonAry = new JSONArray();
			}

		} catch (Exception e) {
			rtnJsonAry = new JSONArray();
		}

		return rtnJsonAry;
	}

	/**
	 * Unlike the other getters, the fallback here is null, so callers must check the result.
	 */
	public static JSONObject getJSONObject(JSONObject pJson, String pKey) {
		JSONObject rtnJsonObj = null;

		try {
			if (pJson != null && !pKey.equals("")) {
				if (pJson.has(pKey))
					rtnJsonObj = pJson.getJSONObject(pKey);
			}

		} catch (Exception e) {
		}
		return rtnJsonObj;
	}

	/**
	 * Reads the value as text and matches it ignoring case. "true", "yes", "on" and "1" give true;
	 * anything else, such as "maybe", gives false. This method has no empty-key check and only
	 * catches `JSONException`.
	 */
	public static boolean getJSONBoolean(JSONObject pJson, String pKey) {
		boolean rtnBool = false;

		try {
			if (pJson != null && pJson.has(pKey)) {

				String rtnStr = pJson.getString(pKey);

				if (rtnStr.equalsIgnoreCase("true") || rtnStr.equalsIgnoreCase("yes") || rtnStr.equalsIgnoreCase("on")
						|| rtnStr.equalsIgnoreCase("1"))
					rtnBool = true;

				if (rtnStr.equalsIgnoreCase("false") || rtnStr.equalsIgnoreCase("no") || rtnStr.equalsIgnoreCase("off")
						|| rtnStr.equalsIgnoreCase("0"))
					rtnBool = false;

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return rtnBool;
	}

	/**
	 * Returns a boxed `Long` that is never null; failures give 0.
	 */
	public static Long getJSONLong(JSONObject pJson, String pKey) {
		Long rtnLong = 0L;

		try {
			if (pJson != null && !pKey.equals("")) {
				if (pJson.has(pKey))
					rtnLong = pJson.getLong(pKey);
				else
					rtnLong = 0L;
			}

		} catch (Exception e) {
			rtnLong = 0L;
		}

		return rtnLong;

	}

	/**
	 * `getInt` accepts numeric strings, so "42" becomes 42. A value that cannot be read as a
	 * number falls back to 0.
	 */
	public static int getJSONInteger(JSONObject pJson, String pKey) {
		int rtnInt = 0;

		try {
			if (pJson != null && !pKey.equals("")) {
				if (pJson.has(pKey))
					rtnInt = pJson.getInt(pKey);
				else
					rtnInt = 0;
			}

		} catch (Exception e) {
			rtnInt = 0;
		}

		return rtnInt;

	}

	public static float getJSONFloat(JSONObject pJson, String pKey) {
		float rtnFloat = 0;

		try {
			if (pJson != null && !pKey.equals("")) {
				if (pJson.has(pKey)) {
					// Reads the value as a double and narrows it to float.
					rtnFloat = (float) pJson.getDouble(pKey);
				}
			}

		} catch (Exception e) {
			rtnFloat = 0;
		}

		return rtnFloat;

	}

	/**
	 * Throws only when the object is null or the key is empty; it does not check whether the key
	 * exists.
	 */
	public static void checkEmptyJson(JSONObject pJson, String pKey) throws JSONException {

		if (pJson == null || pKey.equals("")) {

			throw new JSONException("Empty JSON or key");
		}

	}

	/**
	 * Returns null, after printing the stack trace, when the index is out of range or the item is
	 * not an object.
	 */
	public static JSONObject getJsonArrayItem(JSONArray pJsonArr, int index) {
		JSONObject tempJsonObj = null;
		try {
			tempJsonObj = pJsonArr.getJSONObject(index);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return tempJsonObj;

	}

	public static double getJSONDouble(JSONObject pJson, String pKey) {
		double rtnDbl = 0;

		try {

			if (pJson != null && !pKey.equals("")) {

				if (pJson.has(pKey))
					rtnDbl = pJson.getDouble(pKey);

			}

		} catch (Exception e) {
			rtnDbl = 0;
		}

		return rtnDbl;
	}

	/**
	 * Each element is converted with `getString`. If any element fails, the catch replaces the
	 * whole list with an empty one, so partial results are lost.
	 */
	public static ArrayList<String> getStringArray(JSONObject pJson, String pKey) {

		ArrayList<String> tempList;

		try {

			if (pJson != null && !pKey.equals("")) {

				if (pJson.has(pKey)) {
					tempList = new ArrayList<String>();
					JSONArray array = pJson.getJSONArray(pKey);
					for (int i = 0; i < array.length(); i++)
						tempList.add(array.getString(i));
				} else
					tempList = new ArrayList<String>();
			} else {
				tempList = new ArrayList<String>();

			}

		} catch (Exception e) {
			tempList = new ArrayList<String>();
		}

		return tempList;

	}

	public static void logMessage(String tag ,int priority, String msg){
		if (tag == null)  tag = LOG;
		if (msg == null)  msg = "";
		// On Android, frame 3 is the method that called `logMessage`, after the `getStackTrace`
		// frames and `logMessage` itself. Calling this through another helper would report that
		// helper instead.
		String cname = Thread.currentThread().getStackTrace()[3].getClassName();
		int lastindex = cname.lastIndexOf(".");
		// Keeps only the simple class name, e.g. "com.brinedor.speed.utils.JsonUtil" becomes
		// "JsonUtil".
		String tmpcname = cname.substring(lastindex+1);
		int linenum = Thread.currentThread().getStackTrace()[3].getLineNumber();
		// Produces text such as "(JsonUtil:120) : msg", logged at the given priority.
		String finalmsg = "(" +tmpcname+":"+linenum+") : "+msg;
		Log.println(priority, tag, finalmsg);
	}

}
