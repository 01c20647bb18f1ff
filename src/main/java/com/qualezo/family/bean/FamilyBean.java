/*
 * Wraps a list of FamilyUserBean as a BaseRequest, keeping the reference to the list passed to the
 * constructor.
 */
package com.qualezo.family.bean;

import app.mvp.BaseRequest;

import java.util.List;

public class FamilyBean extends BaseRequest {

  public List<FamilyUserBean> mLists;
  public FamilyBean(List<FamilyUserBean> mLists) {
    this.mLists = mLists;
  }
}
