/*
 * Gson-mapped topic-challenge tip settings. The flag defaults to false and the three tip texts
 * default to the initializer strings, which stay in place when a key is missing from the JSON.
 */
package app.live.model;

import com.google.gson.annotations.SerializedName;

public class ChallengeTips {
  @SerializedName("show_challenge")
  public boolean showChallenge = false;
  @SerializedName("broadcast_has_challenge_tips")
  public String hasChallengeTips = "可以更改话题哦";
  @SerializedName("broadcast_without_challenge_tips")
  public String withoutChallengeTips = "添加合适的话题，更有人气";
  @SerializedName("live_room_challenge_tips")
  public String liveRoomTips = "在这里找到话题哦";
}
