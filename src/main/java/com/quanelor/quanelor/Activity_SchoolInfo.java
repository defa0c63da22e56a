/*
 * Shows one school's information screen. It reads the school id and name from the launching
 * intent, fetches the school's data as a JSON array in a background task, and fills a list with
 * one row per entry. It also colours the header, divider and bottom line from colours in the
 * response. A tapped row is routed by its type text to a call prompt, an email chooser, or another
 * screen that receives the school's colours, header image link and flag as extras. The star button
 * adds the school to the favourites kept in Global lists and preferences, and reports it to the
 * server when a push registration id exists.
 */
package com.quanelor.quanelor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.quanelor.quanelor.adapter.BaseAdapterSchoolInfo;
import com.quanelor.quanelor.global.Global;
import com.quanelor.quanelor.global.SearchResults;
import com.quanelor.quanelor.http.Http_Class;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class Activity_SchoolInfo extends Activity{
	
	Intent intent;
	private String getSchoolId;
	private ProgressDialog progressDialog;
	private AsyncTask<Void, Void, Void> schoolInfoTask;
	private ListView listView;
	/**
	 * arraySchool, findType, arrayTitle and arrayImage hold fields 0, 1, 2 and 4 of each JSON row,
	 * appended in row order, so index i in each list refers to row i, which is also list position
	 * i.
	 */
	private ArrayList<String> arraySchool,arrayTitle,arrayImage,findType;
	/**
	 * Maps a row's title (field 0) to its field 5 value, such as a phone number, link, PDF link or
	 * email address; rows with the same title share one entry, and the later row's value wins.
	 */
	private Map<String,String> findNumber;
	private ProgressDialog progressDialog2;
	private AdView adview;
	private NetworkInfo info;
	private ImageView imgHeader;
	/**
	 * Colours as hex digits without '#', for example "1A2B3C" parsed as "#1A2B3C"; stColor1 paints
	 * the header bar, stColor3 the divider, stColor2 the bottom line and header text, and stColor4
	 * goes to the list adapter and to child screens as the font colour.
	 */
	private String stColor1,stColor2,stColor3,stColor4;
	private String stImageLink;
	/**
	 * Compared case-insensitively with "true" to choose between downloading the header image from
	 * stImageLink and showing the school name as header text; it is also forwarded under "bool" to
	 * each child screen this activity starts.
	 */
	private String stBool;
	private Intent intent1,intent2,intent3;
	private ArrayList<SearchResults> searchResults;
	private BaseAdapterSchoolInfo adapterBase;
	private String stCameFrom;
	private TextView text;
	private View view;
	
	private Button imgStar;
	private String stSchoolId,stSchoolName;
	private ArrayList<String> arrayNews;
	private Intent intent4,intent5;
	private View endLine;
	private HashMap<String, String> mapSchoolToLink,searchSchool;
	private LinearLayout linearLayout;
	private ArrayAdapter<String> adapter;
	ProgressDialog pd;
	private String getJsonResponse;
	/**
	 * jsonMainArray is the whole response, jsonSubArray1 is its element 7 holding one array per
	 * list row, and subListJsonArray is element 7 of a tapped row, used by the final click branch.
	 */
	private JSONArray jsonMainArray,jsonSubArray1,subListJsonArray;
	private TelephonyManager telephonyManger;
	/**
	 * Set when parsing the response throws, so that a toast reports the failure after the list is
	 * shown.
	 */
	private boolean loadFailed;
	
	private Bundle bundle;
	/**
	 * createObj has to run before the fetch starts because the task reads getSchoolId and appends
	 * to the lists createObj creates. The listeners are attached after the task starts, but the
	 * task's results are only applied on the main thread after onCreate returns.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_school_info);
		
		createObj();
		schoolInfoTask = new getSchoolInfo().execute();
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, final int position,long arg3) {
				// The adapter item carries the row title, which is used as the key into findNumber
				// to get the row's value.
				final SearchResults fullObject = (SearchResults) listView.getItemAtPosition(position);
				
				// The type text decides the branch, and matching ignores case, so "PHONE" and
				// "phone" both reach the call prompt; a type that matches none of the named cases
				// falls to the final branch, which opens a sub-list.
				if(findType.get(position).toLowerCase().equalsIgnoreCase("Phone"))
				{
					// A row titled "Office" with field 5 "12345" shows "Do you want to make call
					// to 12345" and, on YES, starts ACTION_CALL with "tel:12345"; the progress
					// dialog is shown and dismissed before the confirmation appears.
					new AsyncTask<Void, Void, Void>() {

						@Override
						protected void onPreExecute() {
							super.onPreExecute();
							progressDialog2 = ProgressDialog.show(Activity_SchoolInfo.this, "Loading", "Please wait", true);

						}
						@Override
						protected Void doInBackground(Void... params) {
							return null;

						}

						protected void onPostExecute(Void result) {
							super.onPostExecute(result);
							progressDialog2.dismiss();

							AlertDialog.Builder alert = new AlertDialog.Builder(Activity_SchoolInfo.this);
							alert.setTitle("Message");
							alert.setMessage("Do you want to make call to "+findNumber.get(fullObject.getStMainInfo()));
							alert.setPositiveButton("YES",new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// ACTION_CALL places the call directly instead of opening the
									// dialer, which needs the call-phone permission.
									Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+findNumber.get(fullObject.getStMainInfo())));startActivity(intent);
								}
							});

							alert.setNegativeButton("No",new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {


								}
							});
							alert.show();
						}
					}.execute();
				}
				else if(findType.get(position).toLowerCase().equalsIgnoreCase("Link"))
				{
					// The intent is built in the background step and stored in a field, so that
					// onPostExecute on the main thread can dismiss the dialog and start
					// Activity_Link with the row's field 5 as "link".
					new AsyncTask<Void, Void, Void>() {

						@Override
						protected void onPreExecute() {
							super.onPreExecute();
							progressDialog2 = ProgressDialog.show(Activity_SchoolInfo.this, "Loading", "Please wait", true);
						}
						@Override
						protected Void doInBackground(Void... arg0) {
							intent1 = new Intent(Activity_SchoolInfo.this,Activity_Link.class);
							intent1.putExtra("headerText",stSchoolName);
							intent1.putExtra("color_name",stColor1);
							intent1.putExtra("text_color",stColor2);
							intent1.putExtra("image_url", stImageLink);
							intent1.putExtra("bool", stBool);
							intent1.putExtra("link",findNumber.get(fullObject.getStMainInfo()));
							intent1.putExtra("endLine", stColor3);
							intent1.putExtra("cameFrom",stCameFrom);
							return null;
						}
						protected void onPostExecute(Void result) {
							super.onPostExecute(result);
							progressDialog2.dismiss();
							startActivity(intent1);

						}
					}.execute();	
				}
				else if(findType.get(position).equalsIgnoreCase("PDF"))
				{
					// Follows the same pattern as the link branch, passing the row's field 5 under
					// "pdf_link" to Activity_PDF.
					new AsyncTask<Void, Void, Void>() {

						@Override
						protected void onPreExecute() {
							super.onPreExecute();
							progressDialog2 = ProgressDialog.show(Activity_SchoolInfo.this, "Loading", "Please wait", true);
						}
						@Override
						protected Void doInBackground(Void... params) {
							intent2 = new Intent(Activity_SchoolInfo.this,Activity_PDF.class);
							intent2.putExtra("headerText",stSchoolName);
							intent2.putExtra("color_name",stColor1) ;
							intent2.putExtra("text_color",stColor2);
							intent2.putExtra("image_url",stImageLink);
							intent2.putExtra("pdf_link",findNumber.get(fullObject.getStMainInfo()));
							intent2.putExtra("endLine",stColor3);
							intent2.putExtra("bool", stBool);
							intent2.putExtra("cameFrom",stCameFrom);
							return null;

						}
						protected void onPostExecute(Void result) {
							super.onPostExecute(result);
							progressDialog2.dismiss();
							startActivity(intent2);

						}
					}.execute();
				}
				else if(findType.get(position).toLowerCase().equalsIgnoreCase("Email"))
				{
					// Opens a chooser over apps that handle a plain-text send, with the row's
					// field 5 as the only recipient and the school name in the body.
					final Intent intent = new Intent(Intent.ACTION_SEND);
					intent.setType("text/plain");
					intent.putExtra(Intent.EXTRA_EMAIL,new String[]{findNumber.get(fullObject.getStMainInfo())});
					intent.putExtra(Intent.EXTRA_SUBJECT, "subject");
					intent.putExtra(Intent.EXTRA_TEXT,"An email from the "+stSchoolName+" quaneLor app");
					startActivity(Intent.createChooser(intent, "Send email"));
				}
				else if(findType.get(position).toLowerCase().equalsIgnoreCase("News"))
				{
					// The body comes from arrayNews (field 3) and the title from arraySchool at
					// the clicked position, not from findNumber.
					new AsyncTask<Void, Void, Void>() {

						@Override
						protected void onPreExecute() {
							super.onPreExecute();
							progressDialog2 = ProgressDialog.show(Activity_SchoolInfo.this, "Loading", "Please wait", true);
						}
						@Override
						protected Void doInBackground(Void... params) {
							intent3 = new Intent(Activity_SchoolInfo.this,Activity_News.class);

							intent3.putExtra("color_name",stColor1) ;
							intent3.putExtra("image_url",stImageLink);
							intent3.putExtra("endLine",stColor3);
							intent3.putExtra("news",arrayNews.get(position));
							intent3.putExtra("title", arraySchool.get(position));
							intent3.putExtra("bool", stBool);
							intent3.putExtra("header",stSchoolName);
							intent3.putExtra("font_color",stColor4);

							intent3.putExtra("cameFrom",stCameFrom);
							return null;
						}
						protected void onPostExecute(Void result) {
							super.onPostExecute(result);
							progressDialog2.dismiss();
							startActivity(intent3);

						}
					}.execute();
				}
				else if(findType.get(position).toLowerCase().equalsIgnoreCase("Text"))
				{
					// Like the news branch, this takes the body from arrayNews and the title from
					// arraySchool at the clicked position.
					new AsyncTask<Void, Void, Void>() {

						@Override
						protected void onPreExecute() {
							super.onPreExecute();
							progressDialog2 =  ProgressDialog.show(Activity_SchoolInfo.this, "Loading", "Please wait", true);
						}
						@Override
						protected Void doInBackground(Void... params) {
							intent4 = new Intent(Activity_SchoolInfo.this,Activity_Text.class);
							intent4.putExtra("color_name",stColor1) ;
							intent4.putExtra("image_url",stImageLink);
							intent4.putExtra("endLine",stColor3); 
							intent4.putExtra("text",arrayNews.get(position));
							intent4.putExtra("title", arraySchool.get(position));
							intent4.putExtra("bool", stBool);
							intent4.putExtra("cameFrom", stCameFrom);
							intent4.putExtra("headerText",stSchoolName);
							intent4.putExtra("header",stSchoolName);
							intent4.putExtra("text_color", stColor4);
							// This second "header" extra replaces the school name put two lines
							// above, so Activity_Text receives the row's field 5 under "header".
							intent4.putExtra("header", findNumber.get(fullObject.getStMainInfo()));
							return null;
						}
						protected void onPostExecute(Void result) {
							super.onPostExecute(result);
							progressDialog2.dismiss();
							startActivity(intent4);

						}
					}.execute();	
				}
				else if(findType.get(position).toLowerCase().equalsIgnoreCase("Event"))
				{
					// Only the row title is passed, as "event_title"; the colours and header are
					// the school's.
					new AsyncTask<Void, Void, Void>() {

						@Override
						protected void onPreExecute() {
							super.onPreExecute();
							progressDialog2 = ProgressDialog.show(Activity_SchoolInfo.this, "Loading", "Please wait", true);
						}
						@Override
						protected Void doInBackground(Void... params) {
							intent5 = new Intent(Activity_SchoolInfo.this,Activity_Event.class);
							intent5.putExtra("color_name",stColor1) ;
							intent5.putExtra("image_url",stImageLink);
							intent5.putExtra("endLine",stColor3);
							intent5.putExtra("event_title",arraySchool.get(position));
							intent5.putExtra("bool", stBool);
							intent5.putExtra("header",stSchoolName);
							intent5.putExtra("text_color", stColor2);
							intent5.putExtra("cameFrom", stCameFrom);
							return null;
						}
						protected void onPostExecute(Void result) {
							super.onPostExecute(result);
							progressDialog2.dismiss();
							startActivity(intent5);

						}
					}.execute();	
				}
				else
				{
					// The sub-list comes from the raw JSON row rather than the parsed lists:
					// element 7 of the row at this position is turned back into a string and
					// passed, with the school's colours, in a bundle to Activity_SubList.
					new AsyncTask<Void, Void, Void>() {

						@Override
						protected void onPreExecute() {
							progressDialog = ProgressDialog.show(Activity_SchoolInfo.this, "Loading", "Please wait ", true);
							super.onPreExecute();
						}

						@Override
						protected Void doInBackground(Void... params) {
							try {
								subListJsonArray  = jsonSubArray1.getJSONArray(position).getJSONArray(7);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							bundle = new Bundle();
							bundle.putString("info", fullObject.getStMainInfo());
							bundle.putString("sublist",subListJsonArray.toString());
							bundle.putString("font_color",stColor4);
							bundle.putString("itemName",fullObject.getStMainInfo());
							bundle.putString("color_line",stColor3);
							bundle.putString("itemURL",stImageLink);
							bundle.putString("color_name",stColor1);
							bundle.putString("headerText",stSchoolName);
							bundle.putString("bool",stBool);
							bundle.putString("cameFrom",stCameFrom);
							return null;
						}
						protected void onPostExecute(Void result) {
							super.onPostExecute(result);
							Intent intent = new Intent(Activity_SchoolInfo.this,Activity_SubList.class);
							intent.putExtras(bundle);
							progressDialog.dismiss();
							startActivity(intent);

						}
					}.execute();	
				}

			}
		});
		
		// Loads the stored preference keys, then checks Global.school_id; a school not yet saved
		// gets the dialog whose OK saves it, otherwise an "already saved" message is shown.
		imgStar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				
				try {
					loadArray();
				} catch (Exception e) {
					
					e.printStackTrace();
				}
				if(!Global.school_id.contains(getSchoolId)){
					AlertDialog.Builder alert = new AlertDialog.Builder(Activity_SchoolInfo.this);
					alert.setCancelable(true);
					alert.setTitle("Add To Favorites");
					alert.setMessage(stSchoolName + " has been saved to your Favorites.");
					alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Checked again at OK time because the list may have changed while the
							// dialog was open, for example when a second dialog from a repeated
							// tap has already added the school.
							if(!Global.school_id.contains(getSchoolId)){
								// The id and name are appended in the same step, so this school's
								// id and name are added as a pair.
								Global.school_id.add(getSchoolId);
								Global.school_name.add(stSchoolName);
								new AsyncTask<Void, Void, Void>() {

									@Override

									protected Void doInBackground(Void... params) {
										// The server is told about the favourite only when a push
										// registration id exists; otherwise the favourite is kept
										// locally only. Request failures are printed and not
										// retried.
										if(GCMIntentService.reg_id!=null){
											Log.e("id", GCMIntentService.reg_id);
											try {
												Http_Class addFav = new Http_Class();
												addFav.getFavInfo(telephonyManger.getDeviceId(), getSchoolId, "YOUR_APP_ID", "true", "false", GCMIntentService.reg_id);
												Log.e("APi", "http://school-api.example/API/favoriteSchool.aspx?deviceId="+telephonyManger.getDeviceId()+"&schoolId="+getSchoolId+"&appVersion=YOUR_APP_ID&notification_status=true&device_type=false&pushNotificationDeviceId="+GCMIntentService.reg_id);
											} catch (Exception e) {
												e.printStackTrace();
											}

										}
										return null;
									}

									@Override
									protected void onPostExecute(Void result) {
									}
								}.execute();
								// Both lists are persisted right after the request is started,
								// without waiting for it, so a failed request does not undo the
								// local favourite.
								SharedPref.setSchoolArrayPref(Activity_SchoolInfo.this, "school_id_list", Global.school_id);
								SharedPref.setSchoolArrayPref(Activity_SchoolInfo.this, "school_name_list", Global.school_name);
							}
						}
					});

					alert.show();

				}
				else{
					AlertDialog.Builder alert = new AlertDialog.Builder(Activity_SchoolInfo.this);
					alert.setCancelable(true);
					alert.setTitle("Add To Favorites");
					alert.setMessage(stSchoolName +" is already saved in Favorites");
					alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					alert.show();
				}

			}
		});


	}

	/**
	 * Reads cameFrom, school_id and school_name from the launching intent, creates the empty lists
	 * and maps that the fetch fills, and looks up the views. It paints the header white and the
	 * divider black as defaults until the response's colours are applied.
	 */
	private void createObj() {

		intent = getIntent();
		stCameFrom = intent.getStringExtra("cameFrom");
		mapSchoolToLink = new HashMap<String, String>();
		getSchoolId = intent.getStringExtra("school_id");
		stSchoolName = intent.getStringExtra("school_name");
		arraySchool = new ArrayList<String>();
		arrayTitle = new ArrayList<String>();
		arraySchool = new ArrayList<String>();
		arrayImage = new ArrayList<String>();
		listView = (ListView) findViewById(R.id.listSchoolInfo);
		view = findViewById(R.id.viewDivider);
		endLine = findViewById(R.id.lineBottom);
		imgHeader = (ImageView) findViewById(R.id.imgHeader);
		imgStar = (Button) findViewById(R.id.imgStar);


		linearLayout = (LinearLayout) findViewById(R.id.linear2);
		text = (TextView) findViewById(R.id.txtHeader);
		findType = new ArrayList<String>();
		findNumber = new HashMap<String, String>();
		arrayNews = new ArrayList<String>();

		linearLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
		view.setBackgroundColor(Color.parseColor("#000000"));
		searchSchool = new HashMap<String, String>();

		telephonyManger = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

	}
	/**
	 * Builds one SearchResults per row by pairing arraySchool, arrayTitle and arrayImage at the
	 * same index, so these lists must have the same length; with no rows it returns an empty list.
	 */
	private ArrayList<SearchResults> GetSearchResults(){


		ArrayList<SearchResults> results = new ArrayList<SearchResults>(); 

		SearchResults sr = new SearchResults();    

		for (int i = 0; i < arraySchool.size(); i++)
		{
			sr = new SearchResults();
			sr.setStMainInfo(arraySchool.get(i));
			sr.setStExtraInfo(arrayTitle.get(i));
			sr.setStImageLink(arrayImage.get(i));
			results.add(sr);
		}

		return results;   
	}

	/**
	 * The background step downloads and parses the response. The post step binds the adapter,
	 * applies the colours, the header and the ad, then closes the progress dialog.
	 */
	public class getSchoolInfo extends AsyncTask<Void, Void, Void>{

		@Override
		protected void onPreExecute() 
		{
			progressDialog = ProgressDialog.show(Activity_SchoolInfo.this, "", "Fetching the Latest information", true);
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params)
		{
			Log.e("getSchoolId", getSchoolId);
			try 
			{
				Http_Class getInfo = new Http_Class();
				// Any exception from the request is only printed; getJsonResponse then stays unset
				// and the parse below throws, which sets loadFailed.
				getJsonResponse = getInfo.getSchoolInfo(getSchoolId);
				Log.e("json", getJsonResponse);
			}
			catch (Exception e1) 
			{
				e1.printStackTrace();
			}
			try 
			{
				jsonMainArray = new JSONArray(getJsonResponse);
				// Response layout by index: 0 school id, 1 header image link, 2 image flag, 3 to 6
				// the four colours, 7 the array of rows.
				stSchoolId = jsonMainArray.getString(0);
				stImageLink = jsonMainArray.getString(1);
				stBool = jsonMainArray.getString(2);
				stColor1 = jsonMainArray.getString(3);
				stColor2 = jsonMainArray.getString(4);
				stColor3 = jsonMainArray.getString(5);
				stColor4 = jsonMainArray.getString(6);

				jsonSubArray1  = jsonMainArray.getJSONArray(7);

				// Each row is read by index: 0 title, 1 type, 2 extra info, 3 news or text body, 4
				// image link, 5 value for findNumber; a row shorter than six elements throws and
				// ends the loop.
				for (int i = 0; i < jsonSubArray1.length(); i++) 
				{
					arraySchool.add(jsonSubArray1.getJSONArray(i).getString(0));
					findType.add(jsonSubArray1.getJSONArray(i).getString(1));
					arrayTitle.add(jsonSubArray1.getJSONArray(i).getString(2));
					arrayNews.add(jsonSubArray1.getJSONArray(i).getString(3));
					arrayImage.add(jsonSubArray1.getJSONArray(i).getString(4));
					findNumber.put(jsonSubArray1.getJSONArray(i).getString(0), jsonSubArray1.getJSONArray(i).getString(5));
				}
			} 
			catch (Exception e1) 
			{
				e1.printStackTrace();
				loadFailed = true;
			}
			// Runs whether or not parsing succeeded, so a failed load still produces an adapter,
			// with no rows if none were parsed.
			searchResults = GetSearchResults();
			adapterBase = new BaseAdapterSchoolInfo(Activity_SchoolInfo.this, searchResults,stColor4 );
			return null;
		}
		protected void onPostExecute(Void result) 
		{
			super.onPostExecute(result);
			// Runs on the main thread, where the adapter built in the background is attached to
			// the list.
			listView.setAdapter(adapterBase);
			adapterBase.notifyDataSetChanged();

			try{
				// parseColor throws on a missing or invalid colour, which is caught; the first bad
				// colour skips the remaining ones, and those views keep the defaults from
				// createObj or the layout.
				linearLayout.setBackgroundColor(Color.parseColor("#"+stColor1));
				view.setBackgroundColor(Color.parseColor("#"+stColor3));
				endLine.setBackgroundColor(Color.parseColor("#"+stColor2));
			}catch(Exception e){
				e.printStackTrace();
			}
			try 
			{
				// A null flag throws here and is caught, leaving neither the image nor the header
				// text set.
				if(stBool.toLowerCase().equals("true"))
				{
					// Downloads the header image from the URL passed to execute and closes the
					// stream in finally. Any failure yields null, which leaves the header image
					// unchanged, and pd is dismissed either way.
					new AsyncTask<String, Void, Bitmap>() {

						@Override
						protected void onPreExecute() 
						{
							super.onPreExecute();
							pd = new ProgressDialog(Activity_SchoolInfo.this);
							pd.setMessage("Loading....");
							pd.show();
						}
						@Override
						protected Bitmap doInBackground(String... params) 
						{
							Bitmap bitmap = null;
							try 
							{
								InputStream is = (InputStream)new URL(params[0]).getContent();
								try
								{
									bitmap = BitmapFactory.decodeStream(is);
								}
								finally
								{
									is.close();
								}
							} 
							catch (Exception e)
							{
								e.printStackTrace();
							}
							return bitmap;
						}
						protected void onPostExecute(Bitmap result) 
						{
							if(result!=null){
								imgHeader.setImageBitmap(result);
							}
							pd.dismiss();
						}
					}.execute(stImageLink);
				}
				else
				{
					// Without an image, the header text shows the school name in stColor2.
					text.setTextColor(Color.parseColor("#"+stColor2));
					text.setText(stSchoolName);
				}
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}

			adview = (AdView) findViewById(R.id.adView);
			// Create an ad request.
			AdRequest re = new AdRequest();
			re.setTesting(false);
			re.setGender(AdRequest.Gender.FEMALE);
			// Start loading the ad in the background.
			adview.loadAd(re);
			// The first progress dialog closes only after the adapter, colours, header and ad load
			// have been started; the header image uses its own dialog, pd.
			progressDialog.dismiss();
			if(loadFailed){
				Toast.makeText(getApplicationContext(), "Unable to fetch the latest information", Toast.LENGTH_LONG).show();
			}

		}

	}

	/**
	 * Destroys the ad view first, then dismisses any dialog still showing so that none stays
	 * attached to the closing activity's window.
	 */
	@Override
	protected void onDestroy() {
		if (adview != null) {
			adview.destroy();
		}
		// a school info or header image still loading is not shown on a closed screen
		schoolInfoTask.cancel(true);
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (pd != null && pd.isShowing()) {
			pd.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Defers to the default back handling, which finishes this activity.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();



	}

	/**
	 * Copies each key of the private "mytest" preferences into searchSchool, using the key as both
	 * key and value; the stored values are not read.
	 */
	private void loadArray(){
		SharedPreferences prefs = getSharedPreferences("mytest", Context.MODE_PRIVATE);
		Map<String,?> keys = prefs.getAll();

		for(Map.Entry<String,?> entry : keys.entrySet()){
			searchSchool.put(entry.getKey(), entry.getKey());
		}
	}
}
