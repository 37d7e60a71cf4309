/*
 * Builds a list of Test objects from the raw XML resource R.raw.tests using an XmlPullParser event
 * loop. A "test" start tag creates a Test and adds it to the list at once, any other start tag
 * becomes currentTag, and an end tag clears it. Text events fill a field of the newest Test,
 * chosen by currentTag. Parser, resource and I/O errors are logged and end the loop, and the tests
 * read so far are returned.
 */
package com.galvilix.jetski.xml;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.galvilix.jetski.R;
import com.galvilix.jetski.model.Test;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class TestsPullParser {
	
	private static final String LOGTAG = "GalviLix";


    private static final String TEST_TITLE = "testTitle";
    private static final String TEST_DESC = "description";
    private static final String TEST_IMAGE = "image";
    private static final String TEST_ID = "testId";
    private static final String TEST_TOPIC = "topic";
    
    /**
     * Always the most recently added Test; text is written to it, not to a list entry by index.
     */
    private Test currentTest = null;

    /**
     * Null between elements, so whitespace text after an end tag is not written into any field.
     */
    private String currentTag = null;

    /**
     * Kept across calls, so a second parseXML call appends duplicates of every test.
     */
    List<Test> tests = new ArrayList<Test>();

    public List<Test> parseXML(Context context) {
        XmlPullParserFactory factory;
        XmlPullParser xpp;
        InputStream stream = null;

        try {
            factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            xpp = factory.newPullParser();

            stream = context.getResources().openRawResource(R.raw.tests);
            // A null encoding lets the parser detect the encoding itself.
            xpp.setInput(stream, null);

            int eventType = xpp.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    handleStartTag(xpp.getName());
                } else if (eventType == XmlPullParser.END_TAG) {
                    // Clearing here keeps text after a closing tag from being taken as that
                    // element's value.
                    currentTag = null;
                } else if (eventType == XmlPullParser.TEXT) {
                    handleText(xpp.getText());
                }
                // next() moves to the next event; the loop ends at END_DOCUMENT, after all tests
                // are collected.
                eventType = xpp.next();
            }

        } catch (Resources.NotFoundException e) {
            // After any of these errors the loop has stopped, so tests after the failure point are
            // missing from the result.
            Log.d(LOGTAG, e.getMessage());
        } catch (XmlPullParserException e) {
            Log.d(LOGTAG, e.getMessage());
        } catch (IOException e) {
            Log.d(LOGTAG, e.getMessage());
        } finally {
            try {
                if (stream != null)
                    stream.close();
            } catch (IOException e) {
                Log.d(LOGTAG, e.getMessage());
            }
        }
			
			return tests;

    }
	


    private void handleText(String xmlText) {
		// Text that comes before the first "test" element, or outside any child tag, is ignored.
		if (currentTest != null && currentTag != null) {
 		 if (currentTag.equals(TEST_ID)) {
          	// A non-numeric testId throws NumberFormatException, which none of the catch blocks in
          	// parseXML handle.
          	Integer id = Integer.parseInt(xmlText);
         	currentTest.setId(id);
		 } else if (currentTag.equals(TEST_TITLE)) {
         	currentTest.setTitle(xmlText);
		 } else if (currentTag.equals(TEST_DESC)) {
         	currentTest.setDescription(xmlText);
		 } else if (currentTag.equals(TEST_IMAGE)) {
         	currentTest.setImage(xmlText);
		 } else if (currentTag.equals(TEST_TOPIC)) {
          	// Topic is parsed as a double, so "3" becomes 3.0.
          	double topic = Double.parseDouble(xmlText);
         	currentTest.setTopic(topic);
		 }
        }
        
		
	}
	
	private void handleStartTag(String name) {
        // Matching is case-sensitive; a "Test" tag would be stored as currentTag instead of
        // starting a new Test.
        if (name.equals("test")) {
            currentTest = new Test();
            tests.add(currentTest);
        } else {
            currentTag = name;
        }
	}
}
