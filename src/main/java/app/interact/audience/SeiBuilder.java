/*
 * Assembles the SEI JSON that describes a mixed-stream layout. It has a header (ver, vendor,
 * timestamp, channel_id), a "grids" array with one entry per region whose needWriteToSei is true,
 * and a "canvas" object sized from the current room's stream extra or else the config's video
 * quality. Two static builders produce one-off payloads and log them as "rtc_mix_sei". The
 * instance builder buildSeiJsonStable instead keeps lastTimestamp and lastRegions, so an unchanged
 * layout repeats its previous timestamp. The RegionComparator chosen in the constructor decides
 * whether layouts are unchanged, and the optional TalkLevelProvider feeds the talk value; any
 * JSONException makes a builder return null.
 */
package app.interact.audience;

import android.text.TextUtils;

import com.bytedance.android.live.room.IRoomService;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.Lists;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.avframework.livestreamv2.core.interact.model.Config;
import com.ss.avframework.livestreamv2.core.interact.model.Region;

import app.core.ServiceLocator;
import app.event3.ViewModelExtensionsKt;
import app.link.event.LinkLogger;
import app.live.room.InteractionViewModel;
import live.interact.scene.SceneProvider;

import live.base.robust.LinkInRoomDataHolder;
import live.base.robust.link.LinkCrossRoomDataHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SeiBuilder {

    /**
     * Robust redirect slot read by the PatchProxy guards of the outer class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Timestamp last written by buildSeiJsonStable; 0 means no payload has been built yet, which
     * forces a fresh timestamp.
     */
    public long lastTimestamp = 0;

    /**
     * The list passed to the previous buildSeiJsonStable call, compared against the next call's
     * list; it holds the caller's list object itself.
     */
    public List<Region> lastRegions = new ArrayList<>();

    /**
     * Supplies a talk level per participant keyed by interact id; read by getRegionTalkLevel and
     * by SpeakerRegionComparator.
     */
    public interface TalkLevelProvider {

        int getTalkLevel(String interactId);

    }

    /**
     * May be null; talking regions then get level 2, and SpeakerRegionComparator skips its level
     * check.
     */
    public final TalkLevelProvider talkLevelProvider;

    /**
     * Decides region equality for isSameRegions, and so whether buildSeiJsonStable keeps its
     * timestamp.
     */
    public final RegionComparator comparator;

    /**
     * No talk level provider and layout mode 0, which selects SimpleRegionComparator.
     */
    public SeiBuilder() {
        this(null, 0);
    }

    /**
     * layoutMode 1 selects SpeakerRegionComparator and any other value SimpleRegionComparator; a
     * patch that handles this call supplies the comparator instead.
     */
    public SeiBuilder(TalkLevelProvider talkLevelProvider, int layoutMode) {
        this.talkLevelProvider = talkLevelProvider;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutMode}, this, changeQuickRedirect, false, 13122);
        if (proxy.isSupported) {
            this.comparator = (RegionComparator) proxy.result;
        } else {
            this.comparator = (layoutMode == 1) ? new SpeakerRegionComparator() : new SimpleRegionComparator();
        }
    }

    /**
     * One-off builder: ver comes from the config, the timestamp is always the current time, talk
     * is 1 or 0 from isTalking, and the payload is logged before returning.
     */
    public static JSONObject buildSeiJson(List<Region> regions, Config config, long roomId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{regions, config, new Long(roomId)}, null, changeQuickRedirect, true, 13130);
        if (proxy.isSupported) {
            return (JSONObject) proxy.result;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            // 首先 是版本 Ver
            jSONObject.put("ver", config.getSeiVersion());
            // 然后是 vendor 供应商，保持默认值
            jSONObject.put("vendor", Config.Vendor.BYTE.getName());
            // 然后是 时间戳
            jSONObject.put("timestamp", System.currentTimeMillis());
            // 然后是频道
            jSONObject.put("channel_id", String.valueOf(roomId));
            JSONArray jSONArray = new JSONArray();

            // 然后 每个 又增加一个 json 嵌套。
            for (Region region : regions) {
                // Regions not marked for SEI are left out entirely, so grids may be shorter than
                // the input list, or empty.
                if (!region.needWriteToSei()) {
                    continue;
                }
                JSONObject item = new JSONObject();

                item.put("type", region.getMediaType());
                item.put("alpha", 1);

                item.put("w", region.getWidth());
                item.put("h", region.getHeight());
                item.put("x", region.getX());
                item.put("y", region.getY());
                // The zeroed account and uid keys are written only while the audience-shrink
                // setting is off; uid_str is always written.
                if (!LiveConfigSettingKeys.LINK_SEI_UID_AUDIENCE_SHRINK.getValue().booleanValue()) {
                    item.put("account", 0);
                    item.put("uid", 0);
                }
                item.put("uid_str", region.getInteractId());
                item.put("zorder", 0);

                item.put("stat", region.getStatus());
                // 是否为讲话
                item.put("talk", region.isTalking() ? 1 : 0);
                // 是否静音
                item.put("mute_audio", region.isMuteAudio() ? 1 : 0);
                jSONArray.put(item);
            }

            jSONObject.put("grids", jSONArray);

            JSONObject outputJson = new JSONObject();
            IRoomService roomService = ServiceLocator.getService(IRoomService.class);
            Room currentRoom = roomService.getCurrentRoom();
            // Canvas size prefers the current room's stream extra and falls back to the config's
            // video quality. If both are missing, the canvas has no width or height keys.
            if (currentRoom != null && currentRoom.getStreamUrlExtra() != null) {
                outputJson.put("width", currentRoom.getStreamUrlExtra().getWidth());
                outputJson.put("height", currentRoom.getStreamUrlExtra().getHeight());
            } else if (config.getVideoQuality() != null) {
                outputJson.put("width", config.getVideoQuality().getWidth());
                outputJson.put("height", config.getVideoQuality().getHeight());
            }
            if (config.getMixStreamConfig() != null) {
                outputJson.put("background", config.getMixStreamConfig().getBackgroundColorString());
            }
            jSONObject.put("canvas", outputJson);

            HashMap hashMap = new HashMap();
            hashMap.put("sei", jSONObject.toString());
            // A channelId of 0 means no cross-room channel, so the event is logged against the
            // in-room holder instead of the cross-room one.
            if (LinkCrossRoomDataHolder.getInstance().channelId == 0) {
                LinkLogger.logEvent("rtc_mix_sei", hashMap, LinkInRoomDataHolder.inst());
            } else {
                LinkLogger.logEvent("rtc_mix_sei", hashMap, LinkCrossRoomDataHolder.getInstance());
            }
            return jSONObject;
        } catch (JSONException unused) {
            return null;
        }
    }

    /**
     * ver and the optional style come from the caller, and style is written only when non-zero.
     * sub_scene is added, and each grid carries only identity, talk, type and, when known, the
     * level "p" from talkLevel. talkLevel is read for every written region, so it must be non-null
     * whenever any region is written.
     */
    public static JSONObject buildSeiJsonWithStyle(List<Region> regions, Config config, Map<String, Integer> talkLevel, long roomId, int ver, int style) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{regions, config, talkLevel, new Long(roomId), new Integer(ver), new Integer(style)}, null, changeQuickRedirect, true, 13123);
        if (proxy.isSupported) {
            return (JSONObject) proxy.result;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            // 首先 是版本 Ver
            jSONObject.put("ver", ver);
            if (style != 0) {
                jSONObject.put("style", style);
            }
            // 然后是 vendor 供应商，保持默认值
            jSONObject.put("vendor", Config.Vendor.BYTE.getName());
            // 然后是 时间戳
            jSONObject.put("timestamp", System.currentTimeMillis());
            // 然后是频道
            jSONObject.put("channel_id", String.valueOf(roomId));
            jSONObject.put("sub_scene", getSubScene());
            JSONArray jSONArray = new JSONArray();

            // 然后 每个 又增加一个 json 嵌套。
            for (Region region : regions) {
                if (!region.needWriteToSei()) {
                    continue;
                }
                // With the talk-position setting off, only regions that have an entry in talkLevel
                // are written; with it on, every SEI region is written.
                if (!LiveConfigSettingKeys.VIDEO_TALK_POS_SEI_ENABLE.getValue().booleanValue() && !talkLevel.containsKey(region.getInteractId())) {
                    continue;
                }

                JSONObject item = new JSONObject();

                if (!LiveConfigSettingKeys.INTERACT_SEI_UID_DISABLE.getValue().booleanValue()) {
                    item.put("account", region.getUserId());
                }
                item.put("uid_str", region.getInteractId());

                item.put("talk", region.isTalking() ? 1 : 0);
                item.put("type", region.getMediaType());

                // Example: talkLevel {"a"->3} gives region "a" the key p=3, while region "b" gets
                // no p key.
                if (talkLevel.containsKey(region.getInteractId())) {
                    item.put("p", talkLevel.get(region.getInteractId()));
                }
                jSONArray.put(item);
            }

            jSONObject.put("grids", jSONArray);

            JSONObject outputJson = new JSONObject();
            IRoomService roomService = ServiceLocator.getService(IRoomService.class);
            Room currentRoom = roomService.getCurrentRoom();
            if (currentRoom != null && currentRoom.getStreamUrlExtra() != null) {
                outputJson.put("width", currentRoom.getStreamUrlExtra().getWidth());
                outputJson.put("height", currentRoom.getStreamUrlExtra().getHeight());
            } else if (config.getVideoQuality() != null) {
                outputJson.put("width", config.getVideoQuality().getWidth());
                outputJson.put("height", config.getVideoQuality().getHeight());
            }
            if (config.getMixStreamConfig() != null) {
                outputJson.put("background", config.getMixStreamConfig().getBackgroundColorString());
            }
            jSONObject.put("canvas", outputJson);

            HashMap hashMap = new HashMap();
            hashMap.put("sei", jSONObject.toString());
            // Unlike buildSeiJson, this always logs against the in-room holder, whatever the
            // cross-room channel is.
            LinkLogger.logEvent("rtc_mix_sei", hashMap, LinkInRoomDataHolder.inst());
            return jSONObject;
        } catch (JSONException unused) {
            return null;
        }
    }

    /**
     * Reads the sub-scene from the room's InteractionViewModel. A missing view model, a missing
     * scene provider or a scene of 0 all give 8.
     */
    public static int getSubScene() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13129);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        InteractionViewModel interactionViewModel = (InteractionViewModel) ViewModelExtensionsKt.findViewModel(InteractionViewModel.class);
        SceneProvider value = (interactionViewModel == null || interactionViewModel.getEvroNexRoomSubScene().getValue() == null) ? null : (SceneProvider) interactionViewModel.getEvroNexRoomSubScene().getValue();
        int i = value == null ? 0 : value.getCurrentScene().getScene();
        // 未取到子场景时默认为 8
        return i != 0 ? i : 8;
    }

    /**
     * Instance builder for repeated layouts: the timestamp changes only when the region list
     * differs from the previous call's. talk carries a level from getRegionTalkLevel instead of 0
     * or 1, and nothing is logged.
     */
    public JSONObject buildSeiJsonStable(List<Region> regions, Config config, long roomId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{regions, config, new Long(roomId)}, this, changeQuickRedirect, false, 13127);
        if (proxy.isSupported) {
            return (JSONObject) proxy.result;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            // 首先 是 版本 Ver
            jSONObject.put("ver", config.getSeiVersion());
            // 然后是 vendor 供应商，保持默认值
            jSONObject.put("vendor", Config.Vendor.BYTE.getName());

            // 区域未变化时沿用上次的时间戳
            if (this.lastTimestamp == 0 || !isSameRegions(this.lastRegions, regions)) {
                // Example: the first call stamps T1, and a second call with an equal list reuses
                // T1. Moving one region's x makes isSameRegions false and stamps a new T2.
                this.lastTimestamp = System.currentTimeMillis();
                jSONObject.put("timestamp", this.lastTimestamp);
            } else {
                jSONObject.put("timestamp", this.lastTimestamp);
            }
            // Stored after the comparison, so the next call compares against this call's list.
            this.lastRegions = regions;

            // 然后是频道
            jSONObject.put("channel_id", String.valueOf(roomId));

            JSONArray jSONArray = new JSONArray();

            // 然后 每个 又增加一个 json 嵌套。
            for (Region region : regions) {
                if (!region.needWriteToSei()) {
                    continue;
                }
                JSONObject item = new JSONObject();

                item.put("type", region.getMediaType());
                item.put("alpha", 1);
                item.put("w", region.getWidth());
                item.put("h", region.getHeight());
                item.put("x", region.getX());
                item.put("y", region.getY());
                if (!LiveConfigSettingKeys.LINK_SEI_UID_AUDIENCE_SHRINK.getValue().booleanValue()) {
                    item.put("account", 0);
                    item.put("uid", 0);
                }
                item.put("uid_str", region.getInteractId());
                item.put("zorder", 0);
                item.put("stat", region.getStatus());
                // 是否为讲话
                item.put("talk", getRegionTalkLevel(region));
                // 是否静音
                item.put("mute_audio", region.isMuteAudio() ? 1 : 0);

                jSONArray.put(item);
            }

            jSONObject.put("grids", jSONArray);

            JSONObject outputJson = new JSONObject();
            IRoomService roomService = ServiceLocator.getService(IRoomService.class);
            Room currentRoom = roomService.getCurrentRoom();
            if (currentRoom != null && currentRoom.getStreamUrlExtra() != null) {
                outputJson.put("width", currentRoom.getStreamUrlExtra().getWidth());
                outputJson.put("height", currentRoom.getStreamUrlExtra().getHeight());
            } else if (config.getVideoQuality() != null) {
                outputJson.put("width", config.getVideoQuality().getWidth());
                outputJson.put("height", config.getVideoQuality().getHeight());
            }
            if (config.getMixStreamConfig() != null) {
                outputJson.put("background", config.getMixStreamConfig().getBackgroundColorString());
            }
            jSONObject.put("canvas", outputJson);

            HashMap hashMap = new HashMap();
            hashMap.put("sei", jSONObject.toString());
            return jSONObject;
        } catch (JSONException unused) {
            return null;
        }
    }

    /**
     * Lists of different length, or an empty list on either side, count as different. Otherwise
     * regions are compared pairwise by index, so the same regions in a different order also count
     * as different.
     */
    public final boolean isSameRegions(List<Region> last, List<Region> current) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{last, current}, this, changeQuickRedirect, false, 13128);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (Lists.isEmpty(last) || Lists.isEmpty(current) || last.size() != current.size()) {
            return false;
        }
        for (int i = 0; i < last.size(); i++) {
            if (!this.comparator.isSameRegion(last.get(i), current.get(i))) {
                return false;
            }
        }
        return true;
    }

    public interface RegionComparator {

        boolean isSameRegion(Region first, Region second);

    }

    /**
     * A region that is not talking gives 0. A talking region gets the provider's level when it is
     * positive, otherwise 2, and also 2 when there is no provider; e.g. level 0 gives 2 and level
     * 3 gives 3.
     */
    private int getRegionTalkLevel(Region region) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{region}, this, changeQuickRedirect, false, 13126);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        } else if (!region.isTalking()) {
            return 0;
        } else {
            if (this.talkLevelProvider != null) {
                int talkLevel = this.talkLevelProvider.getTalkLevel(region.getInteractId());
                if (talkLevel <= 0) {
                    talkLevel = 2;
                }
                return talkLevel;
            } else {
                return 2;
            }
        }
    }

    /**
     * Two regions are equal when interact id, user id, position, size, status and mute state all
     * match. Talking state is ignored, and a null side never matches.
     */
    public static class SimpleRegionComparator implements RegionComparator {
        public static ChangeQuickRedirect changeQuickRedirect;

        private SimpleRegionComparator() {
        }

        @Override
        public boolean isSameRegion(Region first, Region second) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{first, second}, this, changeQuickRedirect, false, 13120);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            return (first == null || second == null || !TextUtils.equals(first.getInteractId(), second.getInteractId()) || first.getUserId() != second.getUserId() || first.getX() != second.getX() || first.getY() != second.getY() || first.getWidth() != second.getWidth() || first.getHeight() != second.getHeight() || first.getStatus() != second.getStatus() || first.isMuteAudio() != second.isMuteAudio()) ? false : true;
        }
    }

    /**
     * Non-static so it can read the outer talkLevelProvider. On top of the simple checks, it also
     * requires equal talking state and, when a provider exists, equal talk levels.
     */
    public class SpeakerRegionComparator implements RegionComparator {
        public static ChangeQuickRedirect changeQuickRedirect;

        private SpeakerRegionComparator() {
        }

        @Override
        public boolean isSameRegion(Region first, Region second) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{first, second}, this, changeQuickRedirect, false, 13121);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            } else if (first == null || second == null) {
                return false;
            } else {
                String interactId = first.getInteractId();
                String interactId2 = second.getInteractId();
                // With no provider the level check is skipped. The level lookups run before the
                // identity checks, so the provider is queried for both ids on every non-null pair.
                return (talkLevelProvider == null || talkLevelProvider.getTalkLevel(interactId) == talkLevelProvider.getTalkLevel(interactId2)) && TextUtils.equals(interactId, interactId2) && first.getUserId() == second.getUserId() && first.getX() == second.getX() && first.getY() == second.getY() && first.getWidth() == second.getWidth() && first.getHeight() == second.getHeight() && first.getStatus() == second.getStatus() && first.isMuteAudio() == second.isMuteAudio() && first.isTalking() == second.isTalking();
            }
        }
    }
}
