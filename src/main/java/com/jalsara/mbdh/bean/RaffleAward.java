package com.jalsara.mbdh.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A prize of a raffle.
 */
public class RaffleAward implements Parcelable {
    private int raffleAwardId;
    private String awardName;
    private String popPic;

    public RaffleAward() {
    }

    public int getRaffleAwardId() {
        return raffleAwardId;
    }

    public void setRaffleAwardId(int raffleAwardId) {
        this.raffleAwardId = raffleAwardId;
    }

    public String getAwardName() {
        return awardName;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }

    public String getPopPic() {
        return popPic;
    }

    public void setPopPic(String popPic) {
        this.popPic = popPic;
    }

    protected RaffleAward(Parcel in) {
        raffleAwardId = in.readInt();
        awardName = in.readString();
        popPic = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(raffleAwardId);
        dest.writeString(awardName);
        dest.writeString(popPic);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RaffleAward> CREATOR = new Creator<RaffleAward>() {
        @Override
        public RaffleAward createFromParcel(Parcel in) {
            return new RaffleAward(in);
        }

        @Override
        public RaffleAward[] newArray(int size) {
            return new RaffleAward[size];
        }
    };
}
