/*
 * Holds one shop rating as three strings and writes them into an Android Parcel, so ratings can
 * travel in an Intent or Bundle. writeToParcel and CREATOR must keep the same field order.
 */
package com.quavidor.sywl.syd.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One of a shop's ratings (title, score, level below / at / above the average).
 */
public class Evaluates implements Parcelable {
    private String title;
    private String score;
    private String level;

    public String getTitle() {
        return title;
    }

    public String getScore() {
        return score;
    }

    public String getLevel() {
        return level;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order title, score, level, and createFromParcel must read them in that
        // order. All three are strings, so a mismatch gives no error and the fields silently trade
        // places.
        dest.writeString(title);
        dest.writeString(score);
        dest.writeString(level);
    }

    public static final Creator<Evaluates> CREATOR = new Creator<Evaluates>() {
        @Override
        public Evaluates createFromParcel(Parcel in) {
            // Built with the implicit no-argument constructor. The private fields can be set
            // directly because the anonymous Creator is nested in the class.
            Evaluates evaluates = new Evaluates();
            evaluates.title = in.readString();
            evaluates.score = in.readString();
            evaluates.level = in.readString();
            return evaluates;
        }

        @Override
        public Evaluates[] newArray(int size) {
            return new Evaluates[size];
        }
    };
}
