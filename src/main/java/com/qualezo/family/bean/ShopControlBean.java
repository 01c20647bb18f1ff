/*
 * Wraps one ControlListBean under value, as the outer layer around the list of ControlBean
 * entries.
 */
package com.qualezo.family.bean;

public class ShopControlBean {

  public ControlListBean value;

  public ControlListBean getValue() {
    return value;
  }

  public void setValue(ControlListBean value) {
    this.value = value;
  }
}
