package app.feed.ready;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Common head of the feed responses: the server's status code and message.
 */
public class BaseModel implements Serializable {
    @SerializedName("status_code")
    public int statusCode;
    @SerializedName("status_msg")
    public String statusMsg;
}
