/*
 * Plain holder of renewal counters and flags; the first four fields map explicit Gson keys, and
 * the last four carry no SerializedName annotation.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;

public class RenewalInfo {

  @SerializedName("renewals_num")
  public long renewalsNum;

  @SerializedName("triggers_num")
  public long triggersNum;

  @SerializedName("seq_id")
  public long seqId;

  @SerializedName("double_flag")
  public boolean doubleFlag;

  /** Written by {@link ContentBlockProtoDecoder}. */
  public boolean enabled;

  public int status;

  public int level;

  public int duration;
}
