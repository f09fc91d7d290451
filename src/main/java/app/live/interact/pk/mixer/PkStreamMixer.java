/*
 * Lays out a PK session's mixed stream: the local broadcaster fills the frame, and every other
 * region is stacked as a small window in a column near the right edge, then the regions are
 * encoded as SEI JSON. The constructor turns measurements made on a 360×640 reference into
 * fractions of the output size. mixStream reads those fields and asks PkCallback for each remote
 * region's media type, user id, mute state and partner status. A setting picks the instance or the
 * static SEI builder.
 */
package app.live.interact.pk.mixer;

import android.text.TextUtils;

import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.ss.avframework.livestreamv2.core.Client;
import com.ss.avframework.livestreamv2.core.interact.model.Config;
import com.ss.avframework.livestreamv2.core.interact.model.Region;

import app.ui.util.DeviceUtils;
import app.live.stats.RoomParamsReporter;
import app.interact.audience.SeiBuilder;
import app.core.ServiceLocator;
import live.util2.LiveUtils;
import live.base.robust.LinkInRoomDataHolder;

import java.util.HashMap;
import java.util.List;

public class PkStreamMixer implements Client.StreamMixer {
    /**
     * Reference height above the first slot: 90 on tablets, 70 otherwise.
     */
    public static final double defaultTopHeight = DeviceUtils.isPad() ? 90 : 70;
    /**
     * Static, and read only in the constructor, so a change affects only mixers built later.
     */
    public static double baseSlotHeight = 78;
    public double slotWidth;
    public double slotHeight;
    public double slotX;
    public double topOffset; //窗口顶部预留空间
    public double rowSpacing;//窗口行间距
    public Config config;
    public SeiBuilder seiBuilder;
    public PkCallback callback;

    @Override
    public String mixStream(int videoWidth, int videoHeight, List<Region> regionList) {
        String selfInteractId = LinkInRoomDataHolder.inst().selfInteractId;
        long selfUserId = ServiceLocator.getService(IUserService.class).user().getCurrentUserId();
        HashMap<String, String> params = LiveUtils.singletonMap("event", "mixStream");
        params.put("selfInteractId", String.valueOf(selfInteractId));
        RoomParamsReporter.getInstance().reportInfoMap("garvinia_pk", params);
        int i = 0;
        // Moves a PK partner found third in a three-region list to index 1, so it reaches an
        // earlier remote slot; the caller's list is changed in place.
        if (regionList.size() == 3 && callback.isPkPartner(regionList.get(2).getInteractId())) {
            regionList.add(1, regionList.remove(2));
        }
        for (Region region : regionList) {
            if (TextUtils.equals(region.getInteractId(), selfInteractId)) {
                //自己就是直播源，直接全屏
                region.mediaType(1)
                        .size(1.0, 1.0)
                        .position(0.0, 0.0)
                        .writeToSei(false) //不画自己
                        .userId(selfUserId)
                        .status(0);
            } else {
                //根据topOffset slotHeight rowSpacing 设置x y
                double y = 1.0 - topOffset - (i + 1) * slotHeight;
                // With 720×1280 output, i = 0 gives y = 1 − 0.109375 − 0.121875 = 0.76875, and i =
                // 1 gives 1 − 0.109375 − 0.24375 − 0.009375 = 0.6375.
                if (i + 1 > 1) {
                    //各个小窗口间加入间距 第一个不用
                    y -= i * rowSpacing;
                }
                region.mediaType(callback.getMediaType(region.getInteractId()))
                        .size(slotWidth, slotHeight)
                        .position(slotX, y)
                        .zOrder(1)
                        .userId(callback.getUserId(region.getInteractId()))
                        .status(callback.isMuted(region.getInteractId()) ? 0 : 1);
                i++;
            }
        }
        String seiJson;
        // When the setting is on, the builder created in the constructor is used; otherwise the
        // static builder is used.
        if (LiveConfigSettingKeys.ANCHOR_SEI_UPDATE_ENABLE.getValue()) {
            seiJson = seiBuilder.buildSeiJsonStable(regionList, config, LinkInRoomDataHolder.inst().channelId).toString();
        } else {
            seiJson = SeiBuilder.buildSeiJson(regionList, config, LinkInRoomDataHolder.inst().channelId).toString();
        }
        return seiJson;
    }

    public PkStreamMixer(Config.VideoQuality videoQuality, PkCallback callback) {
        this.callback = callback;
        double xratio = videoQuality.getWidth() * 1f / 360;
        double yratio = videoQuality.getHeight() * 1f / 640;

        // The width is scaled by the height ratio, so with the default base height the slot is 78
        // × yratio pixels on both sides; at 720×1280 that gives 156 px, a width of 0.21667 and a
        // height of 0.121875.
        slotWidth = 78 * yratio / videoQuality.getWidth();
        slotHeight = baseSlotHeight * yratio / videoQuality.getHeight();
        // Leaves a 9-unit right margin; at 720 px wide, slotX = 1 − 0.21667 − 0.025 = 0.75833.
        slotX = 1.0 - slotWidth - 9 * xratio / videoQuality.getWidth();
        topOffset = defaultTopHeight * xratio / videoQuality.getHeight();
        rowSpacing = 6 * xratio / videoQuality.getHeight();
        seiBuilder = new SeiBuilder();
    }

    public interface PkCallback {
        boolean isMuted(String interactId);

        int getMediaType(String interactId);

        long getUserId(String interactId);

        boolean isPkPartner(String interactId);
    }

}
