/*
 * Shows one event passed in through the launching intent: colours, date, title and body come from
 * string extras. The header shows either an image fetched from a URL or a header text. onCreate
 * calls createObj first so the view fields and the intent exist, then applies the extras. When the
 * "bool" extra selects the image and a URL is present, an anonymous task downloads and decodes the
 * image off the main thread while a progress dialog is shown. onDestroy dismisses that dialog if
 * it is still up.
 */
package com.quanelor.quanelor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;

public class Activity_Event extends Activity {
	private String stColorName, stFontColor, stHeader,endLineColor;
	private TextView textTitle, textEventTitle, textDate, textEventData;
	boolean imageOrText;
	private LinearLayout linearLayout;
	private View view;
	private ImageView image;
	private Intent intent;
	private String imgUrl;
	ProgressDialog pd;
	private Bitmap bitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_events);

		createObj();
		if (intent != null) {
			imgUrl = intent.getStringExtra("image_url");

			endLineColor = intent.getStringExtra("endLine");

			stColorName = intent.getStringExtra("color_name");
			stHeader = intent.getStringExtra("header");

			// Colour extras carry hex digits without the leading '#', which is prepended here; for
			// example "FF0000" becomes "#FF0000". A missing or malformed value makes parseColor
			// throw, and onCreate fails.
			linearLayout.setBackgroundColor(Color.parseColor("#" + stColorName));
			view.setBackgroundColor(Color.parseColor("#" + endLineColor));
			// Boolean.parseBoolean returns true only for "true" in any letter case, so a missing
			// or different value takes the text-header branch.
			imageOrText = Boolean.parseBoolean(intent.getStringExtra("bool"));
			stFontColor = getIntent().getStringExtra("text_color");
			
			textDate.setText(intent.getStringExtra("event_date"));
			textDate.setTextColor(Color.parseColor("#" + stFontColor));
			textEventTitle.setText(intent.getStringExtra("event_title"));
			textEventTitle.setTextColor(Color.parseColor("#" + stFontColor));
			textEventData.setText(intent.getStringExtra("event_data"));
			textEventData.setTextColor(Color.parseColor("#" + stFontColor));
			if (imageOrText) {
				if (imgUrl != null) {
					new AsyncTask<String, Void , Bitmap>() {
						@Override
						protected void onPreExecute() {
							super.onPreExecute();
							pd = new ProgressDialog(Activity_Event.this);
			            	pd.setMessage("Loading....");
			            	pd.show();
							}
						@Override
						protected Bitmap doInBackground(String... params) {
							Bitmap bitmap = null;
							try {
								// Any failure while opening or decoding the stream is caught and
								// leaves the bitmap null. onPostExecute then keeps the current
								// image and only dismisses the dialog.
								InputStream is = (InputStream) new URL(params[0]).getContent();
								try {
									bitmap = BitmapFactory.decodeStream(is);
								} finally {
									is.close();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							return bitmap;
						}
						 @Override
					        protected void onPostExecute(Bitmap result) {
					           if (result != null) {
					        	   image.setImageBitmap(result);
					        	   
					            }
					            // This runs on the main thread after the download, so the dialog
					            // created in onPreExecute is the one dismissed here.
					            pd.dismiss();                    
					    }
					} .execute(imgUrl);

				}
			} else {
				// In text mode no download starts, so pd is not created and the null check in
				// onDestroy skips it.
				textTitle.setText(stHeader);
				textTitle.setTextColor(Color.parseColor("#" + stFontColor));
			}
		}

	}

	public void createObj() {
		intent = getIntent();
		linearLayout = (LinearLayout) findViewById(R.id.linear10);
		view = findViewById(R.id.viewDivider1);
		image = (ImageView) findViewById(R.id.imgHeader3);
		textTitle = (TextView) findViewById(R.id.txtSchoolTitleEvent);
		textEventTitle = (TextView) findViewById(R.id.textEventTitle);
		textDate = (TextView) findViewById(R.id.textDate);
		textEventData = (TextView) findViewById(R.id.textData);
	}

	@Override
	protected void onDestroy() {
		if (pd != null && pd.isShowing()) {
			pd.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
	}

}
