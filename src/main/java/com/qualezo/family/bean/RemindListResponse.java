/*
 * One location reminder as it is listed back: label, coordinates and position text, reach and
 * leave status strings, the member's mobile, ids and add time. The uId constructor sets only uId
 * and leaves every other field null or 0. The no-argument constructor also leaves uId null.
 */
package com.qualezo.family.bean;

public class RemindListResponse {

  public String add_time;
  /**
   * app_id is a long here, while HistoryPositionResponse keeps app_id as a String.
   */
  public long app_id;
  public long id;
  public String label_name;
  public String latitude;//提醒位置纬度
  public String longitude;//提醒位置经度
  public String position;// 定位细节
  /**
   * Both status fields are held as text rather than as booleans or numbers.
   */
  public String reach_status;// 到达时提醒
  public String leave_status;// 离开时提醒
  public String mobile;
  public long user_id;
  /**
   * uId is separate from user_id and id. Its accessors are getuId and setuId, with a lower-case u
   * after get and set.
   */
  public String uId;

  public RemindListResponse() {}

  public RemindListResponse(String uId) {
    this.uId = uId;
  }

  public String getAdd_time() {
    return add_time;
  }

  public long getApp_id() {
    return app_id;
  }

  public long getId() {
    return id;
  }

  public String getLabel_name() {
    return label_name;
  }

  public String getLatitude() {
    return latitude;
  }

  public String getLeave_status() {
    return leave_status;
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

  public String getReach_status() {
    return reach_status;
  }

  public long getUser_id() {
    return user_id;
  }

  public String getuId() {
    return uId;
  }

  public void setAdd_time(String add_time) {
    this.add_time = add_time;
  }

  public void setApp_id(long app_id) {
    this.app_id = app_id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setLabel_name(String label_name) {
    this.label_name = label_name;
  }

  public void setLatitude(String latitude) {
    this.latitude = latitude;
  }

  public void setLeave_status(String leave_status) {
    this.leave_status = leave_status;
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

  public void setReach_status(String reach_status) {
    this.reach_status = reach_status;
  }

  public void setUser_id(long user_id) {
    this.user_id = user_id;
  }

  public void setuId(String uId) {
    this.uId = uId;
  }
}
