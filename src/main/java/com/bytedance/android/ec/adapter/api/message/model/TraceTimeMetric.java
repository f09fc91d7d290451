/*
 * Holds two timestamps and two durations for a message as Gson reads them; nothing here computes
 * one from another, and absent keys read 0.
 */
package com.bytedance.android.ec.adapter.api.message.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class TraceTimeMetric {
  @SerializedName("msg_send_timestamp")
  public long msgSendTimestamp;
  @SerializedName("op_timestamp")
  public long opTimestamp;
  @SerializedName("consumer_duration")
  public long consumerDuration;
  @SerializedName("producer_duration")
  public long producerDuration;
}
