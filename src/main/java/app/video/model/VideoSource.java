/*
 * Holds one playable video's identity (source id, key, token, URLs, play model) together with its
 * playback settings and shared player config. Each method first calls PatchProxy.proxy with
 * changeQuickRedirect and returns the proxied result when it reports isSupported; otherwise it
 * runs its own body. equals and hashCode let instances be compared or used as hash keys, with
 * safeEquals giving null-tolerant field comparison.
 */
package app.video.model;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.ttvideoengine.model.VideoModel;

import app.video.config.PlayerConfig2;

/**
 * 视频源
 */
public class VideoSource {
    /**
     * Passed to every PatchProxy.proxy call in this class, which decides whether a method's own
     * body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean enabled; // 是否可用
    public PlayerConfig2 config;
    /**
     * Created at declaration, so every new instance starts with its own PlaySettings rather than
     * null.
     */
    public PlaySettings playSettings = new PlaySettings();

    // 唯一标记
    public String key;
    public String token; // 鉴权Token

    public String sourceId;
    public String definition;
    public String encryption;
    @Deprecated
    public String legacyKey;
    @Deprecated
    public long legacyTimestamp;
    public String playUrl; // 视频URL
    public VideoModel videoModel; //视频播放模型
    public long duration;

    public long seekPosition; // 重播位置

    // format
    public String format;
    public String audioUrl;
    public String subtitleUrl;
    public long expireTime;
    public String cacheKey;

    public VideoSource() {
        // 默认配置
        config = PlayerConfig2.getInstance();
        legacyTimestamp = 0;
        duration = 0;
        legacyKey = null;
        expireTime = -1;
    }

    public final boolean safeEquals(Object obj0, Object obj1) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj0, obj1}, this, changeQuickRedirect, false, 145894);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Two nulls count as equal and null against non-null as unequal; otherwise
        // obj0.equals(obj1) decides.
        if (obj0 == null) return obj1 == null;
        else return obj0.equals(obj1);
    }

    /**
     * Equality by identity fields: sourceId, videoModel, key, token and playUrl, and also by
     * seekPosition, cacheKey, audioUrl and subtitleUrl.
     */
    @Override
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 145893);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this == o) return true;
        // The exact class check means a subclass instance never equals a plain VideoSource, even
        // with identical fields.
        if (o == null || VideoSource.class != o.getClass()) return false;

        VideoSource that = (VideoSource) o;

        // The primitive field is checked first, so a differing seekPosition returns false before
        // any object comparison.
        if (seekPosition != that.seekPosition) return false;
        if (!safeEquals(sourceId, that.sourceId)) return false;
        if (!safeEquals(videoModel, that.videoModel)) return false;
        if (!safeEquals(key, that.key)) return false;
        if (!safeEquals(token, that.token)) return false;
        if (!safeEquals(null, null)) return false;
        if (!safeEquals(playUrl, that.playUrl)) return false;
        if (!safeEquals(cacheKey, that.cacheKey)) return false;
        if (!safeEquals(audioUrl, that.audioUrl)) return false;
        if (!safeEquals(subtitleUrl, that.subtitleUrl)) return false;
        return true;
    }

    public boolean hasPlayUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 145895);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // TextUtils.isEmpty treats null and "" alike, so both give false.
        if (!TextUtils.isEmpty(playUrl)) return true;
        return false;
    }

    @Override
    public int hashCode() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 145892);
        if (patchResult.isSupported) {
            return (Integer) patchResult.result;
        }
        // Only sourceId, key, token and playUrl feed the hash, each folded in with a factor of 31.
        // All four are among the fields equals compares, so equal sources get equal hashes.
        // Example: with all four null the result stays 0.
        int result = sourceId != null ? sourceId.hashCode() : 0;
        result = (result * 31) + (key != null ? key.hashCode() : 0);
        result = (result * 31) + (token != null ? token.hashCode() : 0);
        result = (result * 31) + (0);
        result = (result * 31) + (playUrl != null ? playUrl.hashCode() : 0);
        result = (result * 31) + (0);
        result = (result * 31) + (0);
        result = (result * 31) + (0);
        result = (result * 31) + (int) (0L);
        return result;
    }
}
