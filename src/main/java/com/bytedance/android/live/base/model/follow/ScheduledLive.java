/*
 * Wraps a list of scheduled live items that Gson reads from the JSON key list.
 */
package com.bytedance.android.live.base.model.follow;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class ScheduledLive {

  @SerializedName("list")
  public List<ScheduledLiveItem> scheduledLiveRoomList;

}
