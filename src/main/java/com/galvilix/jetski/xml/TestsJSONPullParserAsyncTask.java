/*
 * Loads quiz questions on a background thread from eleven JSON asset files, "1.json" to "11.json",
 * and turns each array entry into a Test. All tests are appended to one list field and returned
 * from doInBackground. onPreExecute shows a non-cancellable progress dialog before the work
 * starts, and onPostExecute only dismisses it. Each file is read whole, parsed, and skipped from
 * its first error onward.
 */
package com.galvilix.jetski.xml;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.galvilix.jetski.model.Test;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TestsJSONPullParserAsyncTask extends AsyncTask<List<Test>, Void, List<Test>> {
	
	private static final String LOGTAG = "GalviLix";
	String myjsonstring;
    private Test currentTest = null;
    /**
     * One list for all eleven files; since an AsyncTask runs only once, it holds exactly one run's
     * results.
     */
    List<Test> tests = new ArrayList<Test>();
	private Context context;
    ProgressDialog dialog;

	/**
	 * The dialog is created from the given context so the UI-thread callbacks can show and hide
	 * it.
	 */
	public TestsJSONPullParserAsyncTask(Context cxt) {
		context = cxt;
        dialog = new ProgressDialog(context);	}
    
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
        dialog.setMessage("Please wait...");
        dialog.setCancelable(false);
        dialog.show();

	}

	@Override
	protected void onPostExecute(List<Test> tests) {
		if (dialog.isShowing())
			dialog.dismiss();

	}
	

	@Override
	protected List<Test> doInBackground(List<Test>... params) {

		// Processing order here is the order of tests in the returned list.
		String[] jsonFilesArray = new String[] { "1.json", "2.json", "3.json", "4.json", "5.json",
				"6.json", "7.json", "8.json", "9.json", "10.json", "11.json" };

		for (int j = 0; j<jsonFilesArray.length; j++) {
		    // A new buffer per file; if a file is missing, the buffer stays empty and the JSON
		    // parse then fails, so only that file is skipped.
		    StringBuffer sb = new StringBuffer();
		    BufferedReader br = null;
		    try {

		        String temp;
		        br = new BufferedReader(new InputStreamReader(context.getAssets().open(jsonFilesArray[j])));
		        while ((temp = br.readLine()) != null)
		            sb.append(temp);

		    } catch (IOException e) {
		        e.printStackTrace();
		    } finally {
		        try {
		            if (br != null)
		                br.close(); // stop reading
		        } catch (IOException e) {
		            e.printStackTrace();
		        }

		    }
		   myjsonstring = sb.toString();
		// A JSONException ends work on the current file, keeps the tests already added, and moves
		// on to the next file.
		try {

            // Creating JSON Parser instance
			JSONArray jsonArray = new JSONArray(myjsonstring);

			// looping through All Test
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObj = jsonArray.getJSONObject(i);


                // Creating new Test object
                currentTest = new Test();

                // adding each field to Test object


			    int id = jsonObj.getInt("question");
			    // id and question share the "question" key, so both hold the same number.
			    int question = jsonObj.getInt("question");
			    int topic = jsonObj.getInt("topic");
			    String title = jsonObj.getString("title");
			    // the "image" entry is required but not used
			    jsonObj.getString("image");
			    String imageFilename = jsonObj.getString("imageFilename");
				// The array needs at least four strings; fewer throws at answers.getString before
				// add, so that entry and the rest of the file are lost.
				JSONArray answers = jsonObj.getJSONArray("answers");
			    String correctanswer = jsonObj.getString("correct answer");
				
                currentTest.setId(id);
                currentTest.setQuestion(question);
                currentTest.setTitle(title);
                currentTest.setAnswer1(answers.getString(0));
                currentTest.setAnswer2(answers.getString(1));
                currentTest.setAnswer3(answers.getString(2));
                currentTest.setAnswer4(answers.getString(3));
                currentTest.setCorrect_answer(correctanswer);
                // The title doubles as the description.
                currentTest.setDescription(title);
                currentTest.setImage(imageFilename);
                currentTest.setTopic(topic);

                // adding to Test list
                tests.add(currentTest);
				
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		}
		// Returns the shared field, which holds tests from every file that parsed at least in
		// part.
		return tests;
	}
}
