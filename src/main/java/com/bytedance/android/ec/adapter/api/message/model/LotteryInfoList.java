/*
 * Holds one lottery entry from a message as Gson reads it, with no methods. The text list is null
 * when its key is absent, and openTime and the other longs stay 0 then.
 */
package com.bytedance.android.ec.adapter.api.message.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class LotteryInfoList {
  @SerializedName("task_type")
  public long taskType;
  @SerializedName("user_activity_status")
  public long userActivityStatus;
  @SerializedName("result_label")
  public String resultLabel;
  @SerializedName("open_time")
  public long openTime;
  @SerializedName("activity_id")
  public String activityId;
  @SerializedName("win_record_id")
  public String winRecordId;
  @SerializedName("text")
  public List<String> text;
  @SerializedName("button_label")
  public String buttonLabel;
  @SerializedName("jump_url")
  public String jumpUrl;
}
