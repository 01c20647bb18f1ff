/*
 * Sets up a reminder at a location for a family member, with a label and reach and leave status
 * strings, sent as a BaseRequest.
 */
package com.qualezo.family.bean;

import app.mvp.BaseRequest;

public class PositionRemindRequest extends BaseRequest {

  public String latitude;
  public String longitude;
  public String position;
  public String label_name;
  public String reach_status;
  public String leave_status;
  public String family_mobile;
  /**
   * The constructor does not set id, so a new request carries 0 until setId is called.
   */
  public long id;

  /**
   * The parameters lat and lng fill latitude and longitude.
   */
  public PositionRemindRequest(String lat, String lng, String position, String labelName,
      String reachStatus, String leaveStatus, String familyMobile) {
    this.latitude = lat;
    this.longitude = lng;
    this.position = position;
    this.label_name = labelName;
    this.reach_status = reachStatus;
    this.leave_status = leaveStatus;
    this.family_mobile = familyMobile;
  }

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }
}
