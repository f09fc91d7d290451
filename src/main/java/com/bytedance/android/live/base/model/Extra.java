package com.bytedance.android.live.base.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * now defaults to 0 when the key is absent.
 */
@Keep
public class Extra {
  @SerializedName("now")
  public long now;
  /** The server's id of the request, for its logs. */
  @SerializedName("log_id")
  public String logId;
  @SerializedName("has_more")
  @Deprecated
  public boolean hasMore;
}
