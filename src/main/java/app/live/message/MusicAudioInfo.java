/*
 * Holds audio details filled from JSON through the SerializedName keys, with field initializers as
 * defaults for keys that are absent. It has two helpers: one tests whether the URL is usable and
 * one gives a short text form. Each helper first lets a Robust patch supply its result.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import live.util2.LiveUtils;

public class MusicAudioInfo {

    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("url")
    public String url = "";

    @SerializedName("song_patten")
    public int songPatten = 2;

    @SerializedName("audio_id")
    public long audioId = 0;

    @SerializedName("volume_lufs")
    public double volumeLufs = 0.0;

    @SerializedName("volume_peak")
    public double volumePeak = 0.0;

    public boolean isUrlEmpty() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80588);
        // Returns true for both null and "" and false otherwise; for example, a URL of " " counts
        // as not empty.
        return proxyResult.isSupported ? ((Boolean) proxyResult.result).booleanValue() : this.url == null || this.url.isEmpty();
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80587);
        // Only url and audio_id go into the text, giving a form such as url=a.mp3,audio_id=5. The
        // pattern and volume fields are left out.
        return proxyResult.isSupported ? (String) proxyResult.result : LiveUtils.newStringBuilder("url=").append(this.url).append(",audio_id=").append(this.audioId).toString();
    }
}
