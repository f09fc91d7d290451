/*
 * One link member, filled by Gson from user, link ids, statuses, position and a nested
 * SytatoContainer. Its transient fields hold client-side state that Gson skips by default.
 * getLinkId and getUserRole give fallbacks when fields are absent: the numeric id when the string
 * id is empty, and role 0 when content is missing. It serves as a LinkUserManager.UserItem through
 * getUser.
 */
package app.sytato.model;

import android.text.TextUtils;

import app.linker.model.CityEffect;
import app.linker.model.MatchEffect;

import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import g.a.a.b.a.r.callback.LinkUserManager;

public class SytatoMember implements LinkUserManager.UserItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("user")
    public User user;
    @SerializedName("linker_id")
    public long linkerId;
    @SerializedName("link_type")
    public int linkType;
    @SerializedName("link_status")
    public int linkStatus;
    @SerializedName("modify_time")
    public long modifyTime;
    @SerializedName("mc_status")
    public int mcStatus;
    @SerializedName("user_position")
    public int userPosition;
    @SerializedName("silence_status")
    public int silenceStatus;
    @SerializedName("is_background")
    public int isBackground;
    @SerializedName("sytato_id")
    public long sytatoId;
    @SerializedName("sytato_id_str")
    public String sytatoIdStr;
    @SerializedName("extra")
    public String extra;
    @SerializedName("role_type")
    public int roleType;

    @SerializedName("content")
    public SytatoContainer content;

    /** 以下为本地字段，不参与序列化 */
    public transient ListUserExtra userExtra;
    public transient boolean isLocalMuted;
    public transient boolean isLocalSpeaking;
    public transient CityEffect cityEffect;
    public transient MatchEffect matchEffect;
    public transient int localState;
    public transient int seatStatus;
    public transient int linkState;

    public SytatoMember() {
    }

    @Override
    public User getUser() {
        return user;
    }

    /**
     * 优先返回 sytatoIdStr，为空时返回 sytatoId 的字符串形式
     *
     * @return sytatoIdStr
     */
    public String getLinkId() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18710);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // isEmpty is true for both null and "". Example: with sytatoIdStr null and sytatoId 42,
        // the result is "42".
        if (TextUtils.isEmpty(sytatoIdStr)) {
            return String.valueOf(sytatoId);
        }
        return sytatoIdStr;
    }

    public int getUserRole() {
        // A missing content or sytatoContent gives role 0, so callers cannot tell that case apart
        // from a real pkUserRole of 0.
        return content == null || content.sytatoContent == null ? 0 : content.sytatoContent.pkUserRole;
    }

}
