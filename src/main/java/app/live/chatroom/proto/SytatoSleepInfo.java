package app.live.chatroom.proto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson-mapped list of id strings with a sleep duration in seconds.
 */
public class SytatoSleepInfo {
    @SerializedName("sytato_id_str")
    public List<String> sytatoIdStrs;
    @SerializedName("sleep_second")
    public long sleepSecond;

}
