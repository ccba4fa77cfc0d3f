/*
 * A team in a match, parsed from replies by Gson and passed between components as a Parcelable.
 * The parcel constructor is protected, so parcels are rebuilt only through CREATOR. A new field
 * must be added at the same position in both the constructor and writeToParcel, or every later
 * read shifts.
 */
package com.galvovex.game.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 赛事中的队伍. points is null before the team has scored. The Parcel constructor and
 * writeToParcel list the same fields in the same order.
 */
public class TeamInfoModel implements Parcelable {

    /**
     * Parcelable needs this to rebuild single instances and arrays.
     */
    public static final Creator<TeamInfoModel> CREATOR = new Creator<TeamInfoModel>() {
        @Override
        public TeamInfoModel createFromParcel(Parcel in) {
            return new TeamInfoModel(in);
        }

        @Override
        public TeamInfoModel[] newArray(int size) {
            return new TeamInfoModel[size];
        }
    };
    private int teamId;
    private String teamName;
    private String teamLogo;
    private Integer points;
    private int teamNum;
    private String status;
    private List<MemberModel> memberList;

    protected TeamInfoModel(Parcel in) {
        teamId = in.readInt();
        teamName = in.readString();
        teamLogo = in.readString();
        // readValue pairs with writeValue below and keeps a null score, which readInt couldn't.
        points = (Integer) in.readValue(Integer.class.getClassLoader());
        teamNum = in.readInt();
        status = in.readString();
        // Members are rebuilt with MemberModel's CREATOR. A list written as null reads back as
        // null.
        memberList = in.createTypedArrayList(MemberModel.CREATOR);
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(teamId);
        parcel.writeString(teamName);
        parcel.writeString(teamLogo);
        // writeValue rather than writeInt, so a null score survives the round trip.
        parcel.writeValue(points);
        parcel.writeInt(teamNum);
        parcel.writeString(status);
        parcel.writeTypedList(memberList);
    }

    public int getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public Integer getPoints() {
        return points;
    }

    public int getTeamNum() {
        return teamNum;
    }

    public String getStatus() {
        return status;
    }

    public List<MemberModel> getMemberList() {
        return memberList;
    }
}
