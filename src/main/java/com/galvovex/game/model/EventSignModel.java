/*
 * Carries an event id and its sign-up count and lets Android pass them between components as a
 * Parcelable. Each boxed Long is written as a presence byte followed, only when present, by the
 * long itself, so null survives the round trip. The only constructor reads from a Parcel, so
 * instances come from CREATOR or are filled through the setters afterwards.
 */
package com.galvovex.game.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *  赛事报名以及报名人数的model
 */

public class EventSignModel implements Parcelable {
    private Long eventId;
    private Long signNum;

    protected EventSignModel(Parcel in) {
        // A 0 byte means the writer saw null and no long follows; any other byte means a long
        // follows.
        if (in.readByte() == 0) {
            eventId = null;
        } else {
            eventId = in.readLong();
        }
        if (in.readByte() == 0) {
            signNum = null;
        } else {
            signNum = in.readLong();
        }
    }

    /**
     * Android calls createFromParcel to rebuild an instance and newArray to size typed arrays.
     */
    public static final Creator<EventSignModel> CREATOR = new Creator<EventSignModel>() {
        @Override
        public EventSignModel createFromParcel(Parcel in) {
            return new EventSignModel(in);
        }

        @Override
        public EventSignModel[] newArray(int size) {
            return new EventSignModel[size];
        }
    };

    public Long getEventId() {
        return eventId;
    }

    public Long getSignNum() {
        return signNum;
    }

    public void setEventId(Long eventId) {
        this.eventId = eventId;
    }

    public void setSignNum(Long signNum) {
        this.signNum = signNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For eventId 7 this writes byte 1 then long 7; for null it writes only byte 0. The reader
        // branches on the same byte, so both fields must keep this order.
        if (eventId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(eventId);
        }
        if (signNum == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(signNum);
        }
    }
}
