/*
 * Holds one sign's id, number, title, description, image name and topic, with plain getters and
 * setters, and is passed between components as a Parcel. writeToParcel writes the six fields in
 * declaration order, and the Parcel constructor reads them back in that same order. CREATOR is the
 * static entry Android uses to rebuild a Sign.
 */
package com.galvilix.jetski.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable sign shown by topic. The Parcel constructor must read the fields in the order
 * writeToParcel writes them.
 */
public class Sign implements Parcelable{
    private long id;
    /**
     * Sign numbers are whole values stored as doubles. LoadersTest casts them to int to compare.
     */
    private double question;
    private String title;
    private String description;
    private String image;
    /**
     * Sign topics start at 100, and rvAdapterSignsData queries topic 100 + index.
     */
    private double topic;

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

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public double getTopic() {
		return topic;
	}

	public void setTopic(double topic) {
		this.topic = topic;
	}

	@Override
    public String toString() {
           // Returns only the title, so a sign shown through toString displays as its title.
           return title;
        }


    public Sign() {
        super();
    }

    public Sign(Parcel in) {
    	id = in.readLong();
    	question = in.readDouble();
    	title = in.readString();
    	description = in.readString();
    	image = in.readString();
    	topic = in.readDouble();
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		dest.writeDouble(question);
		dest.writeString(title);
		dest.writeString(description);
		dest.writeString(image);
		dest.writeDouble(topic);
	}

	/**
	 * Android looks up this static field by name to rebuild Sign objects and arrays from a Parcel.
	 */
	public static final Parcelable.Creator<Sign> CREATOR =
			new Parcelable.Creator<Sign>() {

				public Sign createFromParcel(Parcel source) {
					return new Sign(source);
				}

				public Sign[] newArray(int size) {
					return new Sign[size];
				}
			};

   }
