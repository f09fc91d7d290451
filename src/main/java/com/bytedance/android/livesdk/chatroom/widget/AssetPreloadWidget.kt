/*
 * Preloads five gift-related images when bound, reading each source from the
 * LIVE_NEW_SEND_GIFT_BG_STYLE setting. Each load passes an empty ImageLoader.Listener, so its
 * outcome is ignored. onInit and onReleaseData are empty, so release cancels nothing.
 */
package com.bytedance.android.livesdk.chatroom.widget

import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.core.ServiceLocator
import app.live.image.ImageLoader

class AssetPreloadWidget : LiveRecyclableWidget() {
    public override fun onInit(vararg objects: Any) {

    }

    override fun onBind(vararg objects: Any) {
        if (PatchProxy.proxy(
                arrayOf(*objects),
                this,
                Companion.changeQuickRedirect,
                false,
                55336
            ).isSupported
        ) {
            return
        }
        // The setting is read again before each of the five loads, so one bind makes five reads
        // and five load requests.
        val fastGiftConfirmDialog = LiveSettingKeys.LIVE_NEW_SEND_GIFT_BG_STYLE.getValue().newFastGiftConfirmDialog
        // ServiceLocator may return no ImageLoader; the safe call then skips this load without an
        // error.
        ServiceLocator.getService<ImageLoader>(ImageLoader::class.java)?.loadImage(fastGiftConfirmDialog, object : ImageLoader.Listener {})

        val newGiftGuideV1 = LiveSettingKeys.LIVE_NEW_SEND_GIFT_BG_STYLE.getValue().newGiftGuideV1
        ServiceLocator.getService<ImageLoader>(ImageLoader::class.java)?.loadImage(newGiftGuideV1, object : ImageLoader.Listener {})

        val newGiftGuideV2 = LiveSettingKeys.LIVE_NEW_SEND_GIFT_BG_STYLE.getValue().newGiftGuideV2
        ServiceLocator.getService<ImageLoader>(ImageLoader::class.java)?.loadImage(newGiftGuideV2, object : ImageLoader.Listener {})

        val newGiftGuideV3 = LiveSettingKeys.LIVE_NEW_SEND_GIFT_BG_STYLE.getValue().newGiftGuideV3
        ServiceLocator.getService<ImageLoader>(ImageLoader::class.java)?.loadImage(newGiftGuideV3, object : ImageLoader.Listener {})

        val newGiftGuideLandscape = LiveSettingKeys.LIVE_NEW_SEND_GIFT_BG_STYLE.getValue().newGiftGuideLandscape
        ServiceLocator.getService<ImageLoader>(ImageLoader::class.java)?.loadImage(newGiftGuideLandscape, object : ImageLoader.Listener {})

    }

    override fun onReleaseData() {

    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
