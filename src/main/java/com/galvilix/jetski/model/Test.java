/*
 * Carries one question of the bank: its four answer texts and the correct one. It also carries
 * per-test fields for the user's answer index, the correct index, an answer status and a
 * disqualification flag. Fields are set one by one through setters, and the whole object travels
 * as a Parcel, as in the bundles MainActivity builds for ScreenSlideActivity. writeToParcel writes
 * all fifteen fields, booleans as the ints 1 or 0, and the Parcel constructor reads them in that
 * same order, so any new field must go at the same place in both.
 */
package com.galvilix.jetski.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable question of the bank, with the state of one answer to it in a test. The Parcel
 * constructor must read the fields in the order writeToParcel writes them.
 */
public class Test implements Parcelable{
    private long id;
    /**
     * The question number, a whole value stored as a double. MainActivity writes it to testdata as
     * an int string, so 7.0 becomes "7".
     */
    private double question;
    private String title;
    private String description;
    private double topic;
    private String image;
    private String answer1;
    private String answer2;
    private String answer3;
    private String answer4;
    /**
     * Holds the answer text itself, not an index. LoadersTest checks that it equals one of answer1
     * to answer4.
     */
    private String correct_answer;
    /**
     * The answer the user chose in a test, separate from the correct index below.
     */
    private int user_answer_index;
    private int currect_answer_index;
    private boolean answer_status;
    private boolean disqualify_question;

    public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public double getQuestion() {
		return question;
	}

	public void setQuestion(double question) {
		this.question = question;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public double getTopic() {
		return topic;
	}

	public void setTopic(double topic) {
		this.topic = topic;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getAnswer1() {
		return answer1;
	}

	public void setAnswer1(String answer1) {
		this.answer1 = answer1;
	}

	public String getAnswer2() {
		return answer2;
	}

	public void setAnswer2(String answer2) {
		this.answer2 = answer2;
	}

	public String getAnswer3() {
		return answer3;
	}

	public void setAnswer3(String answer3) {
		this.answer3 = answer3;
	}

	public String getAnswer4() {
		return answer4;
	}

	public void setAnswer4(String answer4) {
		this.answer4 = answer4;
	}

	public String getCorrect_answer() {
		return correct_answer;
	}

	public void setCorrect_answer(String correct_answer) {
		this.correct_answer = correct_answer;
	}

	public int getUser_answer_index() {
		return user_answer_index;
	}

	public void setUser_answer_index(int user_answer_index) {
		this.user_answer_index = user_answer_index;
	}

	public int getCurrect_answer_index() {
		return currect_answer_index;
	}

	public void setCurrect_answer_index(int currect_answer_index) {
		this.currect_answer_index = currect_answer_index;
	}

	public boolean getAnswer_status() {
		return answer_status;
	}

	public void setAnswer_status(boolean answer_status) {
		this.answer_status = answer_status;
	}

	public boolean getDisqualify_question() {
		return disqualify_question;
	}

	public void setDisqualify_question(boolean disqualify_question) {
		this.disqualify_question = disqualify_question;
	}

	@Override
    public String toString() {
           // Returns only the title, so a question shown through toString displays as its question
           // text.
           return title;
        }


    public Test() {
        super();
    }

    public Test(Parcel in) {
    	id = in.readLong();
    	question = in.readDouble();
    	title = in.readString();
    	description = in.readString();
    	topic = in.readDouble();
    	image = in.readString();
    	answer1 = in.readString();
    	answer2 = in.readString();
    	answer3 = in.readString();
    	answer4 = in.readString();
    	correct_answer = in.readString();
    	user_answer_index = in.readInt();
    	currect_answer_index = in.readInt();
    	// Any int other than 1 reads as false, which matches the 1 or 0 that writeToParcel stores.
    	answer_status = in.readInt() == 1;
    	disqualify_question = in.readInt() == 1;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		dest.writeDouble(question);
		dest.writeString(title);
		dest.writeString(description);
		dest.writeDouble(topic);
		dest.writeString(image);
		dest.writeString(answer1);
		dest.writeString(answer2);
		dest.writeString(answer3);
		dest.writeString(answer4);
		dest.writeString(correct_answer);
		dest.writeInt(user_answer_index);
		dest.writeInt(currect_answer_index);
		// Booleans are written as ints, 1 for true and 0 for false, and decoded in the
		// constructor.
		dest.writeInt(answer_status ? 1 : 0);
		dest.writeInt(disqualify_question ? 1 : 0);
	}

	/**
	 * Android looks up this static field by name to rebuild Test objects, for example when
	 * getParcelable reads the bundles MainActivity fills.
	 */
	public static final Parcelable.Creator<Test> CREATOR =
			new Parcelable.Creator<Test>() {

				public Test createFromParcel(Parcel source) {
					return new Test(source);
				}

				public Test[] newArray(int size) {
					return new Test[size];
				}
			};

   }
