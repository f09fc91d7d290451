package app.live.chatroom.proto;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped response carrying only a status code under "status_code".
 */
public class StatusResponse {
    @SerializedName("status_code")
    public long statusCode;
}
