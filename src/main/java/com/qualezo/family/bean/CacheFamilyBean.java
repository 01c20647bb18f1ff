/*
 * Holds one family member entry made on this device: the caller's identity, the member's name and
 * phone, how the member was added, and free content. It records the moment of creation as text
 * when it is constructed. All values are plain strings, and token and guardian_code stay null
 * until their setters run.
 */
package com.qualezo.family.bean;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CacheFamilyBean {

  public String my_identity;
  public String family_name;
  public String family_mobile;
  public String addType;//添加成功的方式
  public String date;//时间
  public String token;
  public String guardian_code;
  public String content;

  /**
   * The formatter is built without a Locale, and that is what the lint suppression covers. The
   * default zone and locale therefore decide the output, and a new formatter is made on each
   * construction.
   */
  @SuppressLint("SimpleDateFormat")
  public CacheFamilyBean(String my_identity, String name, String phone, String addType,
      String content) {
    this.my_identity = my_identity;
    this.family_name = name;
    this.family_mobile = phone;
    this.addType = addType;
    this.content = content;
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
        "yyyy-MM-dd HH:mm:ss");
    // HH is the 24-hour field, so an entry made at 2:05:09 in the afternoon shows 14:05:09 in its
    // time part. setDate can later overwrite this stamp with any string.
    this.date = simpleDateFormat.format(new Date(System.currentTimeMillis()));
  }

  public String getMyIdentity() {
    return my_identity;
  }

  public void setMyIdentity(String my_identity) {
    this.my_identity = my_identity;
  }

  public String getFamilyName() {
    return family_name;
  }

  public void setFamilyName(String name) {
    this.family_name = name;
  }

  public String getFamilyMobile() {
    return family_mobile;
  }

  public void setFamilyMobile(String phone) {
    this.family_mobile = phone;
  }

  public String getAddType() {
    return addType;
  }

  public void setAddType(String addType) {
    this.addType = addType;
  }

  public String getDate() {
    return date;
  }

  public void setDate(String date) {
    this.date = date;
  }

  public String getToken() {
    return token;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public String getGuardianCode() {
    return guardian_code;
  }

  public void setGuardianCode(String guardian_code) {
    this.guardian_code = guardian_code;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }
}
