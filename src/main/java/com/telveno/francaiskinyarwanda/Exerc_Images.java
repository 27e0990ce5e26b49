package com.telveno.francaiskinyarwanda;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Image-recognition quiz. Each load fetches the whole exercise list, keeps the entry at
 * nextlesson, and downloads its picture.
 */
public class Exerc_Images extends Activity{

    // Progress Dialog
    private ProgressDialog pDialog;


    // JSON parser class
    JSONParser jParser = new JSONParser();

    TextView txtTitre, txtQuestion, txEquivalent, txtExerc_title2, txtConfirmImg;
    RadioButton radio_choice1, radio_choice2, radio_choice3, radio_choice4;
    ImageView img;
    Button btExercSuivant, btPrecedent;
    RadioGroup radiogr;
    int nextlesson=0;


    private static final String ALL_EXERCICES_URL = "https://lessons.example/frenchkinya/webServices/lessons-kinya-fr-voc.php";

    // JSON Node names for Images
    private static final String TAG_ID = "id";
    private static final String TAG_SUBJECT = "lesson";
    private static final String TAG_IMAGENAME = "img_name";
    private static final String TAG_ANSWER = "answer";
    private static final String TAG_CHOICE1 = "choice1";
    private static final String TAG_CHOICE2 = "choice2";
    private static final String TAG_CHOICE3 = "choice3";
    private static final String TAG_CHOICE4 = "choice4";
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_POSTS = "posts";
    String question,subject,ximage, xId, answer ,choice1, choice2, choice3, choice4, equivalent;

    // DOWNLOAD IMAGE FROM INTERNET
    Bitmap bitmap;



    // Exercices JSONArray
    JSONArray exercices_img = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exerc__images);


        // Loading exercises in Background Thread
        new LoadAllExercices().execute("https://lessons.example/frenchkinya/images/pict-voc/");


        // ASSIGNING VALUES TO ELEMENTS
        txtTitre= (TextView)findViewById(R.id.Exerc_title);
        txtQuestion= (TextView)findViewById(R.id.question_reponse);
        txtExerc_title2 = (TextView)findViewById(R.id.Exerc_title2);
        radiogr = (RadioGroup)findViewById(R.id.radioGroup1);
        // Starts with no choice selected, so no answer is preselected.
        radiogr.clearCheck();

        img = (ImageView)findViewById(R.id.my_image);

        radio_choice1 = (RadioButton)findViewById(R.id.radio1);
        radio_choice2 = (RadioButton)findViewById(R.id.radio2);
        radio_choice3 = (RadioButton)findViewById(R.id.radio3);
        radio_choice4 = (RadioButton)findViewById(R.id.radio4);
        txtConfirmImg = (TextView)findViewById(R.id.RepConfirmImg);
        // Next and Previous start disabled. Next is enabled only by a correct answer, and Previous
        // only after moving forward.
        txtConfirmImg.setEnabled(false);


        btExercSuivant = (Button)findViewById(R.id.bt_exercSuivant);
        btExercSuivant.setEnabled(false);
        btPrecedent = (Button)findViewById(R.id.bt_exercPrecent);
        btPrecedent.setEnabled(false);

        // GETTING VALUE WHEN USER CLICKS On btExercSuivant
        btExercSuivant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the counter has reached 10 it goes back to the first exercise and the
                // limited-version dialog is shown. Otherwise it moves forward by one.
                if (nextlesson >= 10){
                    nextlesson = 0;
                    AppelleDialog appdia = new AppelleDialog();
                    appdia.AfficheDialog(Exerc_Images.this);
                }else{
                    nextlesson++;
                }
                radiogr.clearCheck();
                btExercSuivant.setEnabled(false);
                btPrecedent.setEnabled(true);
                // A new exercise starts unanswered, so the feedback is cleared and Next stays
                // disabled until a correct choice is made.
                txtConfirmImg.setText("");
                new LoadAllExercices().execute("https://lessons.example/frenchkinya/images/pict-voc/");
            }
        });

        // GETTING VALUE WHEN USER CLICKS On btPrecedent
        btPrecedent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextlesson--;
                // At or below 0 the counter is reset to the first exercise and the Previous button
                // is disabled.
                if (nextlesson <= 0){
                    nextlesson = 0;
                    btPrecedent.setEnabled(false);
                    txtConfirmImg.setText("");
                }

                radiogr.clearCheck();
                new LoadAllExercices().execute("https://lessons.example/frenchkinya/images/pict-voc/");
            }
        });

        // CHOOSING LESSON NUMBER IN SPINNER AND CLICKING ON SUBMIT BUTTON

        // Assigning value for spinner Button


            Spinner spinner = (Spinner) findViewById(R.id.sp_chercheImgLecon);
        // Create an ArrayAdapter using the string array and a default spinner layout
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.lessonsImg_array, android.R.layout.simple_spinner_item);

        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        spinner.setAdapter(adapter);

        Button btSubmit = (Button)findViewById(R.id.btnImgSubmit);
        // GETTING VALUE WHEN USER CLICKS On SUBMIT
        btSubmit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                String selectedSpinnerItem = String.valueOf(spinner.getSelectedItem());

                    // The spinner shows numbers counted from 1 and the array index counts from 0,
                    // so choosing "5" loads posts[4].
                    nextlesson = Integer.parseInt(selectedSpinnerItem);
                    nextlesson--;
                    // Choices that give an index of 11 or more reset to the first exercise and
                    // show the limited-version dialog.
                    if (nextlesson >= 11){
                        nextlesson = 0;
                        AppelleDialog appdia = new AppelleDialog();
                        appdia.AfficheDialog(Exerc_Images.this);
                    }
                    // As with Next, the chosen exercise starts unanswered.
                    radiogr.clearCheck();
                    btExercSuivant.setEnabled(false);
                    txtConfirmImg.setText("");

                new LoadAllExercices().execute("https://lessons.example/frenchkinya/images/pict-voc/");

            }
        });

    }

    /**
     * Radio button click handler, bound by its name to the layout. An unchecked button compares ""
     * with the answer, so it always shows the wrong-answer message and keeps Next disabled.
     */
    public void onRadioButtonClicked(View v){

        //  VERIFICATION SI LE BOUTON CHECK EST SELECTIONNER (IS CHECKED).
        boolean checked = ((RadioButton)v).isChecked();
        String selectedVal;
        // CHECK QUEL BOUTON EST CLICKE
        switch(v.getId()){
            case R.id.radio1:
                // IF CHECKED
                if (checked){

                    selectedVal = radio_choice1.getText().toString();
                }else{
                     selectedVal="";
                }
                // The choice must match the JSON answer string exactly, including case and spaces.
                if(selectedVal.equals(answer)){
                    txtConfirmImg.setText("Bonne Réponse");
                    txtConfirmImg.setTextColor(Color.GREEN);
                    btExercSuivant.setEnabled(true);
                }
                else {
                    txtConfirmImg.setText("Mauvaise Réponse");
                    txtConfirmImg.setTextColor(Color.RED);
                    txtConfirmImg.setBackgroundColor(Color.BLACK);
                    btExercSuivant.setEnabled(false);
                }
                break;
            case R.id.radio2:
                // IF CHECKED
                if (checked){
                    selectedVal = radio_choice2.getText().toString();
                }else {
                    selectedVal="";
                }

                if(selectedVal.equals(answer)){
                    txtConfirmImg.setText("Bonne Réponse");
                    txtConfirmImg.setTextColor(Color.GREEN);
                    btExercSuivant.setEnabled(true);
                }
                else {
                    txtConfirmImg.setText("Mauvaise Réponse");
                    txtConfirmImg.setTextColor(Color.RED);
                    txtConfirmImg.setBackgroundColor(Color.BLACK);
                    btExercSuivant.setEnabled(false);
                }
                break;
            case R.id.radio3:
                // IF CHECKED
                if (checked){
                    selectedVal = radio_choice3.getText().toString();
                }else {
                    selectedVal="";
                }

                if(selectedVal.equals(answer)){
                    txtConfirmImg.setText("Bonne Réponse");
                    txtConfirmImg.setTextColor(Color.GREEN);
                    btExercSuivant.setEnabled(true);
                }
                else {
                    txtConfirmImg.setText("Mauvaise Réponse");
                    txtConfirmImg.setTextColor(Color.RED);
                    txtConfirmImg.setBackgroundColor(Color.BLACK);
                    btExercSuivant.setEnabled(false);
                }
                break;
            case R.id.radio4:
                // IF CHECKED
                if (checked){
                    selectedVal = radio_choice4.getText().toString();
                }else {
                    selectedVal="";
                }

                if(selectedVal.equals(answer)){
                    txtConfirmImg.setText("Bonne Réponse");
                    txtConfirmImg.setTextColor(Color.GREEN);
                    btExercSuivant.setEnabled(true);
                }
                else {
                    txtConfirmImg.setText("Mauvaise Réponse");
                    txtConfirmImg.setTextColor(Color.RED);
                    txtConfirmImg.setBackgroundColor(Color.BLACK);
                    btExercSuivant.setEnabled(false);
                }
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.action_menu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.quitter:
                finish();
                break;
        }
        return true;
    }

    /**
     * Background Async Task to Load all exercises by making HTTP Request
     * */
    class LoadAllExercices extends AsyncTask<String, String, Bitmap> {

        /**
         * Before starting background thread prepare the Progress Dialog
         * */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(Exerc_Images.this);
            pDialog.setIndeterminate(false);
            // The dialog cannot be cancelled, so the user waits until onPostExecute dismisses it.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        /**
         * getting All exercices from url
         * */
        protected Bitmap doInBackground(String... args) {
            // Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // getting JSON string from URL
            JSONObject json = jParser.makeHttpRequest(ALL_EXERCICES_URL, "GET", params);

            // Check your log cat for JSON reponse
            Log.d("All ImageExercices: ", json.toString());

            try {
                // Checking for SUCCESS TAG
                int success = json.getInt(TAG_SUCCESS);
                if (success == 1) {
                    // exercises found
                    // Getting Array of exercises
                    exercices_img = json.getJSONArray(TAG_POSTS);

                    // only the current exercise is read
                    // nextlesson is used directly as an index into the "posts" array. An index
                    // past its end throws JSONException, which is caught below, so the fields keep
                    // the previous exercise's values.
                    JSONObject a = exercices_img.getJSONObject(nextlesson);

                    // Storing each json item in variable
                    xId= a.getString(TAG_ID);
                    answer = a.getString(TAG_ANSWER);
                    ximage= a.getString(TAG_IMAGENAME);
                    choice1=a.getString(TAG_CHOICE1);
                    choice2=a.getString(TAG_CHOICE2);
                    choice3=a.getString(TAG_CHOICE3);
                    choice4=a.getString(TAG_CHOICE4);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // DOWNLOADING IMAGES FROM INTERNET
            // Cleared first, so a failed download returns null rather than the previous picture.
            bitmap = null;
            try {
                // The image URL is the base URL passed to execute() followed by img_name from the
                // JSON. If the JSON step failed, ximage still holds the previous name, or null on
                // the first load.
                URL url = new URL(args[0]+ximage);
                try (InputStream stream = (InputStream) url.getContent()) {
                    bitmap= BitmapFactory.decodeStream(stream);
                }
            } catch (Exception e){
                e.printStackTrace();
            }

            // TO RETURN A VALUE FROM DoInBackground METHOD
            return bitmap;
        }

        /**
         * After completing background task Dismiss the progress dialog
         * */
        protected void onPostExecute(Bitmap bitmap) {

            // The choices and question text are only updated when an image is available. Otherwise
            // the previous exercise's texts stay on screen.
            if (bitmap != null){
                img.setImageBitmap(bitmap);
                txtQuestion.setText(xId+"- Identifiez l'image suivante:");

                radio_choice1.setText(choice1);
                radio_choice2.setText(choice2);
                radio_choice3.setText(choice3);
                radio_choice4.setText(choice4);

                pDialog.dismiss();

            }else{
                pDialog.dismiss();
                Toast.makeText(Exerc_Images.this,"Image m'existe pas - Erreur réseau",Toast.LENGTH_SHORT).show();
            }

        }

    }


}
