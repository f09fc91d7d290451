/*
 * Shows a short animated image over the live room when the current user sends a gift while the
 * room-cat game is marked as playing, then hides it after a delay. On bind it prefetches the image
 * and waits for the message manager to appear in the data center, then listens for gift and
 * game-state messages. Game-state messages record whether the game is playing, and gift messages
 * check that state before calling showAnimation, which schedules hideRunnable. onReleaseData
 * cancels the pending hide, clears the image controller and removes both listeners.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.net.Uri;
import android.view.View;

import androidx.lifecycle.Observer;

import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.livesdk.R;
import com.bytedance.ies.sdk.widgets.KVData;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.imagepipeline.request.ImageRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import live.util2.LiveUtils;
import app.live.sdk.AppContextHolder;
import message.type.MessageType;
import app.live.message.GameStateMessage;
import app.live.message.GiftMessage;
import app.live.config4.PatchConfig;
import app.core.AppHolder;

public class RoomcatWidget extends LiveRecyclableWidget implements OnMessageListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public HSImageView roomcatView;
    public IMessageManager messageManager;
    private static final String ROOMCAT_URL="https://static-cdn.example/obj/live-android/animate_roomcat_gift.webp";
    /**
     * Posted by showAnimation with its delay. It only hides the view and leaves the controller in
     * place.
     */
    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            // When a registered patch handles this call, isSupported is true and the body below is
            // skipped. Every method here starts with the same guard.
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43197).isSupported) {
                return;
            }
            roomcatView.setVisibility(View.GONE);
        }
    };

    @Override
    public void onInit(Object[] objects) {
        if (PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 43200).isSupported) {
            return;
        }
        // The view starts hidden and becomes visible only through showAnimation.
        roomcatView = (HSImageView)findViewById(R.id.iv_roomcat);
        roomcatView.setVisibility(View.GONE);
    }

    @Override
    public void onBind(Object[] objects) {
        if (PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 43201).isSupported) {
            return;
        }
        roomcatView.setVisibility(View.GONE);
        // Warms the disk cache so the later request for the same URL in showAnimation can be
        // served from disk.
        Fresco.getImagePipeline().prefetchToDiskCache(ImageRequest.fromUri(ROOMCAT_URL), AppHolder.application);
        dataCenter.observe("data_message_manager", new Observer<KVData>() {
            @Override
            public void onChanged(KVData kvData) {
                if (PatchProxy.proxy(new Object[]{kvData}, this, changeQuickRedirect, false, 43198).isSupported) {
                    return;
                }
                // The null check means listeners are added only once and null data is ignored.
                // After onReleaseData clears messageManager, a later bind registers them again.
                if(messageManager == null && kvData.getData() != null) {
                    messageManager = (IMessageManager) kvData.getData();
                    messageManager.addMessageListener(MessageType.GIFT.getIntType(), RoomcatWidget.this);
                    messageManager.addMessageListener(MessageType.ANCHOR_GAME_STATE_MESSAGE.getIntType(), RoomcatWidget.this);
                }
            }
        },true);
    }

    @Override
    public void onReleaseData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43202).isSupported) {
            return;
        }
        // Dropping the pending hide stops it from firing on a recycled widget, and clearing the
        // controller detaches the animation.
        roomcatView.removeCallbacks(hideRunnable);
        roomcatView.setController(null);
        if(messageManager != null) {
            messageManager.removeMessageListener(MessageType.GIFT.getIntType(), this);
            messageManager.removeMessageListener(MessageType.ANCHOR_GAME_STATE_MESSAGE.getIntType(), this);
            // Reset so the observer in the next onBind can register the listeners again.
            messageManager = null;
        }
    }

    public void showAnimation(long timeMs) {
        if (PatchProxy.proxy(new Object[]{timeMs}, this, changeQuickRedirect, false, 43199).isSupported) {
            return;
        }
        // Each call posts its own hide. The callers in onMessage only call this while the view is
        // not visible.
        roomcatView.setVisibility(View.VISIBLE);
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        builder.setAutoPlayAnimations(true);
        roomcatView.setController(builder.setUri(Uri.parse(ROOMCAT_URL)).build());
        // For example, showAnimation(3000) hides the view about three seconds after this call.
        roomcatView.postDelayed(hideRunnable, timeMs);
    }


    @Override
    public int getLayoutId() {
        return R.layout.garvinia_roomcat_anchor_animate;
    }

    @Override
    public void onMessage(IMessage message){
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 43203).isSupported) {
            return;
        }
        if(message instanceof GiftMessage) {
            GiftMessage giftMessage = (GiftMessage)message;
            // Only gifts sent by the logged-in user count.
            if(AppContextHolder.getSdkContext().user().getCurUserId() ==  giftMessage.user.getId()) {
                if(PatchConfig.getRoomCatIsPlaying(dataCenter)) {
                    // Gifts with no gift object or a type other than 1 show the animation at once.
                    // Type 1 gifts show it only when repeatCount is exactly 1, so messages with
                    // counts 2, 3 and higher are skipped.
                    if(giftMessage.gift == null || giftMessage.gift.giftType != 1) {
                        if(roomcatView.getVisibility() != View.VISIBLE) {
                            showAnimation(3000);
                        }
                    } else {
                        if(giftMessage.repeatCount == 1 && roomcatView.getVisibility() != View.VISIBLE) {
                            showAnimation(3000);
                        }
                    }
                    // A gift from the current user while playing stops here, whether or not it
                    // started the animation.
                    return;
                }
            }
        }
        if(message instanceof GameStateMessage) {
            GameStateMessage gameStateMessage = (GameStateMessage)message;
            // gameId is appended to an empty builder so its text form can be compared. Only ids 3
            // and 999000 update the flag.
            if("3".equals(LiveUtils.newBuilder("").append(gameStateMessage.gameId).toString()) || "999000".equals(LiveUtils.newBuilder("").append(gameStateMessage.gameId).toString())) {
                // Status 1 stores true. Any other status for these ids stores false.
                dataCenter.put("data_room_cat_is_playing", gameStateMessage.status == 1);
            }
        }
    }
}
