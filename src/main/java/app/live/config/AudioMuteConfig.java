/*
 * Gson-mapped switches for audio mute handling; all three checks default to on, and those defaults
 * stay when a key is missing from the JSON.
 */
package app.live.config;

import com.google.gson.annotations.SerializedName;

public class AudioMuteConfig {

    @SerializedName("enable_request_failed_check")
    public boolean enableRequestFailedCheck = true;

    @SerializedName("enable_version_mute_check")
    public boolean enableVersionMuteCheck = true;

    @SerializedName("enable_silence_when_mute")
    public boolean enableSilenceWhenMute = true;
}
