/*
 * Holds one saved answer, made of a record id, a test id, a question id and the chosen answer as
 * an int, and lets Android carry it between components inside a Parcel. The Parcel constructor and
 * writeToParcel must handle the fields in the same order and with the same types (long, String,
 * String, int), and CREATOR is what the framework calls to rebuild instances from that stream.
 */
package com.galvilix.jetski.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TestDataSave implements Parcelable{
    private long id;
    private String test_id;
    private String question_id; 
    private int test_user_answer;
    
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

	public String getQuestion_id() {
		return question_id;
	}

	public void setQuestion_id(String question_id) {
		this.question_id = question_id;
	}

	public int getTest_user_answer() {
		return test_user_answer;
	}

	public void setTest_user_answer(int test_user_answer) {
		this.test_user_answer = test_user_answer;
	}

	@Override
    public String toString() {
           // Puts the question id on the first line and the test id in brackets on the second, so
           // question "12" in test "3" gives "12\n(3)".
           return(question_id + "\n" + "(" + test_id + ")");
        }


    public TestDataSave() {
        super();
    }
    
    /**
     * Reads in exactly the order writeToParcel writes; swapping two reads would silently put
     * values into the wrong fields.
     */
    public TestDataSave(Parcel in) {
    	id = in.readLong();
    	test_id = in.readString();
    	question_id = in.readString();
    	test_user_answer = in.readInt();    	
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		dest.writeString(test_id);
		dest.writeString(question_id);
		dest.writeInt(test_user_answer);    			
	}

	public static final Parcelable.Creator<TestDataSave> CREATOR = 
			new Parcelable.Creator<TestDataSave>() {

				public TestDataSave createFromParcel(Parcel source) {
					return new TestDataSave(source);
				}

				public TestDataSave[] newArray(int size) {
					return new TestDataSave[size];
				}
			};

   }
