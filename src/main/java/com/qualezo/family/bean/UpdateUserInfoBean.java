/*
 * Holds a user's nickname, avatar string and integer update time, and implements Parcelable so an
 * instance can be written into and rebuilt from an Android Parcel. writeToParcel flattens the
 * three fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order.
 */
package com.qualezo.family.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateUserInfoBean implements Parcelable {

    public String user_nickname;
    public String user_avatar;
    public int update_time;

    public int getUpdate_time() {
        return update_time;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }


    public UpdateUserInfoBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order nickname, avatar, update_time must match the reads in the Parcel
        // constructor, because a Parcel stores values by position, not by field name.
        dest.writeString(this.user_nickname);
        dest.writeString(this.user_avatar);
        dest.writeInt(this.update_time);
    }

    /**
     * CREATOR calls this constructor, and each read here mirrors one write in writeToParcel.
     */
    public UpdateUserInfoBean(Parcel in) {
        this.user_nickname = in.readString();
        this.user_avatar = in.readString();
        this.update_time = in.readInt();
    }

    public static final Creator<UpdateUserInfoBean> CREATOR = new Creator<UpdateUserInfoBean>() {
        @Override
        public UpdateUserInfoBean createFromParcel(Parcel source) {
            return new UpdateUserInfoBean(source);
        }

        @Override
        public UpdateUserInfoBean[] newArray(int size) {
            return new UpdateUserInfoBean[size];
        }
    };

}
