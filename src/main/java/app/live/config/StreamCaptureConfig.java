/*
 * Gson-mapped capture switches: consuming only SEI and stopping capture on start default to on,
 * while adjusting resolution with the singer defaults to off.
 */
package app.live.config;

import com.google.gson.annotations.SerializedName;

public class StreamCaptureConfig {
    @SerializedName("only_consume_sei")
    public boolean onlyConsumeSei = true;

    @SerializedName("adjust_resolution_with_singer")
    public boolean adjustResolutionWithSinger = false;

    @SerializedName("enable_stop_capture_when_start")
    public boolean enableStopCaptureWhenStart = true;
}
