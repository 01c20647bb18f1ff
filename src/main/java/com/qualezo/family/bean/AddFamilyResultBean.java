/*
 * Holds a status, a message and a guardian_code, and can be passed inside an Intent or Bundle as a
 * Parcelable.
 */
package com.qualezo.family.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AddFamilyResultBean implements Parcelable {
    public int status;
    public String msg;
    public String guardian_code;

    /**
     * Leaves status at 0 and both strings null.
     */
    public AddFamilyResultBean(){}

    public String getGuardian_code() {
        return guardian_code;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public void setGuardian_code(String guardian_code) {
        this.guardian_code = guardian_code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The fields are written as int, string, string. The Parcel constructor must read them
        // back in this same order, or the fields shift.
        parcel.writeInt(this.status);
        parcel.writeString(this.msg);
        parcel.writeString(this.guardian_code);
    }

    public static final Creator<AddFamilyResultBean> CREATOR = new Creator<AddFamilyResultBean>() {
        @Override
        public AddFamilyResultBean createFromParcel(Parcel parcel) {
            return new AddFamilyResultBean(parcel);
        }

        @Override
        public AddFamilyResultBean[] newArray(int size) {
            return new AddFamilyResultBean[size];
        }
    };

    /**
     * Reads the three fields in the order writeToParcel wrote them; either string may come back
     * null.
     */
    public AddFamilyResultBean(Parcel in) {
        this.status = in.readInt();
        this.msg = in.readString();
        this.guardian_code = in.readString();
    }
}
