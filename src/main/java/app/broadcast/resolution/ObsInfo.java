/*
 * Gson-mapped record of an audit status and three text values: the apply URI, the hover text and
 * the partner download URI. ObsInfoDecoder fills it from protobuf.
 */
package app.broadcast.resolution;

import com.google.gson.annotations.SerializedName;

public class ObsInfo {

    @SerializedName("obs_audit_status")
    public long obsAuditStatus;

    @SerializedName("obs_apply_uri")
    public String obsApplyUri;

    @SerializedName("obs_hover_text")
    public String obsHoverText;

    @SerializedName("live_partner_download_uri")
    public String livePartnerDownloadUri;

    public ObsInfo() { }
}
