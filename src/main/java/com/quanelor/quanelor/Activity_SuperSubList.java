/*
 * Shows a list screen whose rows, header colors and header image or text all come from the
 * starting intent, then routes each row tap by its type string. createObj must run first: it binds
 * the views and copies the parallel string lists out of the intent, and onCreate reads the same
 * intent for colors. The setData task builds SearchResults rows off the main thread and attaches
 * the adapter, while a second task may fetch a header bitmap. Taps on pdf, Link, Text and Event
 * rows forward the shared styling extras to a detail screen; Email and Phone rows hand off to
 * system intents.
 */
package com.quanelor.quanelor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quanelor.quanelor.adapter.BaseAdapterSchoolInfo;
import com.quanelor.quanelor.global.SearchResults;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Handle an activity for sub list of linked with superlist
 *
 */
public class Activity_SuperSubList extends Activity {

    private LinearLayout linearLayout;
    private View topDivider, line, bottomLine;
    private ListView list;
    /**
     * Progress dialog for the header image download; kept as a field so onDestroy can dismiss it
     * if the activity goes away mid-download.
     */
    ProgressDialog pd;
    private BaseAdapterSchoolInfo adapterBase;
    private ArrayList<SearchResults> searchResults;
    /**
     * True when the header shows the downloaded image, false when it shows headerText; parsed from
     * the string extra "bool" and passed on again as a string.
     */
    private boolean imageOrText;
    /**
     * Parallel lists indexed by list position: entry i of arrayType, arrayLink, arraytext,
     * arraytext1 and arrayevent all describe row i, so each list a tapped row uses must have an
     * entry at that position. arraydesc is filled from the same "text" extra as arraytext.
     */
    private ArrayList<String> arrayTitle, arrayType, arrayLink, arraydesc,
            arrayImage, arraytext, arraytext1, arrayevent;
    private TextView txtSuperHeader, txtSuperHeaderTitle;
    private ImageView image;
    /**
     * Dialog shown by setData while rows are built; dismissed once the adapter is set.
     */
    private ProgressDialog dialog;
    private Intent intent;
    /**
     * Styling values read in onCreate and copied onto every detail-screen intent, so the next
     * screen draws the same colors and header.
     */
    private String stFontColor, stCameFrom, stColorName, stHeaderText,
            stImageUrl, stEndLineColor, stTitle;
    private String text1, text;
    /**
     * Shared by all row-tap tasks; each task reassigns it, so it refers to the dialog of the most
     * recent tap.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since the platform rejects window features requested
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_super_sub_list);
        // Binds views and loads the row lists; everything below depends on the intent and views it
        // sets.
        createObj();
        if (intent != null) {

            // Initialize string variables with values from super-Linked listview
            stFontColor = intent.getStringExtra("text_color");
            stCameFrom = intent.getStringExtra("cameFrom");
            stColorName = intent.getStringExtra("color_name");
            stHeaderText = intent.getStringExtra("headerText");
            stImageUrl = intent.getStringExtra("image_url");
            stEndLineColor = intent.getStringExtra("endLine");
            // Boolean.parseBoolean yields true only for "true" in any case; a missing or other
            // value gives false, selecting the text header.
            imageOrText = Boolean.parseBoolean(intent.getStringExtra("bool"));
            stTitle = intent.getStringExtra("title");
            // load list data, then set text color and background color
            new setData().execute();
            // Color extras carry hex digits without the leading "#", e.g. color_name "1E90FF"
            // becomes "#1E90FF"; Color.parseColor throws IllegalArgumentException for any string
            // it cannot read, including a missing extra.
            linearLayout.setBackgroundColor(Color.parseColor("#"
                    + intent.getStringExtra("color_name")));
            topDivider.setBackgroundColor(Color.parseColor("#"
                    + intent.getStringExtra("endLine")));
            line.setBackgroundColor(Color.parseColor("#"
                    + intent.getStringExtra("endLine")));
            bottomLine.setBackgroundColor(Color.parseColor("#"
                    + intent.getStringExtra("endLine")));
            txtSuperHeaderTitle.setText(intent.getStringExtra("title"));
            txtSuperHeaderTitle.setTextColor(Color.parseColor("#" + stFontColor));
            if (imageOrText) {
                if (stImageUrl != null) {

                    // Fetch Image from an image url
                    new AsyncTask<String, Void, Bitmap>() {

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                            pd = new ProgressDialog(Activity_SuperSubList.this);
                            pd.setMessage("Loading....");
                            pd.show();
                        }

                        // Runs off the main thread; any failure while opening or decoding is
                        // printed and yields null instead of throwing.
                        protected Bitmap doInBackground(String... urls) {
                            Bitmap map = null;
                            try {

                                // create a URL object
                                URL url = new URL(urls[0]);

                                // Decode url as an stream
                                InputStream is = (InputStream) url.getContent();
                                try {
                                    // decodeStream returns null when the bytes are not a decodable
                                    // image; the finally closes the stream either way.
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
                            // A null bitmap leaves the ImageView unchanged, but the dialog is
                            // still dismissed.
                            if (result != null) {

                                // set bitmap on image view
                                image.setImageBitmap(result);
                            }
                            pd.dismiss();
                        }
                    }.execute(stImageUrl);
                }
            } else {
                // Text header path: headerText is shown in the font color instead of an image.
                txtSuperHeader.setText(intent.getStringExtra("headerText"));
                txtSuperHeader.setTextColor(Color.parseColor("#" + stFontColor));
            }
        }

        // Click listener on the listview Object
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int position, long id) {
                // position indexes the parallel lists, so arrayType needs an entry for every row
                // the adapter shows; matching is case-insensitive, e.g. "PDF" or "pdf". A type
                // matching no branch does nothing.
                final String type = arrayType.get(position);
                if (type.equalsIgnoreCase("pdf")) {
                    // doInBackground does no work, so the dialog appears only for the hop through
                    // the background thread; onPostExecute then opens the next screen on the main
                    // thread.
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected void onPreExecute() {
                            progressDialog = ProgressDialog
                                    .show(Activity_SuperSubList.this, "Loading",
                                            "Please wait", true);
                            super.onPreExecute();
                        }

                        @Override
                        protected Void doInBackground(Void... params) {
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void result) {

                            // create a new intent
                            Intent intent = new Intent(Activity_SuperSubList.this,
                                    Activity_PDF.class);
                            // Forwards styling plus the row's link as pdf_link; the flag goes out
                            // as the string "true" or "false" so the receiver can parse it the
                            // same way onCreate does.
                            intent.putExtra("color_name", stColorName);
                            intent.putExtra("headerText", stHeaderText);
                            intent.putExtra("text_color", stFontColor);
                            intent.putExtra("image_url", stImageUrl);
                            intent.putExtra("endLine", stEndLineColor);
                            intent.putExtra("pdf_link", arrayLink.get(position));
                            intent.putExtra("bool", "" + imageOrText);
                            intent.putExtra("cameFrom", stCameFrom);

                            // Dismissed before startActivity so the dialog does not outlive this
                            // task.
                            progressDialog.dismiss();
                            startActivity(intent);
                            super.onPostExecute(result);
                        }
                    }.execute();
                } else if (type.equalsIgnoreCase("Email")) {
                    // send an email
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_EMAIL,
                            new String[]{arrayLink.get(position)});
                    i.putExtra(Intent.EXTRA_SUBJECT, "subject");
                    // stTitle comes from the "title" extra; if that extra is absent, string
                    // concatenation puts "null" in its place.
                    i.putExtra(Intent.EXTRA_TEXT, "An email from the " + stTitle + " CampusHub app");
                    startActivity(Intent.createChooser(i, "Send email"));
                } else if (type.equalsIgnoreCase("Phone")) {
                    // Dialog box is displayed for phone call
                    // set title and message for dialog box
                    AlertDialog.Builder alert = new AlertDialog.Builder(
                            Activity_SuperSubList.this);
                    alert.setTitle("Message");
                    alert.setMessage("Do you want to make call to "
                            + arrayLink.get(position));
                    // Yes button works in dialog box
                    alert.setPositiveButton("YES",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // call method of phone number
                                    Intent phoneIntent = new Intent(
                                            Intent.ACTION_CALL,
                                            Uri.parse("tel:" + arrayLink.get(position)));
                                    startActivity(phoneIntent);
                                }
                            });
                    // no button work in dialog box
                    alert.setNegativeButton("No",
                            new DialogInterface.OnClickListener() {
                                // Left empty because AlertDialog buttons already close the dialog.
                                public void onClick(DialogInterface dialog, int whichButton) {

                                }
                            });
                    // Show dialog box
                    alert.show();
                } else if (type.equalsIgnoreCase("Link")) {
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected void onPreExecute() {
                            progressDialog = ProgressDialog
                                    .show(Activity_SuperSubList.this, "Loading",
                                            "Please wait", true);
                            super.onPreExecute();
                        }

                        @Override
                        protected Void doInBackground(Void... params) {
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void result) {
                            super.onPostExecute(result);
                            progressDialog.dismiss();

                            // create a new intent
                            Intent intent = new Intent(Activity_SuperSubList.this,
                                    Activity_Link.class);
                            intent.putExtra("color_name", stColorName);
                            intent.putExtra("headerText", stHeaderText);
                            intent.putExtra("cameFrom", stCameFrom);
                            intent.putExtra("image_url", stImageUrl);
                            intent.putExtra("endLine", stEndLineColor);
                            intent.putExtra("bool", "" + imageOrText);
                            intent.putExtra("text_color", stFontColor);
                            // Link rows forward the row's link under "link", after the same
                            // wait-dialog hop as the pdf branch.
                            intent.putExtra("link", arrayLink.get(position));
                            startActivity(intent);
                        }
                    }.execute();
                } else if (type.equalsIgnoreCase("Text")) {
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected void onPreExecute() {
                            progressDialog = ProgressDialog
                                    .show(Activity_SuperSubList.this, "Loading",
                                            "Please wait", true);
                            super.onPreExecute();
                        }

                        @Override
                        protected Void doInBackground(Void... params) {
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void result) {
                            super.onPostExecute(result);
                            progressDialog.dismiss();
                            try {
                                Intent intent = new Intent(Activity_SuperSubList.this,
                                        Activity_Text.class);
                                intent.putExtra("color_name", stColorName);
                                intent.putExtra("headerText", stHeaderText);
                                intent.putExtra("cameFrom", stCameFrom);
                                intent.putExtra("image_url", stImageUrl);
                                intent.putExtra("endLine", stEndLineColor);
                                intent.putExtra("bool", "" + imageOrText);
                                intent.putExtra("text_color", stFontColor);

                                // The text extra joins link and text1 with a newline, e.g. link
                                // "Hours" and text1 "9 to 5" give "Hours\n9 to 5"; Activity_Text
                                // shows it as the details body.
                                intent.putExtra("text", arrayLink.get(position)
                                        + "\n" + arraytext1.get(position));
                                intent.putExtra("link", arrayLink.get(position));
                                startActivity(intent);
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        }
                    }.execute();
                } else if (type.equalsIgnoreCase("Event")) {
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected void onPreExecute() {
                            progressDialog = ProgressDialog
                                    .show(Activity_SuperSubList.this, "Loading",
                                            "Please wait", true);
                            super.onPreExecute();
                        }

                        @Override
                        protected Void doInBackground(Void... params) {
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void result) {
                            super.onPostExecute(result);
                            progressDialog.dismiss();
                            try {
                                Intent intent = new Intent(Activity_SuperSubList.this,
                                        Activity_Event.class);
                                intent.putExtra("color_name", stColorName);
                                intent.putExtra("headerText", stHeaderText);
                                intent.putExtra("cameFrom", stCameFrom);
                                intent.putExtra("image_url", stImageUrl);
                                intent.putExtra("endLine", stEndLineColor);
                                intent.putExtra("bool", "" + imageOrText);
                                intent.putExtra("text_color", stFontColor);
                                // Event rows map three lists by position: arrayevent to
                                // event_date, arrayLink to event_title and arraytext to
                                // event_data.
                                intent.putExtra("event_date", arrayevent.get(position));
                                intent.putExtra("event_title", arrayLink.get(position));
                                intent.putExtra("event_data", arraytext.get(position));
                                startActivity(intent);
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        }
                    }.execute();
                }
            }
        });
    }

    /**
     * Binds the layout views and stores the launching intent and its string lists in fields;
     * findViewById needs the layout already set by setContentView.
     */
    private void createObj() {
        // create objects
        image = (ImageView) findViewById(R.id.imgHeader21);
        txtSuperHeader = (TextView) findViewById(R.id.txtSuperList);
        topDivider = findViewById(R.id.viewDivider33);
        txtSuperHeaderTitle = (TextView) findViewById(R.id.txtSuperHeaderTitle);
        line = findViewById(R.id.topSuperLine);
        list = (ListView) findViewById(R.id.superSubList);
        bottomLine = findViewById(R.id.bottomSuperLine);

        intent = getIntent();
        linearLayout = (LinearLayout) findViewById(R.id.linear707);
        // getStringArrayListExtra returns null for any key the sender did not put, so these fields
        // can be null.
        arrayTitle = intent.getStringArrayListExtra("arrayTitle");
        arrayType = intent.getStringArrayListExtra("arrayType");
        arrayImage = intent.getStringArrayListExtra("arrayImage");
        arrayLink = intent.getStringArrayListExtra("arrayLink");
        arraytext = intent.getStringArrayListExtra("text");
        arraytext1 = intent.getStringArrayListExtra("text1");
        arrayevent = intent.getStringArrayListExtra("event");
    }

    // Build the list items from the intent extras
    private ArrayList<SearchResults> GetSearchResults() {
        // Reloads the title, description and image lists from the intent and makes one
        // SearchResults per title; arrayImage and the "text" list must be at least as long as
        // arrayTitle or get throws IndexOutOfBoundsException. E.g. two titles yield two rows, row
        // 1 pairing arrayTitle[1], arrayImage[1] and text[1].
        ArrayList<SearchResults> results = new ArrayList<SearchResults>();
        arrayTitle = intent.getStringArrayListExtra("arrayTitle");
        arraydesc = intent.getStringArrayListExtra("text");
        arrayImage = intent.getStringArrayListExtra("arrayImage");

        for (int i = 0; i < arrayTitle.size(); i++) {
            SearchResults sr1 = new SearchResults();
            sr1.setStMainInfo(arrayTitle.get(i));
            sr1.setStImageLink(arrayImage.get(i));
            sr1.setStExtraInfo(arraydesc.get(i));
            results.add(sr1);
        }
        return results;
    }

    @Override
    protected void onDestroy() {
        // Dismissing a dialog still showing before teardown avoids a leaked window when the
        // activity is destroyed during the image download.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Only delegates, so back keeps the default behavior and finishes this screen.
     */
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Builds row data on a background thread and binds the adapter on the main thread; the dialog
     * opened in onPreExecute is the one onPostExecute dismisses.
     */
    public class setData extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            dialog = ProgressDialog.show(Activity_SuperSubList.this,
                    "Loading", "Please wait", true);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            // set data in array list
            searchResults = GetSearchResults();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // set adapter for sub-linked list
            adapterBase = new BaseAdapterSchoolInfo(
                    Activity_SuperSubList.this, searchResults, stFontColor);
            list.setAdapter(adapterBase);
            dialog.dismiss();
            super.onPostExecute(result);
        }
    }
}
