/*
 * Shows one news item passed in through the launching intent: body, title and colours come from
 * string extras. The header is either an image downloaded from a URL or a header text. createObj
 * binds the views and the intent first, and onCreate then applies the extras. When "bool" selects
 * the image and a URL exists, onCreate starts an anonymous task that decodes the image off the
 * main thread behind a progress dialog. onDestroy dismisses that dialog if it is still showing.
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

public class Activity_News extends Activity {

	private String stFontColor,stCameFrom,stImageUrl;
	private TextView txtNews,txtNewsTitle,txtTitle;
	boolean imageOrText;
	private LinearLayout linearLayout;
	private Intent intent;
	private ImageView image;
	private View view,viewLine ;
	ProgressDialog pd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_news);
		createObj();
		if (intent != null) {
			// Colour extras carry hex digits without the '#'; for example "00AA00" becomes
			// "#00AA00". A null or malformed extra makes parseColor throw.
			linearLayout.setBackgroundColor(Color.parseColor("#"
					+ intent.getStringExtra("color_name")));
			txtNews.setText(intent.getStringExtra("news"));
	        stImageUrl = intent.getStringExtra("image_url");
	        view.setBackgroundColor(Color.parseColor("#"+intent.getStringExtra("endLine")));
	        // Only "true", ignoring case, selects the image header; anything else, including a
	        // missing extra, shows the header text instead.
	        imageOrText = Boolean.parseBoolean(intent.getStringExtra("bool"));
	        stFontColor = intent.getStringExtra("font_color");
	        txtNewsTitle.setText(getIntent().getStringExtra("title"));
	        txtNewsTitle.setTextColor(Color.parseColor("#" + stFontColor));
	        // The divider line takes the same colour as the title text.
	        viewLine.setBackgroundColor(Color.parseColor("#" + stFontColor));
	        if (imageOrText) {
		
				if (stImageUrl != null) {
					new AsyncTask<String, Void , Bitmap>() {
						@Override
						protected void onPreExecute() {
							super.onPreExecute();
							pd = new ProgressDialog(Activity_News.this);
			            	pd.setMessage("Loading....");
			            	pd.show();
							}
						@Override
						protected Bitmap doInBackground(String... params) {
							Bitmap bitmap = null;
							try {
								// Network or decoding failures are caught and yield null, which
								// leaves the image view unchanged; the dialog is dismissed either
								// way.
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
					            pd.dismiss();                    
					    }
					} .execute(stImageUrl);
				}
			} else {
				// In this branch no download starts, so pd stays unset and the null check in
				// onDestroy skips it.
				txtTitle.setText(intent.getStringExtra("header"));
				txtTitle.setTextColor(Color.parseColor("#" + stFontColor));
			}
		}
	}

	private void createObj() {
		txtNewsTitle = (TextView) findViewById(R.id.txtNewsTitle);
		txtNews = (TextView) findViewById(R.id.txtNews);
		intent = getIntent();
		linearLayout = (LinearLayout) findViewById(R.id.linear8);
		image = (ImageView) findViewById(R.id.imgHeader3);
		view = findViewById(R.id.viewEndLine);
		viewLine = findViewById(R.id.line15);
		txtTitle = (TextView) findViewById(R.id.txtHead);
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
