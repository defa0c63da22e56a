/*
 * Shows a web page from the intent's "link" extra in a WebView with JavaScript on, under a header
 * styled from the other string extras. Colors come as hex digits without the leading '#', which is
 * added before parsing, so a missing or malformed color extra makes Color.parseColor throw. The
 * "bool" extra picks an image header, loaded by ImageLoader from "image_url", or a text header
 * from "headerText" and "text_color".
 */
package com.quanelor.quanelor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanelor.quanelor.Lazy.ImageLoader;

public class Activity_Link extends Activity {
	private WebView webview;
	private Intent intent;
	private ImageView image;
	private TextView txtHeader;
	private LinearLayout linearLayout;
	private View view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView adds content, or the window
		// rejects it.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_link);

		createObj();
		linearLayout.setBackgroundColor(Color.parseColor("#"
				+ intent.getStringExtra("color_name")));
		view.setBackgroundColor(Color.parseColor("#"
				+ intent.getStringExtra("endLine")));
		// Only "true", in any letter case, gives true; an absent extra parses as false and falls
		// to the text header.
		if (Boolean.parseBoolean(intent.getStringExtra("bool"))) {
			new ImageLoader(this).DisplayImage(intent.getStringExtra("image_url"), image);
		} else {
			txtHeader.setText(intent.getStringExtra("headerText"));
			txtHeader.setTextColor(Color.parseColor("#"
					+ intent.getStringExtra("text_color")));
		}
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setWebViewClient(new WebViewClient());
		webview.loadUrl(intent.getStringExtra("link"));
	}

	private void createObj() {
		webview = (WebView) findViewById(R.id.webview);
		txtHeader = (TextView) findViewById(R.id.headerText);
		linearLayout = (LinearLayout) findViewById(R.id.linear20);
		intent = getIntent();
		view = findViewById(R.id.viewLineLink);
		image = (ImageView) findViewById(R.id.imgHeader4);
	}
}
