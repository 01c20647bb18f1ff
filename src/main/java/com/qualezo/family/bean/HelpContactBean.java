/*
 * Holds one help contact: mobile, name, owner user id, app id, add time and record id. It
 * implements Parcelable so it can be passed in Android Parcels. writeToParcel and the Parcel
 * constructor handle the six fields in the same order, and that shared order keeps each value in
 * its own field.
 */
package com.qualezo.family.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HelpContactBean implements Parcelable {

  public String linkman_mobile;
  public String linkman_name;
  public int user_id;
  public String app_id;
  /**
   * add_time is an int here, unlike the string add_time in FamilyUserBean and RemindListResponse.
   */
  public int add_time;
  public int id;

  public int getAdd_time() {
    return add_time;
  }

  public String getApp_id() {
    return app_id;
  }

  public int getId() {
    return id;
  }

  public String getLinkman_mobile() {
    return linkman_mobile;
  }

  public String getLinkman_name() {
    return linkman_name;
  }

  public int getUser_id() {
    return user_id;
  }

  public void setAdd_time(int add_time) {
    this.add_time = add_time;
  }

  public void setApp_id(String app_id) {
    this.app_id = app_id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setLinkman_mobile(String linkman_mobile) {
    this.linkman_mobile = linkman_mobile;
  }

  public void setLinkman_name(String linkman_name) {
    this.linkman_name = linkman_name;
  }

  public void setUser_id(int user_id) {
    this.user_id = user_id;
  }

  public int describeContents() {
    return 0;
  }

  /**
   * Writes mobile, name, user_id, app_id, add_time and id in that order. The Parcel constructor
   * must read them in this same order, or strings and ints end up in the wrong fields.
   */
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.linkman_mobile);
    dest.writeString(this.linkman_name);
    dest.writeInt(this.user_id);
    dest.writeString(this.app_id);
    dest.writeInt(this.add_time);
    dest.writeInt(this.id);
  }

  public HelpContactBean() {
  }

  public HelpContactBean(Parcel in) {
    this.linkman_mobile = in.readString();
    this.linkman_name = in.readString();
    this.user_id = in.readInt();
    this.app_id = in.readString();
    this.add_time = in.readInt();
    this.id = in.readInt();
  }

  /**
   * The framework looks up this public static CREATOR to rebuild instances and arrays.
   */
  public static final Creator<HelpContactBean> CREATOR = new Creator<HelpContactBean>() {
    @Override
    public HelpContactBean createFromParcel(Parcel source) {
      return new HelpContactBean(
          source);
    }

    @Override
    public HelpContactBean[] newArray(int size) {
      return new HelpContactBean[size];
    }
  };
}
