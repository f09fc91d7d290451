/*
 * One cell of a video grid: the user it shows, its position and size as doubles, stacking order,
 * priority, alpha and audio state. getUserId prefers the string id over the numeric one. The two
 * boolean helpers turn integer flags into yes-or-no answers.
 */
package app.live.room.config;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class VideoGrid {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("uid")
    public long uid;
    @SerializedName("account")
    public long account;
    @SerializedName("uid_str")
    public String uidString;
    @SerializedName("type")
    public int type;
    @SerializedName("w")
    public double w;
    @SerializedName("y")
    public double y;
    @SerializedName("h")
    public double height;
    @SerializedName("x")
    public double x;
    @SerializedName("zorder")
    public int zorder;
    @SerializedName("stat")
    public int stat;
    @SerializedName("mute_audio")
    public int muteAudio;
    @SerializedName("talk")
    public int talk;
    @SerializedName("p")
    public int priority;
    @SerializedName("alpha")
    public int alpha;

    public String getUserId() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90021);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (!TextUtils.isEmpty(this.uidString)) {
            // the server may send a literal "null" or "nil" instead of an id
            boolean isNullText = false;
            // A supported patch-proxy result decides the null-text check instead of the string
            // comparison.
            PatchProxyResult nullCheckResult = PatchProxy.proxy(new Object[]{this.uidString}, this, changeQuickRedirect, false, 90020);
            if (nullCheckResult.isSupported) {
                isNullText = (Boolean) nullCheckResult.result;
            } else if ("null".equals(this.uidString) || "nil".equals(this.uidString)) {
                isNullText = true;
            }
            if (!isNullText) {
                return this.uidString;
            }
        }
        // Reached when uidString is null, empty, "null" or "nil"; for example, uidString "nil"
        // with uid 42 returns "42".
        return String.valueOf(this.uid);
    }

    public boolean isMuteAudio() {
        // Only exactly 1 counts as muted, while isTalking accepts any positive talk value, so talk
        // 2 counts as talking but mute_audio 2 does not count as muted.
        return this.muteAudio == 1;
    }

    public boolean isTalking() {
        return this.talk > 0;
    }
}
