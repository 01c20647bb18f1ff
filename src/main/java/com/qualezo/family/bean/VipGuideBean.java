package com.qualezo.family.bean;

/**
 * VIP guide settings from help_sys_config: code lists, comma-separated, the product codes where the
 * guide is off.
 */
public class VipGuideBean {

  /**
   * Kept as one comma-separated string; it is not split here.
   */
  public String code;

  public String getCode() {
    return code;
  }
}
