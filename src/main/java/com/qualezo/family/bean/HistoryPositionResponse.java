/*
 * One recorded position of a tracked user: the time and date of the report, string coordinates,
 * the position text, a stay count and stay time, and whether the report was blurred. Values pass
 * through the getters and setters unchanged, with no parsing or checks here.
 */
package com.qualezo.family.bean;

public class HistoryPositionResponse {

  public String add_time;
  public String app_id;
  /**
   * id and user_id are longs while app_id is a String, unlike RemindListResponse, where app_id is
   * a long.
   */
  public long id;
  public String last_up_time;//上报精确到时分秒的时间
  public String last_up_date;//上报日期
  /**
   * The coordinates stay strings, so callers must parse them before any numeric use.
   */
  public String latitude;// 纬度
  public String longitude;// 经度
  public String mobile;// 被获取轨迹的用户手机号
  public String position;
  /**
   * stay_num is kept as a String while stay_time is a long, so stay_num needs parsing before any
   * arithmetic.
   */
  public String stay_num;// 停留次数
  public long stay_time;//停留时间
  public long user_id;
  /**
   * Its accessors are getIsBlur and setIsBlur, and it is false when never set.
   */
  public boolean isBlur;//位置上报是否模糊的

  public String getAdd_time() {
    return add_time;
  }

  public String getApp_id() {
    return app_id;
  }

  public long getId() {
    return id;
  }

  public boolean getIsBlur() {
    return this.isBlur;
  }

  public void setIsBlur(boolean isBlur) {
    this.isBlur = isBlur;
  }

  public String getLast_up_date() {
    return last_up_date;
  }

  public String getLast_up_time() {
    return last_up_time;
  }

  public String getLatitude() {
    return latitude;
  }

  public String getLongitude() {
    return longitude;
  }

  public String getMobile() {
    return mobile;
  }

  public String getPosition() {
    return position;
  }

  public String getStay_num() {
    return stay_num;
  }

  public long getStay_time() {
    return stay_time;
  }

  public long getUser_id() {
    return user_id;
  }

  public void setAdd_time(String add_time) {
    this.add_time = add_time;
  }

  public void setApp_id(String app_id) {
    this.app_id = app_id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setLast_up_date(String last_up_date) {
    this.last_up_date = last_up_date;
  }

  public void setLast_up_time(String last_up_time) {
    this.last_up_time = last_up_time;
  }

  public void setLatitude(String latitude) {
    this.latitude = latitude;
  }

  public void setLongitude(String longitude) {
    this.longitude = longitude;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public void setPosition(String position) {
    this.position = position;
  }

  public void setStay_num(String stay_num) {
    this.stay_num = stay_num;
  }

  public void setStay_time(long stay_time) {
    this.stay_time = stay_time;
  }

  public void setUser_id(long user_id) {
    this.user_id = user_id;
  }
}
