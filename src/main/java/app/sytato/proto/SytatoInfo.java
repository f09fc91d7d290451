package app.sytato.proto;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one anchor's link-mic data.
 */
public class SytatoInfo {
    @SerializedName("sytato_id_str")
    public String sytatoId;
    @SerializedName("rtc_ext_info")
    public String rtcExtInfo;
    /**
     * Defaults to false when the key is absent.
     */
    @SerializedName("use_backup_stream")
    public boolean useBackupStream;
    /** The users linked in the session (a battle has at least two). */
    @SerializedName("linkers")
    public java.util.List<app.sytato.model.SytatoMember> linkers;
}
