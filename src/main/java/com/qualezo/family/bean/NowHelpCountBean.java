/*
 * Holds a count together with the current time as text. It implements Parcelable, writing now_time
 * before count and reading them back in that same order.
 */
package com.qualezo.family.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NowHelpCountBean implements Parcelable {

  public int count;
  public String now_time;

  public int getCount() {
    return count;
  }

  public String getNow_time() {
    return now_time;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public void setNow_time(String now_time) {
    this.now_time = now_time;
  }

  public int describeContents() {
    return 0;
  }

  /**
   * The string goes first and the int second, matching the constructor. Swapping only one side
   * would misalign the two values.
   */
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.now_time);
    dest.writeInt(this.count);
  }

  public NowHelpCountBean() {
  }

  public NowHelpCountBean(Parcel in) {
    this.now_time = in.readString();
    this.count = in.readInt();
  }

  public static final Creator<NowHelpCountBean> CREATOR = new Creator<NowHelpCountBean>() {
    @Override
    public NowHelpCountBean createFromParcel(Parcel source) {
      return new NowHelpCountBean(
          source);
    }

    @Override
    public NowHelpCountBean[] newArray(int size) {
      return new NowHelpCountBean[size];
    }
  };
}
