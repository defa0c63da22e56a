/*
 * Shows a list of sub-items that arrive as JSON text in the launching intent, styles its header
 * from colour extras, and routes each tapped row to another screen chosen by that row's type
 * string. onCreate reads the extras and splits each inner JSON array into parallel lists. It then
 * starts setData, which turns the lists into SearchResults rows off the UI thread, attaches the
 * adapter, and loads the header image or name. The click listener reads more columns of the same
 * retained jsonArray by position, so the list order and the JSON order must stay aligned. Most
 * routes show the shared progressDialog, build an Intent with forwarded styling extras, then start
 * the target activity.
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
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quanelor.quanelor.adapter.SubBaseAdapter;
import com.quanelor.quanelor.global.SearchResults;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class Activity_SubList extends Activity {
    private ListView subListView;
    /**
     * Main text of each row from column 0; subArrayList, arrayImage, discriptionArrayList and type
     * are parallel lists indexed by list position.
     */
    private ArrayList<String> subArrayList = new ArrayList<String>();
    private ArrayList<String> arrayImage = new ArrayList<String>();
    private ArrayList<String> discriptionArrayList = new ArrayList<String>();
    /**
     * Column 1 of each row; the click listener matches it case-insensitively to pick the target
     * screen.
     */
    private ArrayList<String> type = new ArrayList<String>();
    private ArrayAdapter<String> adapter;
    private Bitmap bitmap;
    /**
     * Shared by setData and most click tasks; each show() replaces the reference, so dismiss()
     * acts on the latest dialog shown.
     */
    private ProgressDialog progressDialog;
    private Intent intent1;
    private String arrayString, stFontColor, stInfo, txtHeader;
    /**
     * Kept after parsing so click handlers can read columns 3, 5, 6 and 7, which the parallel
     * lists do not hold.
     */
    private JSONArray jsonArray;
    private ImageView imageHeader;
    private Bundle bundle;
    private TextView textView;
    /**
     * True only when the "bool" extra is "true" in any case; a missing extra gives false, which
     * selects the text header.
     */
    private boolean setImageOrText;
    private View view, lineOfSubList;
    private String itemName;
    private String itemURL;
    private LinearLayout linearLayout;
    private TextView txtSchoolName;
    private String itemColor, itemLineColor;
    private ArrayList<SearchResults> searchResults;
    /**
     * Progress dialog for the header image download; onDestroy dismisses it if it is still
     * showing.
     */
    ProgressDialog pd;
    private String stCameFrom;
    /**
     * Used only by the pdf route, separate from progressDialog.
     */
    private ProgressDialog progressDialog2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sub_list);
        // Only a hint to the VM; collection may or may not run.
        System.gc();
        // Must follow setContentView, because the lookups search the layout inflated there.
        createObj();
        // Assumes the intent carries extras; the "sublist" extra is the JSON text of an array of
        // arrays.
        bundle = getIntent().getExtras();
        arrayString = bundle.getString("sublist");
        itemName = bundle.getString("headerText");
        itemURL = bundle.getString("itemURL");
        itemColor = bundle.getString("color_name");
        itemLineColor = bundle.getString("color_line");
        txtHeader = bundle.getString("headerText");
        // parseBoolean never throws; for example "TRUE" gives true and "yes" gives false.
        setImageOrText = Boolean.parseBoolean(bundle.getString("bool"));
        stInfo = bundle.getString("info");
        stFontColor = bundle.getString("font_color");
        stCameFrom = bundle.getString("cameFrom");
        textView.setText(stInfo);
        // The extra is a hex colour without '#', for example "FF0000" becomes "#FF0000" (red);
        // parseColor throws IllegalArgumentException on bad input, and nothing here catches it.
        lineOfSubList.setBackgroundColor(Color.parseColor("#" + stFontColor));
        try {
            // Each inner array needs at least five entries because column 4 is read; a
            // JSONException stops the loop and keeps the rows added before it.
            jsonArray = new JSONArray(arrayString);
            for (int i = 0; i < jsonArray.length(); i++) {
                subArrayList.add(jsonArray.getJSONArray(i).getString(0));
                type.add(jsonArray.getJSONArray(i).getString(1));
                discriptionArrayList.add(jsonArray.getJSONArray(i).getString(2));
                arrayImage.add(jsonArray.getJSONArray(i).getString(4));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Started after the lists are filled, because its background step reads them to build the
        // rows.
        new setData().execute();
        subListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, final int pos, long arg3) {

                // pos is the tapped row index; it indexes type and jsonArray alike because both
                // were filled in the same loop order.
                if (type.get(pos).equalsIgnoreCase("News")) {
                    new AsyncTask<Void, Void, Void>() {

                        @Override
                        protected void onPreExecute() {
                            // Shown on the UI thread before doInBackground runs, and dismissed in
                            // onPostExecute just before the screen opens.
                            progressDialog = ProgressDialog.show(Activity_SubList.this, "Loading", "Please wait", true);
                            super.onPreExecute();
                        }

                        @Override
                        protected Void doInBackground(Void... voids) {
                            // The Intent is built on the background thread and stored in intent1,
                            // so onPostExecute can start it; column 3 supplies the news payload.
                            intent1 = new Intent(Activity_SubList.this, Activity_News.class);
                            try {
                                intent1.putExtra("news", jsonArray.getJSONArray(pos).getString(3));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            intent1.putExtra("header", txtHeader);
                            intent1.putExtra("image_url", itemURL);
                            intent1.putExtra("font_color", stFontColor);
                            intent1.putExtra("title", stInfo);
                            intent1.putExtra("endLine", itemLineColor);
                            // Forwards the raw "bool" string rather than the parsed boolean, so
                            // the next screen can parse it the same way.
                            intent1.putExtra("bool", bundle.getString("bool"));
                            intent1.putExtra("color_name", itemColor);
                            intent1.putExtra("cameFrom", stCameFrom);

                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                            progressDialog.dismiss();
                            // Runs on the UI thread after doInBackground has filled intent1.
                            startActivity(intent1);
                        }
                    }.execute();
                } else if (type.get(pos).equalsIgnoreCase("Phone")) {
                    // Phone rows ask for confirmation first; column 5 holds the number shown and
                    // then dialed.
                    AlertDialog.Builder alert = new AlertDialog.Builder(Activity_SubList.this);
                    alert.setCancelable(false);
                    alert.setTitle("Message");
                    try {
                        // On a JSONException the dialog still shows, just without a message.
                        alert.setMessage("Do you want to make call to " + jsonArray.getJSONArray(pos).getString(5));
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    alert.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                            // ACTION_CALL places the call directly rather than opening the dialer,
                            // and Android requires the CALL_PHONE permission for it.
                            Intent myIntent2 = new Intent(Intent.ACTION_CALL);
                            try {
                                myIntent2.setData(Uri.parse("tel:" + jsonArray.getJSONArray(pos).getString(5)));
                                startActivity(myIntent2);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // The No button does nothing beyond closing the dialog; setCancelable(false)
                    // makes a button the only way out.
                    alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface paramDialogInterface, int paramInt) {

                        }
                    });
                    alert.show();
                } else if (type.get(pos).equalsIgnoreCase("Link")) {
                    // Link rows open Activity_Link with column 5 as the link; doInBackground is
                    // empty, so all the work happens in onPostExecute.
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected void onPreExecute() {
                            progressDialog = ProgressDialog.show(Activity_SubList.this, "Loading", "Please wait", true);
                            super.onPreExecute();
                        }

                        @Override
                        protected Void doInBackground(Void... voids) {

                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                            progressDialog.dismiss();
                            try {
                                Intent intent = new Intent(Activity_SubList.this, Activity_Link.class);
                                intent.putExtra("headerText", itemName);
                                intent.putExtra("image_url", itemURL);
                                intent.putExtra("endLine", itemLineColor);
                                intent.putExtra("bool", bundle.getString("bool"));
                                intent.putExtra("color_name", itemColor);
                                intent.putExtra("text_color", stFontColor);
                                // A JSONException here skips startActivity, so the dialog closes
                                // and the user stays on this list.
                                intent.putExtra("link", jsonArray.getJSONArray(pos).getString(5));
                                intent.putExtra("cameFrom", stCameFrom);
                                startActivity(intent);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }.execute();
                } else if (type.get(pos).equalsIgnoreCase("Text")) {
                    // Text rows pass column 0 as the title and column 3 as the body to
                    // Activity_Text.
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected void onPreExecute() {
                            progressDialog = ProgressDialog.show(Activity_SubList.this, "Loading", "Please wait", true);
                            super.onPreExecute();
                        }

                        @Override
                        protected Void doInBackground(Void... voids) {

                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                            progressDialog.dismiss();
                            try {
                                Intent intent = new Intent(Activity_SubList.this, Activity_Text.class);
                                intent.putExtra("headerText", itemName);
                                intent.putExtra("image_url", itemURL);
                                intent.putExtra("endLine", itemLineColor);
                                intent.putExtra("bool", bundle.getString("bool"));
                                intent.putExtra("color_name", itemColor);
                                intent.putExtra("text_color", stFontColor);
                                intent.putExtra("font_color", getIntent().getStringExtra("font_color"));
                                // Writes "bool" a second time with the same value, so the extra is
                                // unchanged.
                                intent.putExtra("bool", bundle.getString("bool"));
                                intent.putExtra("title", jsonArray.getJSONArray(pos).getString(0));
                                intent.putExtra("text", jsonArray.getJSONArray(pos).getString(3));
                                intent.putExtra("header", txtHeader);
                                intent.putExtra("cameFrom", stCameFrom);

                                startActivity(intent);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }.execute();
                } else if (type.get(pos).equalsIgnoreCase("Page")) {
                    // Page rows hold a nested JSON array as text in column 7; its length decides
                    // between a single page and a further list.
                    try {
                        final ArrayList<String> arrayTitle = new ArrayList<String>();
                        final ArrayList<String> arrayEvent = new ArrayList<String>();
                        final ArrayList<String> arrayText = new ArrayList<String>();
                        final ArrayList<String> arrayText1 = new ArrayList<String>();
                        final ArrayList<String> arrayType = new ArrayList<String>();
                        // This local list hides the arrayImage field inside this branch, so nested
                        // image links never reach the outer list.
                        final ArrayList<String> arrayImage = new ArrayList<String>();
                        final ArrayList<String> arrayLink = new ArrayList<String>();
                        final JSONArray jArray = new JSONArray(jsonArray.getJSONArray(pos).getString(7));
                        Log.e("jarray", "" + jArray);
                        // For example, column 7 holding "[]" gives length 0 and opens
                        // Activity_Page at once, with no progress dialog.
                        if (jArray.length() == 0) {
                            Intent intent = new Intent(Activity_SubList.this, Activity_Page.class);
                            intent.putExtra("image_url", itemURL);
                            intent.putExtra("endLine", itemLineColor);
                            intent.putExtra("color_name", itemColor);
                            intent.putExtra("font_color", getIntent().getStringExtra("font_color"));
                            intent.putExtra("title", stInfo);
                            // Column 3 of the tapped row becomes the page description.
                            intent.putExtra("page_desc", jsonArray.getJSONArray(pos).getString(3));
                            intent.putExtra("title_text", subArrayList.get(pos));
                            intent.putExtra("header", txtHeader);
                            intent.putExtra("cameFrom", stCameFrom);
                            startActivity(intent);
                        } else {
                            // Non-empty nested arrays are split in onPostExecute into seven
                            // parallel lists, one per column 0 to 6.
                            new AsyncTask<Void, Void, Void>() {

                                @Override
                                protected void onPreExecute() {
                                    progressDialog = ProgressDialog.show(Activity_SubList.this, "Loading", "Please wait", true);
                                    super.onPreExecute();
                                }

                                @Override
                                protected Void doInBackground(Void... voids) {

                                    return null;
                                }

                                @Override
                                protected void onPostExecute(Void aVoid) {
                                    Intent intent = new Intent(Activity_SubList.this, Activity_SuperSubList.class);

                                    // Each nested row must have at least seven entries; a
                                    // JSONException stops that row partway through and the loop
                                    // continues with the next row.
                                    for (int i = 0; i < jArray.length(); i++) {
                                        try {
                                            arrayTitle.add(jArray.getJSONArray(i).getString(0));
                                            arrayType.add(jArray.getJSONArray(i).getString(1));
                                            arrayImage.add(jArray.getJSONArray(i).getString(4));
                                            arrayText.add(jArray.getJSONArray(i).getString(2));
                                            arrayText1.add(jArray.getJSONArray(i).getString(3));
                                            arrayLink.add(jArray.getJSONArray(i).getString(5));
                                            arrayEvent.add(jArray.getJSONArray(i).getString(6));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }


                                    intent.putStringArrayListExtra("arrayTitle", arrayTitle);
                                    intent.putStringArrayListExtra("arrayType", arrayType);
                                    intent.putStringArrayListExtra("arrayImage", arrayImage);
                                    intent.putStringArrayListExtra("arrayLink", arrayLink);
                                    // Columns 2 and 3 of the nested rows travel under the keys
                                    // "text" and "text1".
                                    intent.putStringArrayListExtra("text", arrayText);
                                    intent.putStringArrayListExtra("text1", arrayText1);
                                    intent.putStringArrayListExtra("event", arrayEvent);

                                    intent.putExtra("headerText", itemName);
                                    intent.putExtra("image_url", itemURL);
                                    intent.putExtra("color_name", itemColor);
                                    intent.putExtra("title", stInfo);
                                    intent.putExtra("endLine", itemLineColor);
                                    intent.putExtra("bool", bundle.getString("bool"));
                                    // Writes "color_name" again with the same value, so the
                                    // earlier put is unchanged.
                                    intent.putExtra("color_name", itemColor);
                                    intent.putExtra("text_color", getIntent().getStringExtra("font_color"));
                                    intent.putExtra("bool", bundle.getString("bool"));
                                    intent.putExtra("cameFrom", stCameFrom);
                                    // The dialog is dismissed before startActivity, so it is not
                                    // left over this screen.
                                    progressDialog.dismiss();
                                    startActivity(intent);
                                    super.onPostExecute(aVoid);
                                }
                            }.execute();

                        }
                    } catch (JSONException e1) {
                        // A JSONException while reading or parsing column 7 skips navigation
                        // entirely for Page rows.
                        e1.printStackTrace();
                    }

                } else if (type.get(pos).equalsIgnoreCase("Event")) {
                    // Event rows take column 6 as the date, column 5 as the title and column 2 as
                    // the event data.
                    new AsyncTask<Void, Void, Void>() {

                        @Override
                        protected void onPreExecute() {
                            progressDialog = ProgressDialog.show(Activity_SubList.this, "Loading", "Please wait", true);
                            super.onPreExecute();
                        }

                        @Override
                        protected Void doInBackground(Void... voids) {

                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                            progressDialog.dismiss();
                            try {
                                Intent intent = new Intent(Activity_SubList.this, Activity_Event.class);
                                intent.putExtra("image_url", itemURL);
                                intent.putExtra("header", itemName);
                                intent.putExtra("text_color", stFontColor);
                                intent.putExtra("endLine", itemLineColor);
                                intent.putExtra("color_name", itemColor);
                                intent.putExtra("cameFrom", stCameFrom);
                                intent.putExtra("event_date", jsonArray.getJSONArray(pos).getString(6));
                                intent.putExtra("event_title", jsonArray.getJSONArray(pos).getString(5));
                                intent.putExtra("event_data", jsonArray.getJSONArray(pos).getString(2));
                                intent.putExtra("bool", bundle.getString("bool"));
                                startActivity(intent);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }.execute();
                } else if (type.get(pos).equalsIgnoreCase("Email")) {


                        /* Create the Intent */
                    final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

                        /* Fill it with Data */
                    emailIntent.setType("text/plain");
                    try {
                        // EXTRA_EMAIL expects an array of addresses, so the single address from
                        // column 5 is wrapped in a one-element array.
                        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{jsonArray.getJSONArray(pos).getString(5)});
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "subject");
                    // The body text embeds itemName, which is the "headerText" extra and may be
                    // null.
                    emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "An email from the " + itemName + " quaneLor app");

                        /* Let the user pick a mail app */
                    startActivity(Intent.createChooser(emailIntent, "Send email"));




                } else if (type.get(pos).equalsIgnoreCase("pdf")) {
                    // Uses progressDialog2 rather than progressDialog; a JSONException on column 5
                    // still opens Activity_PDF, just without the "pdf_link" extra.
                    new AsyncTask<Void, Void, Void>() {

                        @Override
                        protected void onPreExecute() {
                            progressDialog2 = ProgressDialog.show(Activity_SubList.this, "Loading", "Please wait", true);
                            super.onPreExecute();
                        }

                        @Override
                        protected Void doInBackground(Void... voids) {


                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            Intent intent = new Intent(Activity_SubList.this, Activity_PDF.class);
                            intent.putExtra("headerText", itemName);
                            intent.putExtra("color_name", itemColor);
                            intent.putExtra("text_color", stFontColor);
                            intent.putExtra("image_url", itemURL);
                            intent.putExtra("cameFrom", stCameFrom);
                            try {
                                intent.putExtra("pdf_link", jsonArray.getJSONArray(pos).getString(5));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            intent.putExtra("endLine", itemLineColor);
                            intent.putExtra("bool", bundle.getString("bool"));
                            super.onPostExecute(aVoid);
                            progressDialog2.dismiss();
                            startActivity(intent);
                        }
                    }.execute();
                }
            }
        });

    }

    /**
     * Builds one SearchResults per entry of subArrayList, pairing the text, description and image
     * link at the same index. The loop is bounded by subArrayList, so the other two lists must be
     * at least as long; empty input returns an empty list.
     */
    private ArrayList<SearchResults> GetSearchResults() {


        ArrayList<SearchResults> results = new ArrayList<SearchResults>();


        for (int i = 0; i < subArrayList.size(); i++) {
            SearchResults sr1 = new SearchResults();
            sr1.setStMainInfo(subArrayList.get(i));
            sr1.setStExtraInfo(discriptionArrayList.get(i));
            sr1.setStImageLink(arrayImage.get(i));
            //Add this SearchResults object to the list
            results.add(sr1);
        }


        return results;
    }

    /**
     * Only looks up views; it sets no content, so it must run after setContentView.
     */
    private void createObj() {
        subListView = (ListView) findViewById(R.id.subList);
        textView = (TextView) findViewById(R.id.txtTitle);
        imageHeader = (ImageView) findViewById(R.id.imgHeader2);
        linearLayout = (LinearLayout) findViewById(R.id.linear7);
        view = findViewById(R.id.viewDivider3);
        lineOfSubList = findViewById(R.id.lineOfSubList);
        txtSchoolName = (TextView) findViewById(R.id.txtSchoolName);
    }

    /**
     * Dismisses only the header-image dialog; the others are closed in their own onPostExecute.
     */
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


    /**
     * Builds the list rows off the UI thread, then on the UI thread attaches the adapter and
     * applies the header image or name and the colours.
     */
    public class setData extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(Activity_SubList.this, "Loading", "Please wait", true);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Stored in the field so that onPostExecute, which runs after this step, can pass it
            // to the adapter.
            searchResults = GetSearchResults();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            //Pass the results into SubBaseAdapter
            subListView.setAdapter(new SubBaseAdapter(Activity_SubList.this, searchResults,getIntent().getStringExtra("font_color")));
            try {
                // A true "bool" extra means the header shows a downloaded image; false means it
                // shows itemName as text.
                if (setImageOrText == true) {

                    // A null URL leaves the header image unchanged and starts no download.
                    if (itemURL != null) {


                        new AsyncTask<String, Void, Bitmap>() {


                            @Override
                            protected void onPreExecute() {
                                super.onPreExecute();

                                // pd is a separate dialog from progressDialog, so both can be on
                                // screen while the image loads.
                                pd = new ProgressDialog(Activity_SubList.this);
                                pd.setMessage("Loading....");
                                pd.show();
                            }

                            @Override
                            protected Bitmap doInBackground(String... url) {
                                Bitmap bitmap = null;
                                try {
                                    // url[0] is the itemURL passed to execute; the cast assumes
                                    // the content is an InputStream, and any failure, including a
                                    // ClassCastException, is caught below and gives null.
                                    URL url1 = new URL(url[0]);
                                    InputStream is = (InputStream) url1.getContent();
                                    try {
                                        bitmap = BitmapFactory.decodeStream(is);
                                    } finally {
                                        // The finally block closes the stream even if decoding
                                        // throws.
                                        is.close();
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return bitmap;
                            }

                            @Override
                            protected void onPostExecute(Bitmap result) {
                                // A null result, from a failed download or an undecodable image,
                                // keeps whatever image the layout already shows.
                                if (result != null) {
                                    imageHeader.setImageBitmap(result);
                                }
                                // Dismissed on both success and failure, because it sits outside
                                // the null check.
                                pd.dismiss();

                            }
                        }.execute(itemURL);
                    }
                } else {
                    if (itemName != null) {
                        // Uses the same '#' plus hex form as the divider line; a bad colour throws
                        // into the catch below.
                        txtSchoolName.setTextColor(Color.parseColor("#" + getIntent().getStringExtra("font_color")));
                        txtSchoolName.setText(itemName);
                    }
                }

                // Any exception above, including a bad colour string, skips the remaining lines of
                // the try block but still reaches the dismiss below.
                linearLayout.setBackgroundColor(Color.parseColor("#" + itemColor));
                view.setBackgroundColor(Color.parseColor("#" + itemLineColor));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Outside the try block, so the loading dialog closes even when styling fails.
            progressDialog.dismiss();
            super.onPostExecute(aVoid);
        }
    }

}
