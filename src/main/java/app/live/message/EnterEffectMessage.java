package app.live.message;

import com.bytedance.android.live.base.model.ImageModel;
import com.meituan.robust.ChangeQuickRedirect;

import app.live.room.chat.RichText;

/**
 * The enter-effect part of a member message, as DefaultEntryController reads it from
 * MessageItem.effectConfig.
 */
public class EnterEffectMessage {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class EffectConfig {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The entry style: 1 small server entry, 2 big server entry (center icon and text), 3 special
         * banner, 4 background, 5 background with a webp effect, 6 drive, 7 drive with a webp effect,
         * 8 custom entry; types 5 and 7 (and 8 when it has an asset) download their effect first.
         */
        public int type;
        /** Effect asset ids looked up in the gift assets: mp4 (resource type 4), then center, then plain (type 6). */
        public long animAssetId;
        public long centerAnimAssetId;
        public long mp4AnimAssetId;
        public ImageModel animIcon;
        /** Nine-patch background of the entry text. */
        public ImageModel textIcon;
        public ImageModel overlayImage;
        public ImageModel webpImage;
        public ImageModel badgeImage;
        /** Preferred over badgeImage when it has urls. */
        public ImageModel animatedBadgeImage;
        public RichText richText;
        /** Display time of the entry in ms; -1 keeps the animator's default. */
        public int duration = -1;
        /** 1 shows the sender's avatar on the big server entry. */
        public int avatarMode;
        public boolean enableShader = true;
    }
}
