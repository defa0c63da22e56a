/*
 * Shows the user's favourite schools as rows with a name, a push-notification toggle and a delete
 * control; the toggle and delete controls are visible only while Activity_Favourites.flag is true.
 * The toggle state of each row lives in the shared Global.toggle_value_list, which is indexed by
 * the same position as searchArrayList, getSchoolId and getSchoolName, so these four lists have to
 * stay aligned. A toggle tap flips the stored state and the button image at once, sends the new
 * setting through Http_Class.getFavInfo on an AsyncTask, and reverts the state if no response
 * arrives. A delete tap sends removeFavInfo in the background, drops the same index from all four
 * lists, and rewrites the "mytest" preferences with the remaining name-to-id pairs.
 */
package com.quanelor.quanelor.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanelor.quanelor.Activity_Favourites;
import com.quanelor.quanelor.Activity_SchoolInfo;
import com.quanelor.quanelor.GCMIntentService;
import com.quanelor.quanelor.Lazy.ImageLoader;
import com.quanelor.quanelor.R;
import com.quanelor.quanelor.SharedPref;
import com.quanelor.quanelor.global.Global;
import com.quanelor.quanelor.global.SearchResults;
import com.quanelor.quanelor.http.Http_Class;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BaseAdapterFavotites extends BaseAdapter {

	/**
	 * Backs getCount and getItem; a position into this list is also used as the index into
	 * getSchoolId, getSchoolName and Global.toggle_value_list.
	 */
	private ArrayList<SearchResults> searchArrayList;
	private LayoutInflater mInflater;
	/**
	 * Reassigned on every getView call, so it points at whichever row was bound last; the toggle
	 * listener below works on its own view argument instead of this field.
	 */
	public ViewHolder holder;
	/**
	 * Parallel lists, kept in step with searchArrayList: the delete handler removes the same index
	 * from each.
	 */
	public ArrayList<String> getSchoolId, getSchoolName;
	private Context context;
	private TelephonyManager telephoneyManager;
	Intent intent;
	SharedPreferences.Editor editor;
	boolean tgl_flag = true;

	ImageLoader imageLoader;

	/**
	 * Built anew on each delete from the surviving favourites and then written to the "mytest"
	 * preferences.
	 */
	private HashMap<String, String> mapSchoolToLink = new HashMap<String, String>();

	/**
	 * Gathers each distinct toggle Button that getView has bound; because rows are recycled, it
	 * grows only to the number of inflated rows. The toggle handler does nothing while it is
	 * empty.
	 */
	ArrayList<Button> mToggleList = new ArrayList<Button>();

	public BaseAdapterFavotites(Context c, ArrayList<SearchResults> results,
			ArrayList<String> arrayId, ArrayList<String> arraySchoolName) {
		this.searchArrayList = results;
		mInflater = LayoutInflater.from(c);
		this.getSchoolId = arrayId;
		this.context = c;
		this.getSchoolName = arraySchoolName;

		imageLoader = new ImageLoader(c.getApplicationContext());

	}

	@Override
	public int getCount() {
		return searchArrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return searchArrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A ViewHolder keeps references to children views to avoid
		// unnecessary calls to findViewById() on each row.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.custom_row_for_favorites,
					null);

			// Creates a ViewHolder and stores references to the child views.
			holder = new ViewHolder();
			holder.txtSchoolNameList = (TextView) convertView
					.findViewById(R.id.schoolNameFav);

			holder.layout = (LinearLayout) convertView.findViewById(R.id.llmain);

			holder.on_off = (TextView) convertView.findViewById(R.id.on_off);

			holder.imgPhoto = (ImageView) convertView.findViewById(R.id.delete);
			holder.toggleButton = (Button) convertView.findViewById(R.id.toggle);

			convertView.setTag(holder);

			// The mode is applied to recycled rows as well, because a reused view still carries
			// the visibility it had in the previous mode.
			if (Activity_Favourites.flag == true) {
				holder.imgPhoto.setVisibility(View.VISIBLE);
				holder.toggleButton.setVisibility(View.VISIBLE);
			} else {
				holder.imgPhoto.setVisibility(View.GONE);
				holder.toggleButton.setVisibility(View.GONE);
			}
		} else {
			holder = (ViewHolder) convertView.getTag();

			if (Activity_Favourites.flag == true) {
				holder.imgPhoto.setVisibility(View.VISIBLE);

				holder.toggleButton.setVisibility(View.VISIBLE);
			} else {
				holder.imgPhoto.setVisibility(View.GONE);
				holder.toggleButton.setVisibility(View.GONE);
			}
		}
		// Both branches pad the toggle list with true until it is as long as the id list. For
		// example, 5 ids and 3 stored flags cause two true entries to be appended. The list is
		// never shortened here.
		if (SharedPref.getStringArrayPref(context, "toggle_list").size() <= 0) {

			while (getSchoolId.size() > Global.toggle_value_list.size())
				Global.toggle_value_list.add(true);

		} else {

			if (getSchoolId.size() > Global.toggle_value_list.size()) {
				int missing = getSchoolId.size() - Global.toggle_value_list.size();
				for (int i = 0; i < missing; i++)
					Global.toggle_value_list.add(true);
				

			}

		}
		// The padding above makes this index exist for every position that getSchoolId covers; a
		// new favourite therefore starts as ON.
		if (Global.toggle_value_list.get(position).equals(true)) {
			holder.toggleButton.setBackgroundResource(R.drawable.on);

		} else {
			holder.toggleButton.setBackgroundResource(R.drawable.off);

		}
		// Buttons compare by reference, so each recycled toggle is recorded only once.
		if (!mToggleList.contains(holder.toggleButton))
			mToggleList.add(holder.toggleButton);

		holder.txtSchoolNameList.setText((searchArrayList.get(position))
				.getschoolNameFromList());

		for (int i = 0; i < mToggleList.size(); i++) {

			// In edit mode the label is neutral because the toggle button shows the state.
			// Otherwise the label spells out ON or OFF from the stored flag.
			if (Activity_Favourites.flag == true) {

				holder.on_off.setText("Push Notifications");
			} else {

				if (Global.toggle_value_list.get(position)) {
					holder.on_off.setText("Push Notifications : ON");

				} else {
					holder.on_off.setText("Push Notifications : OFF");
				}
			}
		}

		convertView.setOnClickListener(new View.OnClickListener() {
			

			@Override
			public void onClick(View arg0) {

					
			}
		});

		// The listener captures this row's final position. It changes the local state and the
		// button image before the server call, so the UI does not wait for the network.
		holder.toggleButton.setOnClickListener(new View.OnClickListener() {

			
			@Override
			public void onClick(View v) {

				if (position <= searchArrayList.size()) {

					if (!mToggleList.isEmpty()) {

						// Example: a stored true becomes false, the button shows the off image,
						// and "false" is sent for getSchoolId.get(position).
						if (Global.toggle_value_list.get(position)) {
							Global.toggle_value_list.set(position, false);

							v.setBackgroundResource(R.drawable.off);

							// response stays null when getFavInfo throws, because the catch only
							// logs. That null is what onPostExecute uses to undo the change.
							new AsyncTask<Void, Void, Void>() {
								String response;

								@Override
								protected Void doInBackground(Void... params) {

									try {

										telephoneyManager = (TelephonyManager) context
												.getSystemService(Context.TELEPHONY_SERVICE);
										Http_Class addFav = new Http_Class();
										response = addFav.getFavInfo(
												telephoneyManager.getDeviceId(),
												getSchoolId.get(position),
												"APP_KEY_PLACEHOLDER",
												"false", "false",
												GCMIntentService.reg_id);
									} catch (Exception e) {
										e.printStackTrace();
									}
									return null;
								}

								@Override
								protected void onPostExecute(Void result) {

									super.onPostExecute(result);
									// the server did not take it: the row shows what it still has
									if (response == null) {
										Global.toggle_value_list.set(position, true);
										// The background was set directly on the tapped view, so a
										// rebind is needed to repaint it from the restored list
										// value.
										notifyDataSetChanged();
									}
								}
							}.execute();

						} else {
							// The mirror case: a false entry becomes true, the button shows the on
							// image, and "true" is sent.
							Global.toggle_value_list.set(position, true);

							v.setBackgroundResource(R.drawable.on);
							new AsyncTask<Void, Void, Void>() {
								String response;

								@Override
								protected Void doInBackground(Void... params) {

									try {

										telephoneyManager = (TelephonyManager) context
												.getSystemService(Context.TELEPHONY_SERVICE);
										Http_Class addFav = new Http_Class();
										response = addFav.getFavInfo(
												telephoneyManager.getDeviceId(),
												getSchoolId.get(position),
												"APP_KEY_PLACEHOLDER",
												"true", "false",
												GCMIntentService.reg_id);
									} catch (Exception e) {
										e.printStackTrace();
									}
									return null;
								}

								@Override
								protected void onPostExecute(Void result) {

									super.onPostExecute(result);
									// the server did not take it: the row shows what it still has
									if (response == null) {
										Global.toggle_value_list.set(position, false);
										notifyDataSetChanged();
									}
								}
							}.execute();
						}
					}
				}

			}
		});

		// Tapping the row body opens Activity_SchoolInfo with this position's id and name, plus a
		// "cameFrom" value of "second".
		holder.layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (position <= searchArrayList.size()) {

					Intent intent = new Intent(context,
							Activity_SchoolInfo.class);
					intent.putExtra("school_id", getSchoolId.get(position));
					intent.putExtra("school_name", getSchoolName.get(position));
					intent.putExtra("cameFrom", "second");
					context.startActivity(intent);

				}
			}
		});

		holder.imgPhoto.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (position <= searchArrayList.size()) {

					// Cleared first so that only the favourites left after this removal get
					// written out.
					mapSchoolToLink.clear();
					telephoneyManager = (TelephonyManager) context
							.getSystemService(Context.TELEPHONY_SERVICE);
					// The id is read before the lists shrink. The background task may run after
					// getSchoolId.remove has shifted later entries down, and it would then send
					// the wrong id.
					final String removedId = getSchoolId.get(position);
					new AsyncTask<Void, Void, Void>() {

						@Override
						protected Void doInBackground(Void... params) {
							try {

								Http_Class removedFav = new Http_Class();
								removedFav.removeFavInfo(
										telephoneyManager.getDeviceId(),
										removedId);

							} catch (Exception e) {
								e.printStackTrace();
							}
							return null;
						}
					}.execute();

					// The same index is removed from all four lists right away, without waiting
					// for the server, so that positions stay aligned.
					searchArrayList.remove(position);
					getSchoolId.remove(position);
					getSchoolName.remove(position);

					Global.toggle_value_list.remove(position);

					// The rebind gives each row listeners that use its new, shifted position.
					notifyDataSetChanged();

					// Storing school name and id in shared preference.

					for (int i = 0; i < getSchoolId.size(); i++)
						mapSchoolToLink.put(getSchoolName.get(i),
								getSchoolId.get(i));

					// The whole "mytest" file is cleared and then refilled from mapSchoolToLink.
					// The changes take effect only at commit.
					try {
						editor = context.getSharedPreferences("mytest", Context.MODE_PRIVATE)
								.edit().clear();

					} catch (Exception e) {
						e.printStackTrace();
					}

					// The keys are school names, so two favourites with the same name leave a
					// single entry holding the id seen last.
					for (Map.Entry<String, String> entry : mapSchoolToLink
							.entrySet()) {
						editor.putString(entry.getKey(), entry.getValue());
					}

					// commit writes synchronously on the UI thread and returns whether the write
					// succeeded.
					editor.commit();

				}
			}
		});
		return convertView;
	}

	/**
	 * Caches a row's child views on the row through setTag, so that recycled rows skip
	 * findViewById.
	 */
	public class ViewHolder {

		TextView txtSchoolNameList;
		LinearLayout layout;
		public ImageView imgPhoto;
		TextView on_off;

		Button toggleButton;

	}
}
