/*
 * Gson maps this routing record's JSON keys to fields. The version defaults to "1" and the
 * priority to 1 when those keys are absent. Sender and target each have two string id forms.
 */
package app.calnevio;

import com.google.gson.annotations.SerializedName;

public class MessageRoute {

    @SerializedName("ver")
    public String version = "1";

    @SerializedName("type")
    public int type;

    // 消息优先级, 默认等级：1
    @SerializedName("priority")
    public int priority = 1;

    @SerializedName("send_uid")
    public String sendUid;

    @SerializedName("send_uid_str")
    public String sendUidStr;

    @SerializedName("target_uid")
    public String targetUid;

    @SerializedName("target_uid_str")
    public String targetUidStr;

    @SerializedName("send_id")
    public String sendId;

    @SerializedName("target_id")
    public String targetId;

}
