package com.qualezo.family.bean;

import app.mvp.BaseRequest;

/**
 * One own position as uploaded (upload-position) and kept in Prefs first_location.
 */
public class LocationUploadRequest extends BaseRequest {

  public String position;
  /**
   * Coordinates are held as strings, as uploaded; nothing here parses them or checks their range.
   */
  public String longitude;
  public String latitude;

  public String getPosition() {
    return position;
  }

  public String getLongitude() {
    return longitude;
  }

  public String getLatitude() {
    return latitude;
  }
}
