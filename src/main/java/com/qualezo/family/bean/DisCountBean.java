/*
 * Carries one discount record: a count, a discount value, creation and expiry times as strings,
 * record and user ids, and the remaining validity as a long.
 */
package com.qualezo.family.bean;

public class DisCountBean  {

  /**
   * count and discount default to 0 when never set, so a real 0 cannot be told apart from a
   * missing value.
   */
  public int count;
  public String create_time;
  public int discount;
  public String expire;
  public String id;
  public String user_id;
  /**
   * The getter is getRemainExpire but the setter is setRemain_expire, so code that looks up these
   * accessors by name has to use both spellings.
   */
  public long remain_expire;// 剩余有效期

  public int getCount() {
    return this.count;
  }
  public String getCreate_time() {
    return this.create_time;
  }
  public int getDiscount() {
    return this.discount;
  }
  public String getExpire() {
    return this.expire;
  }
  public String getId() {
    return this.id;
  }


  public long getRemainExpire() {
    return remain_expire;
  }
  public void setRemain_expire(long remain_expire) {
    this.remain_expire = remain_expire;
  }
  public String getUser_id() {
    return this.user_id;
  }
  public void setCount(int count) {
    this.count = count;
  }
  public void setCreate_time(String create_time) {
    this.create_time = create_time;
  }
  public void setDiscount(int discount) {
    this.discount = discount;
  }
  public void setExpire(String expire) {
    this.expire = expire;
  }
  public void setId(String id) {
    this.id = id;
  }

  public void setUser_id(String user_id) {
    this.user_id = user_id;
  }
}
