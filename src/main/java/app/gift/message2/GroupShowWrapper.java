/*
 * Gson envelope whose only content is the GroupShow under the key info.
 */
package app.gift.message2;

import com.google.gson.annotations.SerializedName;

public class GroupShowWrapper {
  @SerializedName("info")
  public GroupShow info;
}
