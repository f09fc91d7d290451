/*
 * An abstract base for link messages that adds a log id, a sender user and a target user. It keeps
 * a receive time in timestamp to satisfy the PriorityMessage contract.
 */
package app.live.message;

import app.calnevio.PriorityMessage;
import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;

public abstract class LinkMessageBase extends BaseMessage implements PriorityMessage {
    @SerializedName("log_id")
    public String logId = "";

    @SerializedName("user")
    public User user = null;

    @SerializedName("to_user")
    public User toUser = null;

    /**
     * Stays 0 until setReceiveTime stores the arrival time.
     */
    public long timestamp = 0;

    @Override
     public void setReceiveTime(long receiveTime) {
        this.timestamp = receiveTime;
     }

    @Override
     public long getReceiveTime() {
         return timestamp;
    }
    public String getLogId() {
        return logId;
    }

}
