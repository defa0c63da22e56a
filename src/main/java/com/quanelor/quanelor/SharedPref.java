package com.quanelor.quanelor;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * keeps single strings (the last pushed messages) and the favourites' lists
 * (ids, names and push toggles) in the app's preferences
 */
public class SharedPref {

	/**
	 * One preferences file holds both the single messages and the JSON lists, so their keys must
	 * differ.
	 */
	private static final String PREF_NAME = "SharedPref";
	private SharedPreferences preferences;

	public SharedPref(Context context) {
		preferences = preferences(context);
	}

	public String getDataFromPref(String key) {
		// A missing key reads as the empty string, not null.
		return preferences.getString(key, "");
	}

	public void setDataInPref(String key, String value) {
		// commit() writes before returning, so a read right after sees the value.
		preferences.edit().putString(key, value).commit();
	}

	public static void setStringArrayPref(Context context, String key,
			ArrayList<Boolean> values) {
		// Stored as a JSON array string, e.g. [true,false], and read back by getStringArrayPref.
		preferences(context).edit().putString(key, new JSONArray(values).toString()).commit();
	}

	// a list saved with other values reads back with its size kept, each value
	// that is no boolean as false
	public static ArrayList<Boolean> getStringArrayPref(Context context, String key) {
		JSONArray array = getArray(context, key);
		ArrayList<Boolean> values = new ArrayList<Boolean>();
		for (int i = 0; i < array.length(); i++) {
			values.add(array.optBoolean(i));
		}
		return values;
	}

	public static void setSchoolArrayPref(Context context, String key,
			ArrayList<String> values) {
		preferences(context).edit().putString(key, new JSONArray(values).toString()).commit();
	}

	public static ArrayList<String> getSchoolArrayPref(Context context, String key) {
		JSONArray array = getArray(context, key);
		ArrayList<String> values = new ArrayList<String>();
		for (int i = 0; i < array.length(); i++) {
			values.add(array.optString(i));
		}
		return values;
	}

	/**
	 * An absent key reads as "[]" and unparsable text as an empty array, so readers get an empty
	 * list, never an exception.
	 */
	private static JSONArray getArray(Context context, String key) {
		try {
			return new JSONArray(preferences(context).getString(key, "[]"));
		} catch (JSONException e) {
			e.printStackTrace();
			return new JSONArray();
		}
	}

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}
}
