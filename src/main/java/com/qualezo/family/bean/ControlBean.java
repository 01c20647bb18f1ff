/*
 * One entry of channel-level switches: a channel string and a code, three int flags (showVip,
 * showtaolu, startPermission) and one boolean. Each is read and written through plain getters and
 * setters.
 */
package com.qualezo.family.bean;

public class ControlBean {

  public String channel;
  public String code;
  public int showVip;
  /**
   * The field is isOpen, but its accessors are isOpen() and setOpen(). Tools that derive property
   * names from accessors therefore see a property called open.
   */
  public boolean isOpen;
  public int showtaolu;
  public int startPermission;

  public String getChannel() {
    return channel;
  }

  public String getCode() {
    return code;
  }

  public int getShowVip() {
    return showVip;
  }

  public int getShowtaolu() {
    return showtaolu;
  }

  public int getStartPermission() {
    return startPermission;
  }

  public void setStartPermission(int startPermission) {
    this.startPermission = startPermission;
  }

  public boolean isOpen() {
    return isOpen;
  }

  public void setChannel(String channel) {
    this.channel = channel;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setOpen(boolean open) {
    isOpen = open;
  }

  public void setShowVip(int showVip) {
    this.showVip = showVip;
  }

  public void setShowtaolu(int showtaolu) {
    this.showtaolu = showtaolu;
  }
}
