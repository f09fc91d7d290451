/*
 * Gson-mapped message whose host_uids key fills a list of boxed Long ids; the constructor fixes
 * the type as SYTATO_HOST_MODIFY.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;

import message.type.MessageType;

import java.util.List;

public class SytatoHostModifyMessage extends BaseMessage {

    @SerializedName("host_uids")
    public List<Long> hostUids;

    public SytatoHostModifyMessage() {
        this.type = MessageType.SYTATO_HOST_MODIFY;
    }
}
