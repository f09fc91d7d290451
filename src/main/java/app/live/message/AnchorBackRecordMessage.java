/*
 * Gson-mapped message describing a recording: an HLS playlist URL, its segment URLs, an execution
 * id, a success flag and start and end times. The constructor sets its type to
 * ANCHOR_BACK_RECORD_MESSAGE.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import message.type.MessageType;

public class AnchorBackRecordMessage extends BaseMessage {

    @SerializedName("m3u8_url")
    public String m3u8Url = null;

    @SerializedName("ts_urls")
    public List<String> tsUrls = null;

    @SerializedName("execution_id")
    public String executionId = null;

    @SerializedName("succeed")
    public boolean succeed = false;

    @SerializedName("start_time")
    public long startTime = 0L;

    @SerializedName("end_time")
    public long endTime = 0L;

    public AnchorBackRecordMessage() {
        super();
        // The type is set after super() so that it overrides whatever the base constructor
        // assigned.
        this.type = MessageType.ANCHOR_BACK_RECORD_MESSAGE;
    }
}
