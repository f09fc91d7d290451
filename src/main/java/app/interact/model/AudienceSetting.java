/*
 * Holds an audience's link-apply settings as read from JSON by Gson: per-mode flags for big party,
 * intimate chat and audio chat, switches for voice and video talk applies, apply limits, and a
 * list of SytatoSetting entries. toString is the only behaviour; it lets an installed patch
 * redirect replace it and otherwise renders a subset of the fields for logging.
 */
package app.interact.model;

import app.pk.model.dto.SytatoSetting;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import live.util2.LiveUtils;

import java.util.ArrayList;
import java.util.List;

public class AudienceSetting {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("big_party_only_accept_follower_apply")
    public boolean bigPartyOnlyAcceptFollowerApply;
    @SerializedName("big_party_accept_need_verified")
    public boolean bigPartyAcceptNeedVerified;
    @SerializedName("intimate_chat_only_accept_follower_apply")
    public boolean intimateChatOnlyAcceptFollowerApply;
    @SerializedName("intimate_chat_only_join_through_invitation")
    public boolean intimateChatOnlyJoinThroughInvitation;
    @SerializedName("intimate_chat_accept_need_verified")
    public boolean intimateChatAcceptNeedVerified;
    @SerializedName("audio_chat_accept_need_verified")
    public boolean audioChatAcceptNeedVerified;
    @SerializedName("audio_chat_only_accept_follower_apply")
    public boolean audioChatOnlyAcceptFollowerApply;
    @SerializedName("is_turn_on")
    public int isTurnOn;
    @SerializedName("voice_talk_apply_enabled")
    public boolean voiceTalkApplyEnabled;
    @SerializedName("video_talk_apply_enabled")
    public boolean evroNexApplyEnabled;
    /** Apply limits: fans only, followers only, and the lowest user level that may apply. */
    @SerializedName("fans_only")
    public boolean fansOnly;
    @SerializedName("follower_only")
    public boolean followerOnly;
    @SerializedName("level_limit")
    public int levelLimit;
    @SerializedName("settings")
    public List<SytatoSetting> settings = new ArrayList<>();

    public String toString() {
        // When a patch redirect is installed and supports this method, its result is returned and
        // none of the code below runs.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39023);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The labels differ from the field names: bigParty fields print as evroNex, and isTurnOn
        // is printed first.
        StringBuilder builder = LiveUtils.builderOf("AudienceSetting{isTurnOn=");
        // Printed are isTurnOn and the seven mode flags and settings; the voice and video apply
        // switches, fansOnly, followerOnly and levelLimit never appear in the output.
        builder.append(this.isTurnOn);
        builder.append(", evroNexAcceptNeedVerify=");
        builder.append(this.bigPartyAcceptNeedVerified);
        builder.append(", evroNexOnlyAcceptFollower=");
        builder.append(this.bigPartyOnlyAcceptFollowerApply);
        builder.append(", intimateOnlyAcceptFollower=");
        builder.append(this.intimateChatOnlyAcceptFollowerApply);
        builder.append(", intimateOnlyJoinByInvitation=");
        builder.append(this.intimateChatOnlyJoinThroughInvitation);
        builder.append(", intimateAcceptNeedVerify=");
        builder.append(this.intimateChatAcceptNeedVerified);
        builder.append(", audioChatAcceptNeedVerify=");
        builder.append(this.audioChatAcceptNeedVerified);
        builder.append(", audioChatOnlyAcceptFollower=");
        builder.append(this.audioChatOnlyAcceptFollowerApply);
        builder.append(", settings=");
        String settingsText;
        // A second redirect point covers only the settings text, so a patch can replace that part
        // while the rest of the string is still built here.
        PatchProxyResult settingsResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39022);
        if (settingsResult.isSupported) {
            settingsText = (String) settingsResult.result;
        } else {
            // A null or empty list leaves this as an empty string, so nothing at all follows
            // "settings=" from the list.
            settingsText = "";
            if (this.settings != null && !this.settings.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                sb.append("{");
                for (SytatoSetting setting : this.settings) {
                    // Each entry is followed by a semicolon, including the last, so two entries A
                    // and B render as "{A;B;}".
                    sb.append(setting.toString());
                    sb.append(";");
                }
                sb.append("}");
                settingsText = sb.toString();
            }
        }
        // The builder, the settings text and the closing brace are passed to
        // LiveUtils.appendAndBuild, and its result is what this method returns.
        return LiveUtils.appendAndBuild(builder, settingsText, '}');
    }
}
