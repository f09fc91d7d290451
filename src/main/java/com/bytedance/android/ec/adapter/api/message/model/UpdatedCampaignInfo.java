/*
 * Holds an updated campaign as Gson reads it from a message. Some fields have getter and setter
 * pairs, while secIcon, stock, leftStock, maxPrice, progressText and progressStyleType are
 * reachable only as public fields. Values are stored as sent, with no parsing or checks.
 */
package com.bytedance.android.ec.adapter.api.message.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class UpdatedCampaignInfo {
  @SerializedName("start_time")
  public String startTime;

  @SerializedName("end_time")
  public String endTime;

  @SerializedName("pic")
  public String pic;

  /**
   * A string, unlike the int maxPrice, so the two cannot be compared without parsing this one
   * first.
   */
  @SerializedName("price")
  public String price;

  @SerializedName("is_valid")
  public boolean isValid;

  @SerializedName("campaign_id")
  public String campaignId;

  @SerializedName("label")
  public String label;

  @SerializedName("sec_icon")
  public String secIcon;

  @SerializedName("user_limit")
  public String userLimit;

  @SerializedName("time_start_label")
  public String startLabel;

  @SerializedName("time_end_label")
  public String endLabel;

  /**
   * A string, not a boolean: Gson turns a JSON true into the text "true", so callers compare text.
   */
  @SerializedName("is_preheat")
  public String isPreheat;

  /**
   * Stock counts are ints, so a JSON value above the int range fails to parse, and leftStock is
   * not checked against stock.
   */
  @SerializedName("stock")
  public int stock;

  @SerializedName("left_stock")
  public int leftStock;

  @SerializedName("max_price")
  public int maxPrice;

  @SerializedName("progress_text")
  public String progressText;

  @SerializedName("progress_style_type")
  public int progressStyleType;

  public String getCampaignId() {
    return this.campaignId;
  }

  public void setCampaignId(String campaignId) {
    this.campaignId = campaignId;
  }

  public String getPrice() {
    return this.price;
  }

  public void setPrice(String price) {
    this.price = price;
  }

  public String getPic() {
    return this.pic;
  }

  public void setPic(String pic) {
    this.pic = pic;
  }



  public String getStartTime() {
    return this.startTime;
  }

  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }

  public String getEndTime() {
    return this.endTime;
  }

  public void setEndTime(String endTime) {
    this.endTime = endTime;
  }

  /**
   * Reads the boolean isValid, which is false both when is_valid is false and when the key is
   * absent.
   */
  public boolean getIsValid() {
    return isValid;
  }

  public void setIsValid(boolean valid) {
    isValid = valid;
  }
  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public String getUserLimit() {
    return userLimit;
  }

  public void setUserLimit(String userLimit) {
    this.userLimit = userLimit;
  }

  public String getStartLabel() {
    return startLabel;
  }

  public void setStartLabel(String startLabel) {
    this.startLabel = startLabel;
  }

  public String getEndLabel() {
    return endLabel;
  }

  public void setEndLabel(String endLabel) {
    this.endLabel = endLabel;
  }

  public String getIsPreheat() {
    return isPreheat;
  }

  public void setIsPreheat(String isPreheat) {
    this.isPreheat = isPreheat;
  }
}
