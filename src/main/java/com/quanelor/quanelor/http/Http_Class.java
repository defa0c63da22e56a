/*
 * Sends form-encoded HTTP POST requests to the endpoints held in Global and returns each response
 * body as a string, or null when the request fails. Each method builds its own DefaultHttpClient
 * and shuts its connection manager down in a finally block, so no connection outlives a call.
 * BasicResponseHandler turns a status of 300 or above into a ClientProtocolException, which the
 * catch blocks map to null like any network error. Responses pass through instance fields before
 * being returned, so those fields keep the most recent body.
 */
package com.quanelor.quanelor.http;

import com.quanelor.quanelor.global.Global;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class Http_Class {

	private String sturlSchoolList;
	private String stUrlSchoolInfo;
	private String stSchoolListResponse;
	private String stSchoolInfoResponse;
	/**
	 * getFavInfo, removeFavInfo and Notifications all use this field, so it keeps the last body
	 * any of them received.
	 */
	private String responseBody;

	/**
	 * Posts the id as the single form field "id" to the school list URL and returns the body with
	 * surrounding whitespace trimmed. Any exception during the request yields null.
	 */
	public String getSchoolList(String id) {

		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {

			sturlSchoolList = Global.urlSchoolList;

			ResponseHandler<String> resonseHandler = new BasicResponseHandler();
			HttpPost postMethod = new HttpPost(sturlSchoolList);
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
			nameValuePairs.add(new BasicNameValuePair("id", id));
			postMethod.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			stSchoolListResponse = httpClient.execute(postMethod,
					resonseHandler);

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// Runs on both success and failure and releases the client's connections; the client
			// cannot be reused after this, which is why each call creates a new one.
			httpClient.getConnectionManager().shutdown();
		}
		// Reached only after execute returned, because every caught exception has already returned
		// null.
		return stSchoolListResponse.trim();
	}

	/**
	 * Same request shape as getSchoolList, sent to the school info URL, with the same trimming and
	 * the same null on failure.
	 */
	public String getSchoolInfo(String id) {

		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {

			stUrlSchoolInfo = Global.urlSchoolInfo;

			ResponseHandler<String> resonseHandler = new BasicResponseHandler();
			HttpPost postMethod = new HttpPost(stUrlSchoolInfo);
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
			nameValuePairs.add(new BasicNameValuePair("id", id));
			postMethod.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			stSchoolInfoResponse = httpClient.execute(postMethod,
					resonseHandler);

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return stSchoolInfoResponse.trim();
	}

	/**
	 * Posts six form fields to the favourite-school URL and returns the body untrimmed. Only
	 * ClientProtocolException and IOException are mapped to null here; other runtime exceptions
	 * propagate, though the finally block still shuts the client down.
	 */
	public String getFavInfo(String devId, String id, String appVersion,
			String notification_status, String device_type,
			String pushNotificationDeviceId) {

		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(Global.urlSchoolfav);
		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(6);
			nameValuePairs.add(new BasicNameValuePair("deviceId", devId));
			nameValuePairs.add(new BasicNameValuePair("schoolId", id));
			nameValuePairs.add(new BasicNameValuePair("appVersion", appVersion));
			nameValuePairs.add(new BasicNameValuePair("notification_status",
					notification_status));
			nameValuePairs
					.add(new BasicNameValuePair("device_type", device_type));
			nameValuePairs.add(new BasicNameValuePair(
					"pushNotificationDeviceId", pushNotificationDeviceId));
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			responseBody = httpclient.execute(httppost, responseHandler);

		} catch (ClientProtocolException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			httpclient.getConnectionManager().shutdown();
		}

		return responseBody;

	}

	/**
	 * Sends action=remove with deviceId and schoolId to the same favourite-school URL used by
	 * getFavInfo, and returns the raw body or null on any exception.
	 */
	public String removeFavInfo(String devId, String id) {

		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(Global.urlSchoolfav);
		try {

			// The capacity passed to ArrayList is only a starting size, and the list grows to hold
			// all three pairs.
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
			nameValuePairs.add(new BasicNameValuePair("action", "remove"));
			nameValuePairs.add(new BasicNameValuePair("deviceId", devId));
			nameValuePairs.add(new BasicNameValuePair("schoolId", id));
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			responseBody = httpclient.execute(httppost, responseHandler);

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		return responseBody;
	}

	/**
	 * Posts action=remove and deviceId to the notification URL and returns the raw response body,
	 * or null on any exception.
	 */
	public String Notifications(String devId) {

		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(Global.urlNotification);
		try {

			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
			nameValuePairs.add(new BasicNameValuePair("action", "remove"));
			nameValuePairs.add(new BasicNameValuePair("deviceId", devId));
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			responseBody = httpclient.execute(httppost, responseHandler);

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		return responseBody;
	}
}
