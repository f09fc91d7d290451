/*
 * Gson model for an admin privilege change event: the JSON "data" object fills PrivilegeData, and
 * the constructor tags every instance as ADMIN_PRIVILEGE_CHANGE.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

public class AdminPrivilegeMessage extends BaseMessage {
    @SerializedName("data")
    public PrivilegeData privilegeData;

    public static class PrivilegeData {
        @SerializedName("op")
        public int op;
        @SerializedName("privilege")
        public int privilege;
    }

    public AdminPrivilegeMessage() {
        this.type = MessageType.ADMIN_PRIVILEGE_CHANGE;
    }
}
