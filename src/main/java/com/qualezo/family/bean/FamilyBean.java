package com.qualezo.family.bean;

import core.network.base.common.http.BaseBean;

import java.util.List;

/**
 * Wraps a list of family members. The list is stored as passed in and is not copied.
 */
public class FamilyBean extends BaseBean {

  public List<FamilyUserBean> mLists;
  public FamilyBean(List<FamilyUserBean> mLists) {
    this.mLists = mLists;
  }
}
