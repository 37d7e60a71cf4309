/*
 * Holds one saved test result: a record id and eight String fields for the test's id, title, date,
 * score, counters, time left and done state. It implements Parcelable so an instance can be passed
 * between Android components. The Parcel constructor mirrors writeToParcel field by field, and
 * CREATOR rebuilds instances from that stream. Every value except id is kept as a String, so any
 * numeric meaning is up to the callers.
 */
package com.galvilix.jetski.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TestSave implements Parcelable{
    private long id;
    private String test_id;
    private String test_title; 
    private String test_date; 
    private String test_score; 
    private String test_numerr; 
    private String test_numderr; 
    private String test_timeleft;
    private String test_testdone;
    
    public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getTest_id() {
		return test_id;
	}

	public void setTest_id(String test_id) {
		this.test_id = test_id;
	}

	public String getTest_title() {
		return test_title;
	}

	public void setTest_title(String test_title) {
		this.test_title = test_title;
	}

	public String getTest_date() {
		return test_date;
	}

	public void setTest_date(String test_date) {
		this.test_date = test_date;
	}

	public String getTest_score() {
		return test_score;
	}

	public void setTest_score(String test_score) {
		this.test_score = test_score;
	}

	public String getTest_numerr() {
		return test_numerr;
	}

	public void setTest_numerr(String test_numerr) {
		this.test_numerr = test_numerr;
	}

	public String getTest_numderr() {
		return test_numderr;
	}

	public void setTest_numderr(String test_numderr) {
		this.test_numderr = test_numderr;
	}

	public String getTest_timeleft() {
		return test_timeleft;
	}

	public void setTest_timeleft(String test_timeleft) {
		this.test_timeleft = test_timeleft;
	}
	
	public String getTest_testdone() {
		return test_testdone;
	}

	public void setTest_testdone(String test_testdone) {
		this.test_testdone = test_testdone;
	}


	@Override
    public String toString() {
           // Shows the title with the test id in brackets on the next line, so title "Quiz" and id
           // "4" give "Quiz\n(4)".
           return(test_title + "\n" + "(" + test_id + ")");
        }


    public TestSave() {
        super();
    }
    
    /**
     * Restores fields in the same sequence writeToParcel wrote them: one long, then eight strings.
     * Any field added or reordered must change both methods together, or values will shift into
     * the neighbouring fields.
     */
    public TestSave(Parcel in) {
    	id = in.readLong();
    	test_id = in.readString();
    	test_title = in.readString();
    	test_date = in.readString();
    	test_score = in.readString();
    	test_numerr = in.readString();
    	test_numderr = in.readString();
    	test_timeleft = in.readString();
    	test_testdone = in.readString();
	}

	/**
	 * Returning 0 declares that the parcel holds no file descriptors.
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * Field order here sets the wire layout that the Parcel constructor reads back.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		dest.writeString(test_id);
		dest.writeString(test_title);
		dest.writeString(test_date);
		dest.writeString(test_score);
		dest.writeString(test_numerr);
		dest.writeString(test_numderr);
		dest.writeString(test_timeleft);
		dest.writeString(test_testdone);
	}

	/**
	 * The Android framework looks for this static field by name to build single instances and
	 * typed arrays.
	 */
	public static final Parcelable.Creator<TestSave> CREATOR = 
			new Parcelable.Creator<TestSave>() {

				public TestSave createFromParcel(Parcel source) {
					return new TestSave(source);
				}

				public TestSave[] newArray(int size) {
					return new TestSave[size];
				}
			};

   }
