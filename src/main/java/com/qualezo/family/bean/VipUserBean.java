package com.qualezo.family.bean;

/**
 * VIP state of the signed-in user (get-vip-user): is_vip 1 is VIP, until vip_end_time.
 */
public class VipUserBean {

  /**
   * Compared as an int: only 1 means VIP.
   */
  public int is_vip;
  public String vip_end_time;

  public int getIs_vip() {
    return is_vip;
  }

  public String getVip_end_time() {
    return vip_end_time;
  }
}
