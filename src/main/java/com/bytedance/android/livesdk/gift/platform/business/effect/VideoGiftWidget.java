/*
 * A deprecated video gift widget in which every override is empty or returns a fixed value, so
 * binding, messages, playback end and release all do nothing.
 */
package com.bytedance.android.livesdk.gift.platform.business.effect;

import com.bytedance.android.livesdk.gift.platform.business.effect.widget.BaseVideoGiftWidget;

import app.live.player.texture.GiftPlayController;
import app.calnevio.PriorityMessage;
import app.live.message.AssetEffectMessage;
import app.live.message.GiftMessage;
import app.live.message.ReplyMessage;

@Deprecated
public class VideoGiftWidget extends BaseVideoGiftWidget {
    @Override
    public void onWidgetBind() {

    }

    @Override
    public void onQueueSizeMessage(ReplyMessage msg) {

    }

    @Override
    public void onNoticeMessage(AssetEffectMessage result) {

    }

    @Override
    public void onGiftMessage(GiftMessage gift) {

    }

    @Override
    public void releaseResources() {

    }

    @Override
    public void prepareWidget() {

    }

    @Override
    public void onGiftPlayEnd() {

    }

    /**
     * No effect listener is created; callers receive null.
     */
    @Override
    public GiftPlayController.GiftMessageChecker createEffectListener() {
        return null;
    }

    /**
     * Always false, so this widget never consumes a priority message.
     */
    @Override
    public boolean consume(PriorityMessage msg) {
        return false;
    }
}
