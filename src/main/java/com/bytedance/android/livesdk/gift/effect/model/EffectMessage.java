package com.bytedance.android.livesdk.gift.effect.model;

import com.bytedance.android.live.base.model.user.User;

import java.util.LinkedHashMap;
import java.util.Map;

import app.gift.message2.AssetEffectMessageInfo;

/**
 * One gift effect to play: which gift and effect asset it shows, who sent it, and where the
 * downloaded resources of the effect lie once they are fetched.
 */
public class EffectMessage {

    /** The path and resource type of one downloaded asset of the effect. */
    public static class AssetsInfo {
        public String path;
        public int resourceType;

        public AssetsInfo(String path, int resourceType) {
            this.path = path;
            this.resourceType = resourceType;
        }
    }

    public long msgId;
    public long giftId;
    /** The id of the effect asset to play. */
    public long effectId;
    public String logId;
    public String logExtra;
    public User user;
    public int giftType;
    public int diamondCount;
    public String giftDesc;
    public boolean customGift;
    public boolean vipComment;
    public boolean intendToComboOn;
    public AssetEffectMessageInfo mixResponse;
    /** Times a replacement asset was tried for this message. */
    public int assetRetryCount;
    /** Local path of the effect's main resource; empty until it is downloaded. */
    public String resourcePath;
    public int resourceType;
    /** Downloaded assets of the effect by asset id. */
    public Map<Long, AssetsInfo> assetsInfos = new LinkedHashMap<>();
    public String modelPath;
    public String diyItemInfoList;
    public String lynxExtra;
    public String giftActionExtra;
    public String typeGiftExtra;
    public boolean isPriority;
    public int priority;
    public boolean insertAtHead;
    /** Skips the animation of this effect (plays it degraded or not at all). */
    public boolean forceDegrade;
}
