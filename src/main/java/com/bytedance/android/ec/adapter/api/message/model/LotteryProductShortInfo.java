/*
 * Pairs a numeric product id with an image string, as Gson reads them from a message.
 */
package com.bytedance.android.ec.adapter.api.message.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class LotteryProductShortInfo {
  @SerializedName("product_id")
  public long productId;
  @SerializedName("img")
  public String img;
}
