/*
 * Gson-mapped holder for share and invite settings: each public field is filled from the JSON key
 * named in its annotation, and stays null when that key is absent.
 */
package app.gameinvite.state;

import com.google.gson.annotations.SerializedName;

public class ShareLinkConfig {
    @SerializedName("download_url_douyin")
    public String downloadUrlDouyin;
    @SerializedName("download_url_hotsoon")
    public String downloadUrlHotsoon;
    @SerializedName("wgamex_name")
    public String wgamexName;
    @SerializedName("anchor_invite_center_img")
    public String anchorInviteCenterImg;
    @SerializedName("audience_invite_destroy_icon")
    public String audienceInviteDestroyIcon;

    public ShareLinkConfig() {
    }
}
