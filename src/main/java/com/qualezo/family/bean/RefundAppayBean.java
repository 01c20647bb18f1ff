/*
 * Carries a single int status, which is 0 when not set.
 */
package com.qualezo.family.bean;

public class RefundAppayBean {

  public int status;
}
