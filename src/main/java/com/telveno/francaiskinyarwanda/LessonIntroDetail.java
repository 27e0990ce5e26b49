/*
 * Shows one introductory lesson fetched by id from a web service, with its sentence pairs, a
 * keyword dialog and an audio clip. onCreate reads the id extra, starts GetLessonsDetails and
 * wires the buttons. The task sends the request on a background thread, then on the UI thread
 * renders the lesson as HTML and stores the keyword pairs and the sound file name in fields. The
 * keyword dialog and PrepareMedia read those fields later. The listen button loads the clip into
 * the static mediaPlayer, the play, pause and stop buttons drive that shared player, and stop and
 * onDestroy release it.
 */
package com.telveno.francaiskinyarwanda;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LessonIntroDetail extends Activity {

	/**
	 * Static, so the player outlives a single activity instance; the next tap on the listen button
	 * releases whatever player is still held here before making a new one.
	 */
	private static MediaPlayer mediaPlayer;

	/**
	 * Created and shown in onPreExecute and dismissed in onPostExecute of GetLessonsDetails.
	 */
	private ProgressDialog pDialog;

	JSONParser jsonParser = new JSONParser();

	TextView txtLessons;

	/**
	 * The lesson id as text; it is sent as the request parameter and also turned into an array
	 * index when the response is parsed.
	 */
	String id;
	/**
	 * Playback controls that stay hidden until the listen button has prepared a clip.
	 */
	Button start, pause, stop;

	private static final String url_lesson_details = "https://lessons.example/frenchkinya/webServices/intro-lessons.php";

    /**
     * JSON keys read from the response: each lesson object carries an id, a subject, sixteen text
     * and equivalent pairs, eight keyword pairs and a sound file name.
     */
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_POSTS = "posts";
    private static final String TAG_ID = "id";
    private static final String TAG_SUBJECT = "subject";
    private static final String TAG_TEXT1 = "text1";
    private static final String TAG_EQUIV1 = "equivalent1";
    private static final String TAG_TEXT2 = "text2";
    private static final String TAG_EQUIV2 = "equivalent2";
    private static final String TAG_TEXT3 = "text3";
    private static final String TAG_EQUIV3 = "equivalent3";
    private static final String TAG_TEXT4 = "text4";
    private static final String TAG_EQUIV4 = "equivalent4";
    private static final String TAG_TEXT5 = "text5";
    private static final String TAG_EQUIV5 = "equivalent5";
    private static final String TAG_TEXT6 = "text6";
    private static final String TAG_EQUIV6 = "equivalent6";
    private static final String TAG_TEXT7 = "text7";
    private static final String TAG_EQUIV7 = "equivalent7";
    private static final String TAG_TEXT8 = "text8";
    private static final String TAG_EQUIV8 = "equivalent8";
    private static final String TAG_TEXT9 = "text9";
    private static final String TAG_EQUIV9 = "equivalent9";
    private static final String TAG_TEXT10 = "text10";
    private static final String TAG_EQUIV10 = "equivalent10";
    private static final String TAG_TEXT11 = "text11";
    private static final String TAG_EQUIV11 = "equivalent11";
    private static final String TAG_TEXT12 = "text12";
    private static final String TAG_EQUIV12 = "equivalent12";
    private static final String TAG_TEXT13 = "text13";
    private static final String TAG_EQUIV13 = "equivalent13";
    private static final String TAG_TEXT14 = "text14";
    private static final String TAG_EQUIV14 = "equivalent14";
    private static final String TAG_TEXT15 = "text15";
    private static final String TAG_EQUIV15 = "equivalent15";
    private static final String TAG_TEXT16 = "text16";
    private static final String TAG_EQUIV16 = "equivalent16";
    private static final String TAG_MOTCLE1 = "motcle1";
    private static final String TAG_EQUIV_MOTCLE1 = "equivmotcle1";
    private static final String TAG_MOTCLE2 = "motcle2";
    private static final String TAG_EQUIV_MOTCLE2 = "equivmotcle2";
    private static final String TAG_MOTCLE3 = "motcle3";
    private static final String TAG_EQUIV_MOTCLE3 = "equivmotcle3";
    private static final String TAG_MOTCLE4 = "motcle4";
    private static final String TAG_EQUIV_MOTCLE4 = "equivmotcle4";
    private static final String TAG_MOTCLE5 = "motcle5";
    private static final String TAG_EQUIV_MOTCLE5 = "equivmotcle5";
    private static final String TAG_MOTCLE6 = "motcle6";
    private static final String TAG_EQUIV_MOTCLE6 = "equivmotcle6";
    private static final String TAG_MOTCLE7 = "motcle7";
    private static final String TAG_EQUIV_MOTCLE7 = "equivmotcle7";
    private static final String TAG_MOTCLE8 = "motcle8";
    private static final String TAG_EQUIV_MOTCLE8 = "equivmotcle8";
    private static final String TAG_INTROSON = "introson";
    
    /**
     * Filled by the UI-thread runnable in GetLessonsDetails; until then they are null, and string
     * concatenation prints each null field as the text null.
     */
    String xMotCle1;
	String xEquivMotCle1;
    String xMotCle2;
	String xEquivMotCle2;
    String xMotCle3;
	String xEquivMotCle3;
    String xMotCle4;
	String xEquivMotCle4;
    String xMotCle5;
	String xEquivMotCle5;
    String xMotCle6;
	String xEquivMotCle6;
    String xMotCle7;
	String xEquivMotCle7;
    String xMotCle8;
	String xEquivMotCle8;
    /**
     * File name of the lesson's clip, appended to the sounds address in PrepareMedia.
     */
    String xIntroSon;
    /**
     * Holds the last clip address built by PrepareMedia.
     */
    String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lesson_intro_detail);

	    // The thread policy is relaxed because MediaPlayer.prepare() blocks the UI thread while it
	    // fetches the clip.
	    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			// permitAll lifts every thread check, not only the network one.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
				
		txtLessons = (TextView) findViewById(R.id.lblContent);

		Intent i = getIntent();

		// The extra is stored under "id"; ListLessons only sends it for ids below 5.
		id = i.getStringExtra(TAG_ID);
        
		// onPreExecute runs synchronously inside execute(), so the progress dialog is up before
		// the buttons are wired; the parse runnable is posted to the UI thread and runs only after
		// onCreate returns.
		new GetLessonsDetails().execute();
        		
		Button mots =(Button) findViewById(R.id.bt_exercice);
		start = (Button) findViewById(R.id.bt_Ecouter);
		pause = (Button) findViewById(R.id.bt_Pause);
		stop = (Button) findViewById(R.id.bt_Stop);
		
		// Hidden until the listen button has created and prepared a player, because start, pause
		// and stop act on that player.
		stop.setVisibility(View.GONE);
		start.setVisibility(View.GONE);
		pause.setVisibility(View.GONE);
	
		Button lecture = (Button) findViewById(R.id.bt_lblEcouter);
		// This is the only path that creates and prepares a player.
		lecture.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Each tap releases the previous player, builds a new one and prepares it
				// synchronously, so a fresh player is never playing here and the else branch shows
				// the controls.
				if (mediaPlayer != null) mediaPlayer.release();
				mediaPlayer = new MediaPlayer();
				PrepareMedia();
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.stop();
				}else {
					stop.setVisibility(View.VISIBLE);
					start.setVisibility(View.VISIBLE);
					pause.setVisibility(View.VISIBLE);
				}
			}
		});
	

		start.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The pressed control gets its drawable ending in 1 and the other two get the
				// plain one, which marks the current state.
				stop.setBackgroundResource(R.drawable.stop);
				pause.setBackgroundResource(R.drawable.pause);
				start.setBackgroundResource(R.drawable.play1);
				// Play toggles: a second tap while playing stops the player, and a stopped player
				// has to be prepared again before start() works, so it is prepared at once.
				if (mediaPlayer.isPlaying()) {
					try {
						mediaPlayer.stop();
						// prepare() returns the stopped player to the prepared state, so the next
						// tap can call start() again.
						mediaPlayer.prepare();
					} catch (IllegalStateException | IOException e) {
						e.printStackTrace();
					}
				}else {
					try {
						mediaPlayer.start();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					}
				}

			}
		});

		stop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				stop.setBackgroundResource(R.drawable.stop1);
				pause.setBackgroundResource(R.drawable.pause);
				start.setBackgroundResource(R.drawable.play);
				// A paused player is not playing, so it skips stop() and goes straight to release.
				if (mediaPlayer.isPlaying()) {
					try {

						mediaPlayer.stop();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					}
				}
				stop.setVisibility(View.GONE);
				start.setVisibility(View.GONE);
				pause.setVisibility(View.GONE);
				try {
					// After release the player is nulled, so playing again needs another tap on
					// the listen button, which builds a fresh one.
					mediaPlayer.release();
					mediaPlayer= null;
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		});

		// pause() keeps the player prepared, so a later tap on play resumes from the same
		// position.
		pause.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				stop.setBackgroundResource(R.drawable.stop);
				pause.setBackgroundResource(R.drawable.pause1);
				start.setBackgroundResource(R.drawable.play);
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.pause();
				}
			}
		});

		mots.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// A new dialog is built on every tap from the current keyword fields.
				final Dialog dialog = new Dialog(LessonIntroDetail.this);
	            dialog.setContentView(R.layout.dialog);
	            dialog.setTitle("Les mots clés à retenir");
	            
	            TextView lblMotCles = (TextView) dialog.findViewById(R.id.textDialog);
	             
	            // With xMotCle1 "A" and xEquivMotCle1 "B" the first line becomes "A:  <font
	            // color='red'>B</font> <br>", showing the keyword and its equivalent in red.
	            String fMotCles = xMotCle1+":  <font color='red'>" +xEquivMotCle1 + "</font> <br>"; 
	        	fMotCles += xMotCle2 +": <font color='red'>" + xEquivMotCle2 + "</font> <br>";
	        	fMotCles += xMotCle3 +": <font color='red'>" + xEquivMotCle3 + "</font> <br>";
	        	fMotCles += xMotCle4 +": <font color='red'>" + xEquivMotCle4 + "</font> <br>";
	        	fMotCles += xMotCle5 +": <font color='red'>" + xEquivMotCle5 + "</font> <br>";
	        	fMotCles += xMotCle6 +": <font color='red'>" + xEquivMotCle6 + "</font> <br>";
	        	fMotCles += xMotCle7 +": <font color='red'>" + xEquivMotCle7 + "</font> <br>";
	        	fMotCles += xMotCle8 +": <font color='red'>" + xEquivMotCle8 + "</font> <br>";
	        	
	        	lblMotCles.setText(Html.fromHtml(fMotCles));	        	
	               
	            dialog.show();
	             
	            //for dismissing ok button

	            Button declineButton = (Button) dialog.findViewById(R.id.declineButton);
	 
	            // if decline button is clicked, close the custom dialog
	            declineButton.setOnClickListener(new View.OnClickListener() {
	 
	                @Override
	                public void onClick(View v) {
	                    // Close dialog
	                    dialog.dismiss();
	                }
	            });
			}
		});
	}

	/**
	 * The annotation covers setAudioStreamType, which is deprecated.
	 */
	@SuppressWarnings("deprecation")
	private void PrepareMedia(){		
		
		// If the lesson has not loaded yet, xIntroSon is null and the file name becomes the text
		// null.
		url = "https://lessons.example/frenchkinya/sounds/"+xIntroSon;
		try {
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setDataSource(url);

			// Only IOException is caught here; an IllegalStateException from setDataSource or
			// prepare reaches the caller.
			mediaPlayer.prepare(); // might take long! (for buffering, etc)
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Releases the shared player when the activity goes away; if no clip was ever loaded the
	 * player is null, and the resulting exception is caught and printed.
	 */
	protected void onDestroy() {
		super.onDestroy();
		try
		{
			mediaPlayer.release();
			mediaPlayer= null;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Returning true makes the inflated menu visible.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu;

		getMenuInflater().inflate(R.menu.action_menu, menu);
		//this adds items to actionbar
		return true;
	}

/**
 * Every item returns true, marking the event handled.
 */
public boolean onOptionsItemSelected(MenuItem item){
	int id= item.getItemId();
	
	switch (id) {
	
	// The quit item finishes the activity and then falls through to the default branch, which
	// returns true.
	case R.id.quitter:
		finish();
		
	default:
		return true;
	}
	
	}
	/**
	 * Runs the lesson request off the UI thread: onPreExecute shows the progress dialog,
	 * doInBackground sends the request and posts the parse to the UI thread, and onPostExecute
	 * dismisses the dialog.
	 */
	class GetLessonsDetails extends AsyncTask<String, String, String> {

		/**
		 * Prepares the progress dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(LessonIntroDetail.this);
			pDialog.setIndeterminate(false);
			// The user can dismiss the dialog with back; the task keeps running.
			pDialog.setCancelable(true);
			pDialog.show();
		}

		/**
		 * Getting lesson details
		 * */
		protected String doInBackground(String... args) {
			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// The id extra is passed as-is; a null extra sends a null value.
			params.add(new BasicNameValuePair("id", id));
			// getting lesson details by making HTTP request
			// Note that lesson details url will use GET request

			final JSONObject oneLessonObj = jsonParser.makeHttpRequest(url_lesson_details, "GET", params);

			// updating UI from Background Thread
			runOnUiThread(new Runnable() {
				// The request ran above on the background thread; only the parse and the display
				// run on the UI thread.
				public void run() {
					// The parse stops at the first missing key, since getInt and getString throw
					// JSONException; the catch only prints it, so the text view stays empty.
					int success;
					try {
						// check your log for json response
						Log.d("Single List Details", oneLessonObj.toString());

						// json success tag
						success = oneLessonObj.getInt(TAG_SUCCESS);
						// Any success value other than 1 leaves the text view empty and every
						// keyword field and the sound name null.
						if (success == 1) {
							// successfully received lesson details
							JSONArray lessons = oneLessonObj.getJSONArray(TAG_POSTS); // JSON
																	// Array

							// lesson ids start at 1; id 0 falls back to the first entry
							int f = Integer.valueOf(id);  
							// The entry is picked by position, not by matching its id: id "3"
							// gives f = 3 and index 2, and id "0" gives index 0, the same as id
							// "1".
							int i = (f == 0) ? 0 : f - 1;
								JSONObject xLesson = lessons.getJSONObject(i);
								
								// Heading example: id "2" and subject "S" give "Leçon 2: S" in
								// red. Each following line adds a text, a line break, then its
								// equivalent in red.
								String xcontents = "<h4><font color='red'>Leçon " + xLesson.getString(TAG_ID) + ": " +xLesson.getString(TAG_SUBJECT)+ "</h4></font><p>";
								xcontents += xLesson.getString(TAG_TEXT1) +"  <br><font color='red'>" + xLesson.getString(TAG_EQUIV1) + "</font> <br>";
								xcontents += xLesson.getString(TAG_TEXT2) +"  <br><font color='red'>" + xLesson.getString(TAG_EQUIV2) + "</font><br>";
								xcontents += xLesson.getString(TAG_TEXT3) +"  <br><font color='red'>" + xLesson.getString(TAG_EQUIV3) + "</font><br>";
								xcontents += xLesson.getString(TAG_TEXT4) +"  <br><font color='red'>" + xLesson.getString(TAG_EQUIV4) + "</font><br>";
								xcontents += xLesson.getString(TAG_TEXT5) +"  <br><font color='red'>" + xLesson.getString(TAG_EQUIV5) + "</font><br>";
								xcontents += xLesson.getString(TAG_TEXT6) +"  <br><font color='red'>" + xLesson.getString(TAG_EQUIV6) + "</font><br>";
								xcontents += xLesson.getString(TAG_TEXT7) +"  <br><font color='red'>" + xLesson.getString(TAG_EQUIV7) + "</font><br>";
								xcontents += xLesson.getString(TAG_TEXT8) +"  <br><font color='red'>" + xLesson.getString(TAG_EQUIV8) + "</font><br>";
								xcontents += xLesson.getString(TAG_TEXT9) +"  <br><font color='red'>" + xLesson.getString(TAG_EQUIV9) + "</font><br>";
								xcontents += xLesson.getString(TAG_TEXT10) +"  <br><font color='red'>" + xLesson.getString(TAG_EQUIV10) + "</font><br>";
								xcontents += xLesson.getString(TAG_TEXT11) +"  <br><font color='red'>" + xLesson.getString(TAG_EQUIV11) + "</font><br>";
								xcontents += xLesson.getString(TAG_TEXT12) +"  <br><font color='red'>" + xLesson.getString(TAG_EQUIV12) + "</font><br>";
								xcontents += xLesson.getString(TAG_TEXT13) +"  <br><font color='red'>" + xLesson.getString(TAG_EQUIV13) + "</font><br>";
								xcontents += xLesson.getString(TAG_TEXT14) +"  <br><font color='red'>" + xLesson.getString(TAG_EQUIV14) + "</font><br>";
								xcontents += xLesson.getString(TAG_TEXT15) +"  <br><font color='red'>" + xLesson.getString(TAG_EQUIV15) + "</font><br>";
								xcontents += xLesson.getString(TAG_TEXT16) +"  <br><font color='red'>" + xLesson.getString(TAG_EQUIV16) + "</font><br>";
								
								// display lesson data in TextView
								
								txtLessons.setText(Html.fromHtml(xcontents));
																
								// The keyword fields are set only after all sixteen pairs are read
								// and shown, so a missing text key leaves them unset too.
								xMotCle1 = xLesson.getString(TAG_MOTCLE1);
								xEquivMotCle1 = xLesson.getString(TAG_EQUIV_MOTCLE1);
								
								xMotCle2 = xLesson.getString(TAG_MOTCLE2);
								xEquivMotCle2 = xLesson.getString(TAG_EQUIV_MOTCLE2);
								
								xMotCle3 = xLesson.getString(TAG_MOTCLE3);
								xEquivMotCle3 = xLesson.getString(TAG_EQUIV_MOTCLE3);
								
								xMotCle4 = xLesson.getString(TAG_MOTCLE4);
								xEquivMotCle4 = xLesson.getString(TAG_EQUIV_MOTCLE4);
								
								xMotCle5 = xLesson.getString(TAG_MOTCLE5);
								xEquivMotCle5 = xLesson.getString(TAG_EQUIV_MOTCLE5);
								
								xMotCle6 = xLesson.getString(TAG_MOTCLE6);
								xEquivMotCle6 = xLesson.getString(TAG_EQUIV_MOTCLE6);
								
								xMotCle7 = xLesson.getString(TAG_MOTCLE7);
								xEquivMotCle7 = xLesson.getString(TAG_EQUIV_MOTCLE7);
								
								xMotCle8 = xLesson.getString(TAG_MOTCLE8);
								xEquivMotCle8 = xLesson.getString(TAG_EQUIV_MOTCLE8);
								// Read last, so it is set only if every key above exists;
								// PrepareMedia depends on it.
								xIntroSon = xLesson.getString(TAG_INTROSON);
							
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});

			// The runnable was posted first, so the lesson is parsed before onPostExecute runs.
			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String file_url) {
			// dismiss the dialog once got all details
			pDialog.dismiss();
		}
	}

}
