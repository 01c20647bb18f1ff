/*
 * Holds display strings for a video address, marked words and a hotline number. Gson fills them
 * through SerializedName from the keys video_href, detail_marked_words and telephone_hotline.
 */
package com.qualezo.family.bean;

import com.google.gson.annotations.SerializedName;

public class DisplayInfoBean {

  /**
   * The Java field names differ from the JSON keys, so only the annotation strings decide which
   * values are read.
   */
  @SerializedName("video_href")
  public String videoUrl;//播放地址
  @SerializedName("detail_marked_words")
  public String markedWords;//标记文字
  @SerializedName("telephone_hotline")
  public String telephone;//电话热线


  public String getMarkedWords() {
    return markedWords;
  }

  public String getTelephone() {
    return telephone;
  }

  public String getVideoUrl() {
    return videoUrl;
  }

  public void setMarkedWords(String markedWords) {
    this.markedWords = markedWords;
  }

  public void setTelephone(String telephone) {
    this.telephone = telephone;
  }

  public void setVideoUrl(String videoUrl) {
    this.videoUrl = videoUrl;
  }
}
