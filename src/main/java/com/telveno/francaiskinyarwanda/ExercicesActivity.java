package com.telveno.francaiskinyarwanda;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExercicesActivity extends Activity {

	String xid, choice1,choice2,choice3,choice4,subject,question,equivalent,answer;
	
	RadioButton radio_choice1,radio_choice2,radio_choice3,radio_choice4;
	RadioGroup radiogr;
	
	TextView txtTitre;
	TextView txtQuestion;
	private ProgressDialog pDialog;
	 // Creating JSON Parser object
	JSONParser jParser = new JSONParser();
	
	// url to get all exercices list
	private static final String ALL_EXERCICES_URL = "https://lessons-app.example/frenchkinya/webServices/lessons-kinya-fr.php";
	
	JSONArray exercices ;
	
	private static final String TAG_POSTS = "posts";
	private static final String TAG_ID = "id";
	private static final String TAG_SUBJECT = "lesson";
	private static final String TAG_QUESTION = "question";
	private static final String TAG_EQUVALENT = "equivalent";
	private static final String TAG_ANSWER = "answer";
	private static final String TAG_CHOICE1 = "choice1";
	private static final String TAG_CHOICE2 = "choice2";
	private static final String TAG_CHOICE3 = "choice3";
	private static final String TAG_CHOICE4 = "choice4";
	private static final String TAG_SUCCESS = "success";
	//buttons
	TextView txtConfirm;
	Button btExercSuivant,btPrecedent,btGo;
	int nextlesson=0;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exercices);
		
		// The first exercise, index 0, is requested before the views are looked up. The task's
		// results are applied to the views only in onPostExecute.
		new LoadAllExercices().execute();
		
		//Heading correspond a titre
		txtTitre= (TextView) findViewById(R.id.Exerc_title);
		//Exemple question + equivalent
		txtQuestion = (TextView) findViewById(R.id.question_reponse);
		//Confirmation de la reponse
		txtConfirm = (TextView) findViewById(R.id.RepConfirm);
		
		//Radio Group
		radiogr = (RadioGroup) findViewById(R.id.radioGroup1);
		radiogr.clearCheck();
		radio_choice1 = (RadioButton) findViewById(R.id.radio1);
		radio_choice2= (RadioButton) findViewById(R.id.radio2);
		radio_choice3= (RadioButton) findViewById(R.id.radio3);
		radio_choice4 = (RadioButton) findViewById(R.id.radio4);
		
		//mes deux boutons
		btExercSuivant = (Button) findViewById( R.id.bt_exercSuivant);
		btPrecedent = (Button) findViewById(R.id.bt_exercPrecent);
		
		
		btGo = (Button) findViewById(R.id.btnSubmit);
		// Go stays disabled until the spinner reports a selection.
		btGo.setEnabled( false );
	
		// Navigation starts disabled: next waits for a correct answer, and previous waits until
		// the user has moved forward once.
		btExercSuivant.setEnabled(false);
		btPrecedent.setEnabled(false);
		txtConfirm.setEnabled(false);
		
		
		
		btExercSuivant.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// When the index has reached 10, it goes back to 0 and the dialog is shown.
				// Otherwise it moves forward by one, so indices 0 to 10 can be requested.
				if(nextlesson >= 10 )
				{
					nextlesson= 0;
					new AppelleDialog().AfficheDialog(ExercicesActivity.this);
					
				} 
				else{
					
					nextlesson= nextlesson + 1;
						
				}
					
				//Sert a effacer l'etat de la radio group ie efface la dernier etat du bouton selectionnee
				
				radiogr.clearCheck();
				// Next stays disabled until a correct answer is chosen for the newly loaded
				// exercise.
				btExercSuivant.setEnabled(false);
				btPrecedent.setEnabled(true);
				txtConfirm.setText("");
				// recuperation des parametre des exercices
				new LoadAllExercices().execute();
				
			}
		});
		
		
		
		
		btPrecedent.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Previous decrements first and then clamps at 0. Pressing it at index 1 loads
				// index 0 and disables the button, so the index never goes negative.
				nextlesson = nextlesson - 1 ;
				
						if(nextlesson <= 0)
						{
							nextlesson= 0;
							btPrecedent.setEnabled(false);
							txtConfirm.setText("");
						}
						
						// The selection is cleared so the last choice is not carried over to the
						// reloaded exercise.
						radiogr.clearCheck();
						new LoadAllExercices().execute();
			}
		});
		
		
		final Spinner spinner = (Spinner) findViewById(R.id.sp_cherchelecon);
		// Create an ArrayAdapter using the string array and a default spinner layout
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.lessons_array, android.R.layout.simple_spinner_item);
		// Specify the layout to use when the list of choices appears
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Apply the adapter to the spinner
		spinner.setAdapter(adapter);

		
		 
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				spinner.getSelectedItemPosition();
				btGo.setEnabled(true);
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				btGo.setEnabled(false);
			}
			
		});
		
		btGo.setOnClickListener(new View.OnClickListener() {
									
			@Override
			public void onClick(View v) {
				String itemSelected = String.valueOf(spinner.getSelectedItem());
				// lesson numbers in the spinner start at 1
				nextlesson = Integer.parseInt(itemSelected) - 1;
				// The same wrap rule applies as for the next button: 10 or more goes back to 0 and
				// shows the dialog.
				if(nextlesson >= 10 )
				{
					nextlesson= 0;
					new AppelleDialog().AfficheDialog(ExercicesActivity.this);
				}
				// As with next, the chosen exercise starts unanswered.
				radiogr.clearCheck();
				btExercSuivant.setEnabled(false);
				txtConfirm.setText("");
					
				new LoadAllExercices().execute();
				
			}
		});
		
		
		
	}
	
	
	
	/**
	 * Background Async Task to load the current exercice by making HTTP Request
	 * */
	class LoadAllExercices extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread create the Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// A new dialog is created for every load, so each task dismisses its own instance.
			pDialog = new ProgressDialog(ExercicesActivity.this);
			pDialog.setIndeterminate(false);
			pDialog.show();
		}

		/**
		 * getting all exercices from url
		 * */
		protected String doInBackground(String... args) {
			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			
			// getting JSON string from URL
			JSONObject json = jParser.makeHttpRequest(ALL_EXERCICES_URL, "GET", params);
			// Check your log cat for JSON reponse
			Log.d("All Exercices: ", json.toString());
			 
			// Each load downloads the full list again and keeps only the entry at nextlesson.
			// Clicks that change nextlesson therefore take effect on the next request.
			try {	
					// Checking for SUCCESS TAG
					int success = json.getInt(TAG_SUCCESS);
					

					// Fields are set only when the server reports success 1. Any other value
					// leaves the previous exercise on screen, because onPostExecute still runs.
					if (success == 1)
					{
						// exercices found
						// Getting Array of exercices
						exercices = json.getJSONArray(TAG_POSTS);
	
						// only the exercice at the current index is kept
						
							// The index must fall inside the downloaded array. Otherwise
							// getJSONObject throws, the catch below swallows it, and the fields
							// keep the previous exercise's values.
							JSONObject c = exercices.getJSONObject(nextlesson);
	
							// Storing each json item in variable
							xid = c.getString(TAG_ID);
							subject = c.getString(TAG_SUBJECT);
							question = c.getString(TAG_QUESTION);
							equivalent =c.getString(TAG_EQUVALENT);
							answer = c.getString(TAG_ANSWER);
							choice1 = c.getString(TAG_CHOICE1);
							choice2 = c.getString(TAG_CHOICE2);
							choice3 = c.getString(TAG_CHOICE3);
							choice4 = c.getString(TAG_CHOICE4);
						
						    
					}
			}	
					catch (JSONException e) 
					{
					e.printStackTrace();
					}
			
			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String file_url) {
			
			// dismiss the dialog after getting the exercice
			pDialog.dismiss();
			
			// updating UI from Background Thread
			runOnUiThread(new Runnable() {
				public void run() {
					/**
					 * Updating parsed JSON data into the views
					 * */	
					
					txtTitre.setText(subject);
					
					txtQuestion.setText(xid +"-"+ question +" : "+ equivalent);
					
					
					radio_choice1.setText(choice1);
					radio_choice2.setText(choice2);
					radio_choice3.setText(choice3);
					radio_choice4.setText(choice4);
					
				}

			});
			
		}
		

	}
	

	/**
	 * The check compares the chosen button's text with the answer string exactly, so case and
	 * spacing must match the server data. Only a match enables the next button.
	 */
	public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();
        
        // Check which radio button was clicked
        switch(view.getId()) {
            case R.id.radio1:
            	String sSelectedAnswer;
            	sSelectedAnswer="";
            	// When the button is not checked, the empty default is compared instead of its
            	// text.
            	if(checked)sSelectedAnswer = radio_choice1.getText().toString();
            	
        		// A wrong answer also disables next, so a correct pick followed by a wrong one
        		// blocks moving on.
        		if (sSelectedAnswer.equals(answer)) {
					txtConfirm.setText("Bonne Réponse");
					txtConfirm.setTextColor(Color.GREEN);
					btExercSuivant.setEnabled(true);
				} else {
					txtConfirm.setText("Mauvaise Réponse");
					txtConfirm.setTextColor(Color.RED);
					btExercSuivant.setEnabled(false);
				}	
                break;
            case R.id.radio2:
            	String sSelectedAnswer2;
            	sSelectedAnswer2="";
            	if(checked)sSelectedAnswer2 = radio_choice2.getText().toString();
            	
        		if (sSelectedAnswer2.equals(answer)) {
					txtConfirm.setText("Bonne Réponse");
					txtConfirm.setTextColor(Color.GREEN);
					btExercSuivant.setEnabled(true);
				} else {
					txtConfirm.setText("Mauvaise Réponse");
					txtConfirm.setTextColor(Color.RED);
					btExercSuivant.setEnabled(false);
				}	
                break;
            case R.id.radio3:
            	String sSelectedAnswer3;
            	sSelectedAnswer3="";
          	
            	if(checked)sSelectedAnswer3 = radio_choice3.getText().toString();
            	
        		if (sSelectedAnswer3.equals(answer)) {
					txtConfirm.setText("Bonne Réponse");
					txtConfirm.setTextColor(Color.GREEN);
					btExercSuivant.setEnabled(true);
				} else {
					txtConfirm.setText("Mauvaise Réponse");
					txtConfirm.setTextColor(Color.RED);
					btExercSuivant.setEnabled(false);
				}	
                break;
            case R.id.radio4:
            	String sSelectedAnswer4;
            	sSelectedAnswer4="";
            	
            	if(checked)sSelectedAnswer4 = radio_choice4.getText().toString();
            	
        		if (sSelectedAnswer4.equals(answer)) {
					txtConfirm.setText("Bonne Réponse");
					txtConfirm.setTextColor(Color.GREEN);
					btExercSuivant.setEnabled(true);
				} else {
					txtConfirm.setText("Mauvaise Réponse");
					txtConfirm.setTextColor(Color.RED);
					btExercSuivant.setEnabled(false);
				}	
                break;
            
        }
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.action_menu ,menu);
		return true;
	}

	
	/**
	 * True is returned for every item, so no menu selection is passed on to the superclass.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.quitter:
			// Quitting only finishes this activity.
			ExercicesActivity.this.finish();

			break;

		}

		return true;

	}
	}
