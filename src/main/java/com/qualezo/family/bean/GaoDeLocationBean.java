package com.qualezo.family.bean;

/**
 * Answer of the GaoDe IP location service, read by field.
 */
public class GaoDeLocationBean {

  /**
   * Every value, status included, stays the string as received; nothing here parses it.
   */
  public String status;
  public String info;
  public String province;
  public String city;
  public String adcode;
  public String rectangle;
}
