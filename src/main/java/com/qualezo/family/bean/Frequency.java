/*
 * Pairs a frequency label with its interval in minutes and a selection flag. isSelect starts false
 * because the constructor sets only name and minute.
 */
package com.qualezo.family.bean;

public class Frequency {

  public String name;//频率描述
  public int minute;//时间间隔
  public boolean isSelect;

  public Frequency(String name, int minute) {
    this.name = name;
    this.minute = minute;
  }

  public int getMinute() {
    return minute;
  }

  public String getName() {
    return name;
  }

  public boolean isSelect() {
    return isSelect;
  }

  public void setMinute(int minute) {
    this.minute = minute;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setSelect(boolean select) {
    isSelect = select;
  }
}
