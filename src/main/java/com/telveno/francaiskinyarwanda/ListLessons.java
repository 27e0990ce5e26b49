package com.telveno.francaiskinyarwanda;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists all intro lessons by id and subject and opens LessonIntroDetail for the chosen one.
 */
public class ListLessons extends ListActivity {

	// Progress Dialog
	private ProgressDialog pDialog;

	// Creating JSON Parser object
	JSONParser jParser = new JSONParser();

	ArrayList<HashMap<String, String>> lessonsList;

	// url to get all lessons list
	private static final String ALL_LESSONS_URL = "https://lessons.example/frenchkinya/webServices/intro-lessons.php";
	

	// JSON Node names
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_POSTS = "posts";
	private static final String TAG_ID = "id";
	private static final String TAG_SUBJECT = "subject";

	// posts JSONArray
	JSONArray lessons = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.all_lessons);
		

		// Hashmap for ListView
		lessonsList = new ArrayList<HashMap<String, String>>();

		// Loading lessons in Background Thread
		new LoadAllLessons().execute();
		

		// Get listview
		ListView lv = getListView();
		
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// getting values from selected ListItem
				String ids = ((TextView) view.findViewById(R.id.lessonId)).getText()
						.toString();
				
				// Starting new intent
				Intent i = new Intent(getApplicationContext(),
						LessonIntroDetail.class);
				// sending lesson id to next activity
				int f = 0;
		        try {
		            // An id that does not parse leaves f at 0, so the lesson still opens and is
		            // passed on as text.
		            f = Integer.parseInt(ids); 
		        } catch (NumberFormatException e) {
		            e.printStackTrace();
		        }
		        // Lessons with id 5 or more show AppelleDialog instead of opening; only ids below
		        // 5 reach the detail screen.
		        if (f >= 5) {
		            AppelleDialog dialog = new AppelleDialog();
		            dialog.AfficheDialog(ListLessons.this);
		        }else {
					i.putExtra("id", ids);

					// Starting new activity
					startActivity(i);
		        }
			}
		});
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu;

		getMenuInflater().inflate(R.menu.action_menu, menu);
		//this adds items to actionbar
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
			int id= item.getItemId();
			
			// quitter falls through to default, so every item returns true.
			switch (id) {
			
			case R.id.quitter:
				finish();
				
			default:
				return true;
			}
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * Background Async Task to Load all lessons by making HTTP Request
	 * */
	class LoadAllLessons extends AsyncTask<String, String, String> {

		/**
		 * Prepares the progress dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(ListLessons.this);
			pDialog.setIndeterminate(false);
			// Not cancelable, but it is never shown.
			pDialog.setCancelable(false);  
			
		}

		/**
		 * getting All lessons from url
		 * */
		protected String doInBackground(String... args) {
			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			// getting JSON string from URL
			JSONObject json = jParser.makeHttpRequest(ALL_LESSONS_URL, "GET",params);

			// Check your log cat for JSON reponse
			Log.d("All Lessons: ", json.toString());

			// Runs on a worker thread; lessonsList is only read by the adapter built after this
			// returns.
			try {
				// Checking for SUCCESS TAG
				int success = json.getInt(TAG_SUCCESS);

				if (success == 1) {
					// lessons found
					// Getting Array of posts
					lessons = json.getJSONArray(TAG_POSTS);

					// looping through All posts
					for (int i = 0; i < lessons.length(); i++) {
						
						// A lesson lacking id or subject ends the loop; lessons added before it
						// are still listed.
						JSONObject c = lessons.getJSONObject(i);
						
						// Storing each json item in variable
						String id = c.getString(TAG_ID);
						String subject = c.getString(TAG_SUBJECT);
						
						// creating new HashMap
						HashMap<String, String> map = new HashMap<String, String>();

						// adding each child node to HashMap key => value
						map.put(TAG_ID, id);
						map.put(TAG_SUBJECT, subject);
						
						// adding HashList to ArrayList
						lessonsList.add(map);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String file_url) {
			// dismiss the dialog after getting all lessons
			pDialog.dismiss();

			// updating UI
			runOnUiThread(new Runnable() {
				// onPostExecute already runs on the UI thread, so this post only delays the
				// adapter until the next loop pass.
				public void run() {
					/**
					 * Updating parsed JSON data into ListView
					 * */
					ListAdapter adapter = new SimpleAdapter(ListLessons.this,
							lessonsList, R.layout.one_lesson,
							new String[] { TAG_ID, TAG_SUBJECT, },
							new int[] { R.id.lessonId, R.id.title });
					// updating listview
					setListAdapter(adapter);
				}
			});

		}

	}
}
