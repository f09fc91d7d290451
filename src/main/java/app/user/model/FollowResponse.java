/*
 * A Gson model with two int status fields. Keys missing from the JSON leave them at 0.
 */
package app.user.model;

import com.google.gson.annotations.SerializedName;

public class FollowResponse {

  @SerializedName("follow_status")
  public int followStatus;

  @SerializedName("response_status")
  public int responseStatus;
}
