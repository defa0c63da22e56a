/*
 * Shows one text entry styled by the previous screen: onCreate reads background, divider and font
 * colors plus the body text from the intent, then either downloads a header bitmap or shows
 * headerText. createObj must run first because it binds the views and stores the intent. The
 * optional download runs in an AsyncTask whose progress dialog is held in pd so onDestroy can
 * dismiss it.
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

public class Activity_Text extends Activity {

    private Intent intent;
    private boolean imageOrText;
    private ImageView image;
    private TextView txtTitle, txtDetails, txtText;
    private View view;
    private LinearLayout linearLayout;
    ProgressDialog pd;
    private String stImageUrl, stFontColor, stCameFrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before setContentView, since window features cannot be requested after content is
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        createObj();

        if (intent != null) {
            // Get all values from previous screen
            stFontColor = intent.getStringExtra("text_color");
            // Colors arrive as hex digits without "#", e.g. "FFFFFF" becomes "#FFFFFF";
            // Color.parseColor throws for unreadable or missing values.
            linearLayout.setBackgroundColor(Color.parseColor("#"
                    + intent.getStringExtra("color_name")));
            // The text extra is the body, which Activity_SuperSubList builds as link, newline,
            // then text1.
            txtDetails.setText(intent.getStringExtra("text"));
            txtDetails.setTextColor(Color.parseColor("#" + stFontColor));
            stImageUrl = intent.getStringExtra("image_url");
            view.setBackgroundColor(Color.parseColor("#"
                    + intent.getStringExtra("endLine")));
            // Only "true", in any case, selects the image header; anything else, including a
            // missing extra, shows headerText.
            imageOrText = Boolean.parseBoolean(intent.getStringExtra("bool"));
            txtTitle.setText(intent.getStringExtra("title"));
            txtTitle.setTextColor(Color.parseColor("#" + stFontColor));
            txtDetails.setText(intent.getStringExtra("text"));
            if (imageOrText) {
                if (stImageUrl != null) {
                    // Fetch Image from an image url and set on an Image View
                    new AsyncTask<String, Void, Bitmap>() {

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                            pd = new ProgressDialog(Activity_Text.this);
                            pd.setMessage("Loading....");
                            pd.show();
                        }

                        // Any failure while opening or decoding is printed and returns null, so
                        // the header image stays as it was.
                        protected Bitmap doInBackground(String... urls) {
                            Bitmap map = null;
                            try {
                                // create a url object for path of image url
                                URL url = new URL(urls[0]);

                                // Initialize map Object with decoding of an
                                // stream
                                InputStream is = (InputStream) url.getContent();
                                try {
                                    map = BitmapFactory.decodeStream(is);
                                } finally {
                                    is.close();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return map;
                        }

                        protected void onPostExecute(Bitmap result) {
                            // set image to imageview
                            if (result != null) {
                                image.setImageBitmap(result);
                            }
                            // Dismissed whether or not a bitmap arrived.
                            pd.dismiss();
                        }
                    }.execute(stImageUrl);
                }
            } else {
                txtText.setText(intent.getStringExtra("headerText"));
                txtText.setTextColor(Color.parseColor("#" + stFontColor));
            }
        }
    }

    private void createObj() {
        // Initialize all components of an android layout
        txtTitle = (TextView) findViewById(R.id.textTitle);
        txtDetails = (TextView) findViewById(R.id.textDetails);
        intent = getIntent();
        linearLayout = (LinearLayout) findViewById(R.id.linear10);
        image = (ImageView) findViewById(R.id.imgHeader33);
        view = findViewById(R.id.viewDivider11);
        txtText = (TextView) findViewById(R.id.textText);
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog still showing when the activity is destroyed mid-download, so its
        // window is not leaked.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Delegates to the default back handling, which finishes this screen.
     */
    public void onBackPressed() {
        super.onBackPressed();
    }

}
