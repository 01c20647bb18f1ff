/*
 * Describes one family member as the app sees them: contact and avatar, location as string
 * coordinates with a position text and position id, membership and status numbers, and device
 * details such as phone model and Android version. fromCache builds these beans from locally
 * cached entries. The class implements Parcelable so beans can travel in Android Parcels, and
 * writeToParcel and the Parcel constructor share one fixed field order. The getters for phone
 * model and Android version turn null into an empty string.
 */
package com.qualezo.family.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FamilyUserBean implements Parcelable {

  public String id;
  public String user_avatar;
  public String family_name;
  public String family_mobile;
  public String date;
  public String latitude;
  public String longitude;
  public String position;//具体location
  public int apply_time;
  public String user_id;
  public String app_id;
  public String add_time;
  public int status;
  public int add_channel;
  public int family_tow;
  /**
   * Starts false and changes only through setSpecial or when read from a Parcel; fromCache leaves
   * it false.
   */
  public boolean isSpecial = false;// 如果是特殊的就是true
  /**
   * is_vip and open_look are ints starting at 0, not booleans.
   */
  public int is_vip = 0;
  public int open_look = 0;
  public String cell_optimize_white_list;
  public String background_run;
  public String location_permissions;
  public String phone_model;
  public String android_version;
  public String po_id;//地址位置ID

  public FamilyUserBean() {
  }

  /**
   * Builds a new list with one bean per cache entry, in the same order, copying only name and
   * date. Mobile, avatar, coordinates and all other fields stay null or 0. An empty argument gives
   * an empty list, and a null argument throws NullPointerException at size().
   */
  public static List<FamilyUserBean> fromCache(List<CacheFamilyBean> cacheBeans) {
    List<FamilyUserBean> beans = new ArrayList<>();
    for (int i = 0; i < cacheBeans.size(); i++) {
      CacheFamilyBean cacheBean = cacheBeans.get(i);
      FamilyUserBean bean = new FamilyUserBean();
      bean.setFamily_name(cacheBean.getFamilyName());
      // i + 1 is added as an int before the string join. So the entry at index 0 gets id "1" and
      // the one at index 2 gets "3", never "01" or "21".
      bean.setId(i + 1 + "");
      bean.setDate(cacheBean.getDate());
      // Position is set to an empty string rather than left null, so readers of these beans get ""
      // instead of null.
      bean.setPosition("");
      beans.add(bean);
    }
    return beans;
  }

  public String getId() {
    return id;
  }

  public String getUser_avatar() {
    return user_avatar;
  }

  public String getFamily_name() {
    return family_name;
  }

  public String getFamily_mobile() {
    return family_mobile;
  }

  public String getDate() {
    return date;
  }

  public String getUser_id() {
    return user_id;
  }

  public String getApp_id() {
    return app_id;
  }

  public String getAdd_time() {
    return add_time;
  }

  public int getAdd_channel() {
    return add_channel;
  }

  public int getStatus() {
    return status;
  }

  public String getPosition() {
    return position;
  }

  public void setPosition(String position) {
    this.position = position;
  }

  public int getFamily_tow() {
    return this.family_tow;
  }

  public int getOpen_look() {
    return open_look;
  }

  public void setOpen_look(int open_look) {
    this.open_look = open_look;
  }

  public void setAdd_channel(int add_channel) {
    this.add_channel = add_channel;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setUser_avatar(String user_avatar) {
    this.user_avatar = user_avatar;
  }

  public void setFamily_name(String family_name) {
    this.family_name = family_name;
  }

  public void setFamily_mobile(String family_mobile) {
    this.family_mobile = family_mobile;
  }

  public void setDate(String date) {
    this.date = date;
  }

  public void setUser_id(String user_id) {
    this.user_id = user_id;
  }

  public void setApp_id(String app_id) {
    this.app_id = app_id;
  }

  public void setAdd_time(String add_time) {
    this.add_time = add_time;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public int getIs_vip() {
    return this.is_vip;
  }

  public void setIs_vip(int is_vip) {
    this.is_vip = is_vip;
  }

  public boolean isSpecial() {
    return this.isSpecial;
  }

  public void setSpecial(boolean special) {
    this.isSpecial = special;
  }

  public void setFamily_tow(int family_tow) {
    this.family_tow = family_tow;
  }

  /**
   * Returning 0 tells the framework that the Parcel carries no file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Writes every field in a fixed order that the Parcel constructor reads back one for one.
   * Adding, removing or reordering a field here without the same change in FamilyUserBean(Parcel)
   * shifts every later value into the wrong field.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id);
    dest.writeString(user_avatar);
    dest.writeString(family_name);
    dest.writeString(family_mobile);
    dest.writeString(position);
    dest.writeString(add_time);
    dest.writeString(po_id);
    dest.writeString(date);
    dest.writeString(latitude);
    dest.writeString(longitude);
    dest.writeInt(apply_time);
    dest.writeString(user_id);
    dest.writeString(app_id);
    dest.writeInt(family_tow);
    dest.writeInt(status);
    dest.writeInt(add_channel);
    // The flag is written as a byte, 1 for true and 0 for false.
    dest.writeByte((byte) (isSpecial ? 1 : 0));
    dest.writeInt(is_vip);
    dest.writeInt(open_look);
    dest.writeString(cell_optimize_white_list);
    dest.writeString(background_run);
    dest.writeString(location_permissions);
    dest.writeString(phone_model);
    dest.writeString(android_version);
  }

  /**
   * Reads the fields in exactly the order writeToParcel wrote them. A string that was null when
   * written comes back as null.
   */
  public FamilyUserBean(Parcel in) {
    id = in.readString();
    user_avatar = in.readString();
    family_name = in.readString();
    family_mobile = in.readString();
    position = in.readString();
    add_time = in.readString();
    po_id = in.readString();
    date = in.readString();
    latitude = in.readString();
    longitude = in.readString();
    apply_time = in.readInt();
    user_id = in.readString();
    app_id = in.readString();
    family_tow = in.readInt();
    status = in.readInt();
    add_channel = in.readInt();
    // Any nonzero byte becomes true, which matches the 1 written for true.
    isSpecial = in.readByte() != 0;
    is_vip = in.readInt();
    open_look = in.readInt();
    cell_optimize_white_list = in.readString();
    background_run = in.readString();
    location_permissions = in.readString();
    phone_model = in.readString();
    android_version = in.readString();
  }

  /**
   * Parcelable requires this public static field named CREATOR. The framework calls
   * createFromParcel to rebuild one bean and newArray to size arrays of beans.
   */
  public static final Creator<FamilyUserBean> CREATOR = new Creator<FamilyUserBean>() {
    @Override
    public FamilyUserBean createFromParcel(Parcel source) {
      return new FamilyUserBean(source);
    }

    @Override
    public FamilyUserBean[] newArray(int size) {
      // The array it returns has the given size and holds only nulls.
      return new FamilyUserBean[size];
    }
  };

  public String getLatitude() {
    return latitude;
  }

  public void setLatitude(String latitude) {
    this.latitude = latitude;
  }

  public String getLongitude() {
    return longitude;
  }

  public void setLongitude(String longitude) {
    this.longitude = longitude;
  }

  public int getApply_time() {
    return apply_time;
  }

  public void setApply_time(int apply_time) {
    this.apply_time = apply_time;
  }

  /**
   * These accessor names differ from the field: this getter and setWhiteList read and write
   * cell_optimize_white_list.
   */
  public String getWhiteList() {
    return this.cell_optimize_white_list;
  }

  public void setWhiteList(String whiteList) {
    this.cell_optimize_white_list = whiteList;
  }

  public String getBackgroundRun() {
    return this.background_run;
  }

  public void setBackgroundRun(String background_run) {
    this.background_run = background_run;
  }

  public String getLocationPermissions() {
    return this.location_permissions;
  }

  public void setLocationPermissions(String location_permissions) {
    this.location_permissions = location_permissions;
  }

  public String getPhoneModel() {
    // Null becomes "" so callers can concatenate or compare without a null check; a stored empty
    // string also comes back as "".
    return phone_model == null ? "" : phone_model;
  }

  /**
   * The setter keeps the underscore spelling, while the getter uses camel case.
   */
  public void setPhone_model(String phone_model) {
    this.phone_model = phone_model;
  }

  public String getAndroidVersion() {
    // Applies the same null-to-empty rule as getPhoneModel.
    return this.android_version == null ? "" : this.android_version;
  }

  public void setAndroidVersion(String android_version) {
    this.android_version = android_version;
  }

  public String getPo_id() {
    return po_id;
  }

  public void setPo_id(String po_id) {
    this.po_id = po_id;
  }


}
