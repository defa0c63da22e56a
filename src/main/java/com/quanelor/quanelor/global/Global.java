/*
 * Holds app-wide static state. The endpoint URLs here are read by Http_Class for each POST, and
 * the lists hold shared school data and toggle values. Every field is public, static and mutable,
 * so any class can read or replace it.
 */
package com.quanelor.quanelor.global;

import java.util.ArrayList;

public class Global {

	public static String urlDistricts = "http://www.campusapi.example/API/districts.aspx";
	public static String urlSchoolList = "http://www.campusapi.example/API/schools.aspx";
	public static String urlSchoolInfo = "http://www.campusapi.example/API/app.aspx";
	public static String urlSchoolfav = "http://www.campusapi.example/API/favoriteSchool.aspx";
	public static String urlNotification = "http://www.campusapi.example/API/notification.aspx";
	/**
	 * These three lists start null and must be assigned before use; the three lists below start
	 * empty.
	 */
	public static ArrayList<String> arraySchool, arrayId, arrayDistrict;
	public static ArrayList<Boolean> toggle_value_list = new ArrayList<Boolean>();
	public static ArrayList<String> school_id = new ArrayList<String>();
	public static ArrayList<String> school_name = new ArrayList<String>();
}
