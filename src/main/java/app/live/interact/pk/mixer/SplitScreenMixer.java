/*
 * Lays out a cross-room link's mixed stream as two half-width windows, self on the left and the
 * remote side on the right. When only one region exists, that region fills the frame; the result
 * is encoded as SEI JSON. Self and peer ids, audio mute and readiness are read from
 * LinkCrossRoomDataHolder on each call, while this object's visibility flags set each side's
 * status. While the link is active but this side is not ready, the caller's list is emptied and an
 * empty layout is sent.
 */
package app.live.interact.pk.mixer;

import android.text.TextUtils;

import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.ss.avframework.livestreamv2.core.Client;
import com.ss.avframework.livestreamv2.core.interact.model.Config;
import com.ss.avframework.livestreamv2.core.interact.model.Region;

import app.interact.audience.SeiBuilder;
import app.core.ServiceLocator;
import live.base.robust.link.LinkCrossRoomDataHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 跨房连麦合流
 * 左侧主播窗口
 */
public class SplitScreenMixer implements Client.StreamMixer {
    //左侧顶部留空
    public static final double topMarginRatio =
            LiveConfigSettingKeys.PK_TOP_MARGIN_RADIO.getValue() + 0.17F;
    /**
     * Fraction of the output height that gives a half-width window a 9:13 width-to-height pixel
     * shape.
     */
    public double slotHeight;
    /**
     * Vertical position shared by both windows.
     */
    public double topY;
    public Config config;
    public SeiBuilder seiBuilder;
    /**
     * Self region status is 0 while true and 1 while false; remoteVisible does the same for remote
     * regions.
     */
    public boolean localVisible = true;
    public boolean remoteVisible = true;

    public SplitScreenMixer(Config.VideoQuality videoQuality) {
        super();

        int outputWidth = videoQuality.getWidth();
        int outputHeight = videoQuality.getHeight();
        // Adds the margin setting a second time on top of topMarginRatio, so a setting of 0.05
        // gives topY = 0.05 + 0.17 + 0.05 = 0.27.
        topY = topMarginRatio + LiveConfigSettingKeys.PK_TOP_MARGIN_RADIO.getValue();
        // For 720×1280 output: 0.5 × 720 × 13 / (9 × 1280) = 0.40625, that is 520 px tall against
        // 360 px wide.
        slotHeight = 0.5 * outputWidth * 13 / (9 * outputHeight);//每个小窗口高度

        seiBuilder = new SeiBuilder();
    }

    @Override
    public String mixStream(int videoWidth, int videoHeight, List<Region> regionList) {
        String selfInteractId = LinkCrossRoomDataHolder.getInstance().selfInteractId;
        long selfUserId = ServiceLocator.getService(IUserService.class).user().getCurrentUserId();
        boolean muteAudio = LinkCrossRoomDataHolder.getInstance().audioMuted;

        long peerUserId = LinkCrossRoomDataHolder.getInstance().remoteUserId;

        LinkCrossRoomDataHolder holder = LinkCrossRoomDataHolder.getInstance();
        // The anchor side waits for anchorReady and the other side for audienceReady; the wait
        // applies only while crossRoomActive is set.
        if (holder.crossRoomActive && (
                (holder.anchorSide && !holder.anchorReady) || (!holder.anchorSide && !holder.audienceReady))) {
            // Clears the caller's list itself, not only the SEI content.
            regionList.clear();
            String seiJson = SeiBuilder.buildSeiJson(new ArrayList<>(),
                    config, LinkCrossRoomDataHolder.getInstance().channelId).toString();
            return seiJson;
        }

        for (int i = 0; i < regionList.size(); i++) {
            Region region = regionList.get(i);
            // Without a known self id, the first region is treated as self.
            if (TextUtils.equals(region.getInteractId(), selfInteractId) ||
                    (selfInteractId == null && i == 0)) {
                //自己
                region.mediaType(1)
                        .userId(selfUserId)
                        .status(localVisible ? 0 : 1)
                        .writeToSei(false);
                // A lone region, whether self or remote, fills the whole frame.
                if (regionList.size() <= 1) {
                    region.size(1, 1).position(0, 0);
                } else {
                    region.size(0.5, slotHeight).position(0, topY);
                }
            } else {
                // Stored only when a channel id is set; with several remote regions, the last one
                // processed wins.
                if (LinkCrossRoomDataHolder.getInstance().channelId != 0) {
                    LinkCrossRoomDataHolder.getInstance().peerInteractId = region.getInteractId();
                }
                if (regionList.size() <= 1) {
                    region.size(1, 1).position(0, 0);
                } else {
                    // Every remote region gets this same right-half box and peerUserId.
                    region.size(0.5, slotHeight).position(0.5, topY);
                }
                //远端直播源
                region.mediaType(1)
                        .muteAudio(muteAudio)
                        .userId(peerUserId)
                        .status(remoteVisible ? 0 : 1);
            }
        }
        String seiJson;
        // The instance builder is used when the setting is on; otherwise the static builder is
        // used.
        if (LiveConfigSettingKeys.ANCHOR_SEI_DE_DUPLICATION_OPT_ENABLE.getValue()) {
            seiJson = seiBuilder.buildSeiJsonStable(regionList, config, LinkCrossRoomDataHolder.getInstance().channelId).toString();
        } else {
            seiJson = SeiBuilder.buildSeiJson(regionList, config, LinkCrossRoomDataHolder.getInstance().channelId).toString();
        }
        return seiJson;
    }
}
