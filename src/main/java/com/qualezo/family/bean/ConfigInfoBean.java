/*
 * Groups the display settings and the VIP guide settings, which Gson fills through SerializedName
 * from the JSON keys display_info and vip_guide.
 */
package com.qualezo.family.bean;

import com.google.gson.annotations.SerializedName;

public class ConfigInfoBean {

  /**
   * The Java field names can change freely, but editing the annotation strings changes which JSON
   * key is read.
   */
  @SerializedName("display_info")
  public DisplayInfoBean displayInfo;
  @SerializedName("vip_guide")
  public VipGuideBean vipGuideInfo;


  public DisplayInfoBean getDisplayInfo() {
    return displayInfo;
  }

  public VipGuideBean getVipGuideInfo() {
    return vipGuideInfo;
  }

  public void setDisplayInfo(DisplayInfoBean displayInfo) {
    this.displayInfo = displayInfo;
  }

  public void setVipGuideInfo(
      VipGuideBean vipGuideInfo) {
    this.vipGuideInfo = vipGuideInfo;
  }
}
