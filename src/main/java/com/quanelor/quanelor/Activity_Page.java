/*
 * Shows one page whose colors, title, description and header all come from string extras of the
 * Intent that started it. onCreate binds the views in createObj, applies the colors and texts, and
 * then either downloads a header image on a background task or shows a text header, depending on
 * the "bool" extra. The progress dialog field is shared between that task and onDestroy, which
 * dismisses it if the activity is destroyed while the image is loading.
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

public class Activity_Page extends Activity {
	private ImageView image;// header image
	private LinearLayout linearLayout;
	private View view, viewBottom;
	private TextView textDate, text, textHeader;
	private Intent intent;
	private String endLineColor, stColorName, stPageDesc, stTitleText,
			stTextColor, imgUrl;
	private boolean imageOrtext;
	private Bitmap bitmap;
	ProgressDialog pd;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_page);

		createObj();
		if (intent != null) {

			// Boolean.parseBoolean gives true only for "true" in any letter case, so a missing
			// extra or any other text selects the text header branch.
			imageOrtext = Boolean.parseBoolean(intent.getStringExtra("bool"));
			imgUrl = intent.getStringExtra("image_url");
			endLineColor = intent.getStringExtra("endLine");
			stColorName = intent.getStringExtra("color_name");
			stPageDesc = intent.getStringExtra("page_desc");
			stTitleText = intent.getStringExtra("title_text");

			// Color extras are hex digits without the leading '#', e.g. "FF0000" becomes
			// "#FF0000"; Color.parseColor throws IllegalArgumentException for anything else,
			// including a missing extra, which becomes "#null".
			linearLayout.setBackgroundColor(Color.parseColor("#" + stColorName));
			view.setBackgroundColor(Color.parseColor("#" + endLineColor));
			textDate.setText(stPageDesc);
			stTextColor = intent.getStringExtra("font_color");
			viewBottom.setBackgroundColor(Color.parseColor("#" + stTextColor));
			text.setText(stTitleText);
			text.setTextColor(Color.parseColor("#" + stTextColor));
			if (imageOrtext) {
				// When "bool" is true but "image_url" is absent, neither the image nor the text
				// header is set.
				if (imgUrl != null) {
					// by image
					new AsyncTask<String, Void, Bitmap>() {
						@Override
						protected void onPreExecute() {
							super.onPreExecute();
							pd = new ProgressDialog(Activity_Page.this);
							pd.setMessage("Loading....");
							pd.show();

						}

						// Runs off the UI thread; any failure while opening the URL or decoding
						// the stream leaves the result null.
						protected Bitmap doInBackground(String... args) {
							Bitmap bitmap = null;

							try {
								InputStream is = (InputStream) new URL(args[0]).getContent();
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

						protected void onPostExecute(Bitmap image) {

							// A null result keeps whatever the ImageView already shows, and the
							// dialog is still dismissed.
							if (image != null) {
								Activity_Page.this.image.setImageBitmap(image);

							}
							pd.dismiss();
						}
					}.execute(imgUrl);

				}
			} else {
				// by text
				textHeader.setText(getIntent().getStringExtra("header"));
				textHeader.setTextColor(Color.parseColor("#" + stTextColor));
			}

		}
	}

	public void createObj() {
		intent = getIntent();
		linearLayout = (LinearLayout) findViewById(R.id.linear11);
		view = findViewById(R.id.viewDivider2);
		viewBottom = findViewById(R.id.viewDivider22);
		textDate = (TextView) findViewById(R.id.textDesc);
		image = (ImageView) findViewById(R.id.imgHeader5);
		text = (TextView) findViewById(R.id.txtTitle1);
		textHeader = (TextView) findViewById(R.id.txtHeaderPage);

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
