/*
 * Reads one JSON asset file named by the caller and builds a Test from each object in its
 * top-level array. Every object must carry the keys "question", "topic", "title", "image",
 * "imageFilename", "answers" and "correct answer", and at least four answers. Read errors leave
 * the text empty and parse errors stop at the failing object, and both are only printed. Results
 * build up in a list field that parseJSON returns.
 */
package com.galvilix.jetski.xml;

import android.content.Context;

import com.galvilix.jetski.model.Test;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TestsJSONPullParser {
	
	private static final String LOGTAG = "GalviLix";
	String myjsonstring;
    private Test currentTest = null;
    /**
     * Kept across calls, so calling parseJSON twice on one instance returns both files' tests in
     * one list.
     */
    List<Test> tests = new ArrayList<Test>();

	public List<Test> parseJSON(Context context, String file_name) {

		    StringBuffer sb = new StringBuffer();
		    BufferedReader br = null;
		    try {

		        String temp;
		        // The name is resolved against the assets folder; an IOException leaves the buffer
		        // empty, and parsing then throws JSONException.
		        br = new BufferedReader(new InputStreamReader(context.getAssets().open(file_name)));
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
		// A failure at any object ends the loop, but tests added before it remain in the result.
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
			    // id and question are both read from the "question" key.
			    int question = jsonObj.getInt("question");
			    int topic = jsonObj.getInt("topic");
			    String title = jsonObj.getString("title");
			    // the "image" entry is required but not used
			    jsonObj.getString("image");
			    String imageFilename = jsonObj.getString("imageFilename");
				// Only the first four answers are used; an array with three entries makes
				// getString(3) throw, so that test is not added and the rest of the file is
				// skipped.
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
                // The description is filled with the title text.
                currentTest.setDescription(title);
                currentTest.setImage(imageFilename);
                currentTest.setTopic(topic);

                // adding to Test list
                tests.add(currentTest);
				
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tests;
	}

}
