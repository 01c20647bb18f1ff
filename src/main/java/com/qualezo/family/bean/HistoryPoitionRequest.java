/*
 * Asks for a family member's position history by phone number, date range and paging, sent as a
 * BaseRequest. The fields are public and can be set directly or through the setters. page and size
 * default to 0 when unset.
 */
package com.qualezo.family.bean;

import app.mvp.BaseRequest;

public class HistoryPoitionRequest extends BaseRequest {

  public String family_mobile;
  /**
   * start_date and end_date are plain strings, and this class enforces no format on them.
   */
  public String start_date;
  public String end_date;
  public int page;
  public int size;

  public String getEnd_date() {
    return end_date;
  }

  public String getFamily_mobile() {
    return family_mobile;
  }

  public int getPage() {
    return page;
  }

  public int getSize() {
    return size;
  }

  public String getStart_date() {
    return start_date;
  }

  public void setEnd_date(String end_date) {
    this.end_date = end_date;
  }

  public void setFamily_mobile(String family_mobile) {
    this.family_mobile = family_mobile;
  }

  public void setPage(int page) {
    this.page = page;
  }

  public void setSize(int size) {
    this.size = size;
  }

  public void setStart_date(String start_date) {
    this.start_date = start_date;
  }
}
