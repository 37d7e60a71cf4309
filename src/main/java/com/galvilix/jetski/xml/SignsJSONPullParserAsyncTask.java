/*
 * Loads sign entries on a background thread from four JSON files in the app's assets, each holding
 * an array of objects, and turns every object into a Sign. All files feed one list field, which
 * doInBackground returns. onPreExecute shows a progress dialog that cannot be cancelled, and
 * onPostExecute only dismisses it. Reading and parsing errors are printed and skipped, so the
 * result may hold fewer signs than the files contain.
 */
package com.galvilix.jetski.xml;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.galvilix.jetski.model.Sign;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignsJSONPullParserAsyncTask extends AsyncTask<List<Sign>, Void, List<Sign>> {
	
	private static final String LOGTAG = "GalviLix";
	String myjsonstring;
    private Sign currentSign = null;
    /**
     * Instance field shared across all files, so signs from later files are appended after earlier
     * ones in one list.
     */
    List<Sign> signs = new ArrayList<Sign>();
	private Context context;
    ProgressDialog dialog;

    /**
     * The dialog is built here from the given context and shown and dismissed later from the
     * UI-thread callbacks.
     */
    public SignsJSONPullParserAsyncTask(Context cxt) {
		context = cxt;
        dialog = new ProgressDialog(context);
	}
    
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
        dialog.setMessage("Please wait...");
        dialog.setCancelable(false);
        dialog.show();
	}
	

	@Override
	protected void onPostExecute(List<Sign> signs) {
		if (dialog.isShowing())
			dialog.dismiss();

	}

	@Override
	protected List<Sign> doInBackground(List<Sign>... params) {

		// Files are read in this order, which sets the order of signs in the result.
		String[] jsonFilesArray = new String[] { "100.json", "101.json", "102.json", "103.json"};

		for (int j = 0; j<jsonFilesArray.length; j++) {
		    // A fresh buffer per file; if opening fails, the buffer stays empty and the JSONArray
		    // constructor then throws, so that file is skipped.
		    StringBuffer sb = new StringBuffer();
		    BufferedReader br = null;
		    try {

		        String temp;
		        br = new BufferedReader(new InputStreamReader(context.getAssets().open(jsonFilesArray[j])));
		        // readLine drops line breaks, so the lines are joined with no separator before
		        // parsing.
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
		// A JSONException on any object ends parsing of the current file only, and signs already
		// added from it stay in the list.
		try {

            // Creating JSON Parser instance
			JSONArray jsonArray = new JSONArray(myjsonstring);

			// looping through all signs
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObj = jsonArray.getJSONObject(i);


                // Creating new Sign object
                currentSign = new Sign();

                // adding each field to Sign object


			    int id = jsonObj.getInt("sign");
			    // Both id and question come from the "sign" key; a missing "sign", "topic",
			    // "title", "description" or "imageFilename" key throws before the sign is added.
			    int question = jsonObj.getInt("sign");
			    int topic = jsonObj.getInt("topic");
			    String title = jsonObj.getString("title");
			    String description = jsonObj.getString("description");
			    String imageFilename = jsonObj.getString("imageFilename");
				
                currentSign.setId(id);
                currentSign.setQuestion(question);
                currentSign.setTitle(title);
                currentSign.setDescription(description);
                currentSign.setImage(imageFilename);
                currentSign.setTopic(topic);

                // adding to Sign list
                signs.add(currentSign);
				
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		}
		// Returns the shared field, not the method parameter.
		return signs;
	}
}
