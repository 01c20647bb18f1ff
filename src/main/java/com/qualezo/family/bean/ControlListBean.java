/*
 * Holds the list of ControlBean entries under versionControl; the list is null, not empty, until
 * it is set.
 */
package com.qualezo.family.bean;

import java.util.List;

public class ControlListBean {

  public List<ControlBean> versionControl;

  public List<ControlBean> getVersionControl() {
    return versionControl;
  }

  public void setVersionControl(
      List<ControlBean> versionControl) {
    this.versionControl = versionControl;
  }
}
