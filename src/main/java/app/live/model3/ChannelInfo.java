/*
 * Gson model for a channel: string id, name and description, with no logic.
 */
package app.live.model3;

import com.google.gson.annotations.SerializedName;

public class ChannelInfo {
    @SerializedName("cid")
    public String cid;

    @SerializedName("cha_name")
    public String chaName;

    @SerializedName("desc")
    public String desc;
}
