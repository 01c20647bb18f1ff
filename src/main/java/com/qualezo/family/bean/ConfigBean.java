/*
 * Wraps a single ConfigInfoBean under value, as the outer layer around the display and VIP guide
 * settings.
 */
package com.qualezo.family.bean;

public class ConfigBean {

  public ConfigInfoBean value;

  public ConfigInfoBean getValue() {
    return value;
  }

  public void setValue(
      ConfigInfoBean value) {
    this.value = value;
  }
}
