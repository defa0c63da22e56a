/*
 * Shows a PDF inside a WebView by loading an online document viewer with the PDF link as a
 * parameter, under a header styled from intent extras. After createObj binds the views and the
 * intent, the header gets its colours and either a downloaded image or the header text. The image
 * is used only when "bool" is "true" and an image URL exists. A second progress dialog covers the
 * page load: it is shown before loadUrl and dismissed by the WebViewClient when the page finishes.
 * onDestroy dismisses whichever dialog is still showing.
 */
package com.quanelor.quanelor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.InputStream;
import java.net.URL;

public class Activity_PDF extends Activity {
	private WebView webview;
	private String stPdfLink, stImageUrl, text;
	/**
	 * Covers the WebView page load, while pd separately covers the header image download, so both
	 * can be visible at once.
	 */
	private ProgressDialog progressDialog;
	private Intent intent;
	private boolean imageOrText;
	private ImageView image;
	private TextView txtHeader;
	private LinearLayout linearLayout;
	private View view;
	ProgressDialog pd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_pdf);

		createObj();
		if (intent != null) {
			linearLayout.setBackgroundColor(Color.parseColor("#"
					+ intent.getStringExtra("color_name")));
			// Read here but applied only in the text branch, and only when the extra is present.
			text = intent.getStringExtra("headerText");

			// The colour extra is hex digits without '#'; a missing or malformed value makes
			// parseColor throw.
			txtHeader.setTextColor(Color.parseColor("#"
					+ intent.getStringExtra("text_color")));

			stImageUrl = intent.getStringExtra("image_url");

			view.setBackgroundColor(Color.parseColor("#"
					+ intent.getStringExtra("endLine")));
			stPdfLink = intent.getStringExtra("pdf_link");
			imageOrText = Boolean.parseBoolean(intent.getStringExtra("bool"));
			if (imageOrText) {
			
				if (stImageUrl != null) {
					new AsyncTask<String, Void , Bitmap>() {
						@Override
						protected void onPreExecute() {
							super.onPreExecute();
							pd = new ProgressDialog(Activity_PDF.this);
			            	pd.setMessage("Loading....");
			            	pd.show();
						}
						@Override
						protected Bitmap doInBackground(String... params) {
							Bitmap bitmap = null;
							try {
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
				if (text != null) {
					txtHeader.setText(text);
				}

			}
		}
		// JavaScript is turned on for the viewer page, and built-in zoom lets the user scale the
		// rendered document.
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setPluginsEnabled(true);
		webview.getSettings().setBuiltInZoomControls(true);
		// Shown before the client is set and the URL is loaded, so the first onPageFinished
		// callback can dismiss it.
		progressDialog = ProgressDialog.show(this, "Loading", "Please wait",
				true);
		webview.setWebViewClient(new WebViewClient() {

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);

				// Load errors appear as a short toast with the WebView's description; this handler
				// does not dismiss the progress dialog.
				Toast.makeText(Activity_PDF.this, description,
						Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// onPageFinished can fire more than once, for example after redirects, and the
				// isShowing check makes the later calls harmless.
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				super.onPageFinished(view, url);
			}

		});
		// Uri.encode percent-escapes the link so that its own '?', '=' and '&' stay inside the url
		// parameter; for example "a.pdf?x=1&y=2" becomes "a.pdf%3Fx%3D1%26y%3D2".
		webview.loadUrl("https://docs.google.com/gview?embedded=true&url="
				+ Uri.encode(stPdfLink));
	}

	private void createObj() {
		webview = (WebView) findViewById(R.id.webviewPDF);
		txtHeader = (TextView) findViewById(R.id.txtHeadPDF);
		linearLayout = (LinearLayout) findViewById(R.id.linear12);
		intent = getIntent();
		view = findViewById(R.id.viewLinePdf);
		image = (ImageView) findViewById(R.id.imgHeader20);
	}

	@Override
	protected void onDestroy() {
		if (pd != null && pd.isShowing()) {
			pd.dismiss();
		}
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
	}

	
}
