/*
 * Holds one notification that Gson reads from the API's JSON and that moves between Android
 * components as a Parcel. Its single constructor reads a Parcel; there is no no-argument
 * constructor. Both Date fields travel in the parcel as epoch milliseconds, with -1 marking null.
 */
package com.dalnonex.app.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * One notification about a child, as the API sends it. The text fields hold HTML.
 */
public class Notification implements Parcelable {
    @SerializedName("title") String title;
    @SerializedName("text") String text;
    @SerializedName("long_text") String longText;
    @SerializedName("notiftype_img") String notifTypeImg;
    @SerializedName("event_time") Date eventTime;
    @SerializedName("sent_time") Date sentTime;

    /**
     * Reads the four strings, then the event time, then the sent time, matching the order
     * writeToParcel uses.
     */
    protected Notification(Parcel in) {
        title = in.readString();
        text = in.readString();
        longText = in.readString();
        notifTypeImg = in.readString();
        long event = in.readLong();
        eventTime = event == -1 ? null : new Date(event);
        long sent = in.readLong();
        // For example, with eventTime null and sentTime at 1000 ms, the parcel holds -1 then 1000,
        // which read back as null and new Date(1000).
        sentTime = sent == -1 ? null : new Date(sent);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(text);
        dest.writeString(longText);
        dest.writeString(notifTypeImg);
        dest.writeLong(eventTime == null ? -1 : eventTime.getTime());
        dest.writeLong(sentTime == null ? -1 : sentTime.getTime());
    }

    @Override
    public int describeContents() {
        // Zero, because nothing in the parcel is a file descriptor.
        return 0;
    }

    public static final Creator<Notification> CREATOR = new Creator<Notification>() {
        @Override
        public Notification createFromParcel(Parcel in) {
            return new Notification(in);
        }

        @Override
        public Notification[] newArray(int size) {
            return new Notification[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getLongText() {
        return longText;
    }

    public String getNotifTypeImg() {
        return notifTypeImg;
    }

    public Date getEventTime() {
        return eventTime;
    }

    public Date getSentTime() {
        return sentTime;
    }
}
