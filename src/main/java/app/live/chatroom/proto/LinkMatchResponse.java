/*
 * Gson-mapped link match result holding a countdown, room mode, scene, matched anchor and room id,
 * linked members, result tags, topics, request id, toast text and a stop flag. Numeric fields
 * missing from the JSON stay 0 or false, and lists and strings stay null.
 */
package app.live.chatroom.proto;

import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;

import app.sytato.model.SytatoMember;

import java.util.List;

public class LinkMatchResponse {
    @SerializedName("count_down_seconds")
    public int countDownSeconds;
    @SerializedName("live_room_mode")
    public int liveRoomMode;
    @SerializedName("linked_user")
    public List<SytatoMember> linkedUser;
    @SerializedName("matched_anchor")
    public User matchedAnchor;
    @SerializedName("matched_room_id")
    public long matchedRoomId;
    @SerializedName("req_id")
    public String reqId;
    @SerializedName("result_tag")
    public List<ResultTag> resultTag;
    @SerializedName("scene")
    public int scene;
    @SerializedName("stop_match")
    public boolean stopMatch;
    @SerializedName("toast")
    public String toast;
    @SerializedName("topic_str")
    public List<String> topicStr;
}
