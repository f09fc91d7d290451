/*
 * Holds live room settings that Gson fills from JSON by the SerializedName keys, with each field's
 * initializer as its default. Because a no-argument constructor exists, Gson runs it, so any key
 * missing from the JSON keeps the default shown here.
 */
package app.live.room.config;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LiveRoomConfig {
    //直播间apm开关
    @SerializedName("enable_live_room_apm")
    public boolean enableLiveRoomApm = true;
    //进房埋点上报级别
    @SerializedName("upload_enter_room_level")
    public int uploadEnterRoomLevel = 2;
    //进房流程超时
    @SerializedName("enter_room_timeout")
    public int enterRoomTimeout = 10 * 1000;
    //退房埋点上报级别
    @SerializedName("upload_exit_room_level")
    public int uploadExitRoomLevel = 2;
    //直播间ping埋点上报级别
    @SerializedName("upload_ping_room_level")
    public int uploadPingRoomLevel = 0;
    //直播间ping埋点上报间隔
    @SerializedName("upload_ping_time")
    public int uploadPingTime = 300 * 1000;
    //是否写入alog(i)
    @SerializedName("enable_live_write_alog_i")
    public boolean enableLiveWriteAlogI = false;
    //是否写入alog(e)
    @SerializedName("enable_live_write_alog_e")
    public boolean enableLiveWriteAlogE = false;
    //需要过滤的事件名
    @SerializedName("black_event_name")
    public List<String> blackEventNames = new ArrayList<String>() {{
        add("player event:illegal_call");
        add("player event:demux_stall");
    }};
    //事件最大数量
    @SerializedName("max_event_size")
    public int maxEventSize = 50;
    /**
     * Only 1 and 2 mean anything to the two methods below; any other value makes both return
     * false.
     */
    @SerializedName("upload_exit_trace")
    public int uploadExitTrace = 1;

    public LiveRoomConfig() {
    }

    public boolean isUploadExitTraceDetailed() {
        return uploadExitTrace == 2;
    }

    public boolean isUploadExitTraceBasic() {
        return uploadExitTrace == 1;
    }
}
