/*
 * Shows voice-live theme updates, but only for a room that had no background when the view was
 * attached. attachView registers three message types and reads the room and anchor flag from the
 * data center. Theme messages then take an anchor path (shown or pending, by review result) or a
 * viewer path (shown only if valid). Control messages with action 3 or 4 hide the theme.
 */
package app.live.message.presenter;

import android.content.Context;

import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import app.logging.LogUtils;
import app.live.banner.LiveWidgetHost;
import app.live.message.ChatMessage3;
import app.live.protocol.message.ThemeMessage;
import app.live.model3.VoiceLiveTheme;
import message.type.MessageType;

public class VoiceLiveThemePresenter extends BasePresenter2<VoiceLiveThemePresenter.ThemeView> implements OnMessageListener {

    public boolean noBackground;

    public Room room;
    public boolean isAnchor;
    public VoiceLiveThemePresenter(Context context) {
        super();
    }

    @Override
    public void attachView(ThemeView view) {
        super.attachView(view);
        if(messageManager != null) {
            messageManager.addMessageListener(MessageType.ROOM_IMG_MESSAGE.getIntType(), this);
            messageManager.addMessageListener(MessageType.VOICE_LIVE_THEME_MESSAGE.getIntType(), this);
            messageManager.addMessageListener(MessageType.CONTROL.getIntType(), this);
        }
        // Both "data_room" and "data_is_anchor" must be present: a null room fails on the
        // background read, and a null Boolean fails on unboxing.
        room = (Room) dataCenter.get("data_room");
        isAnchor = (Boolean) dataCenter.get("data_is_anchor");
        // This is decided once per attach. A background set later does not turn theme handling
        // back on.
        noBackground = room.background == null;
    }

    @Override
    public void onMessage(IMessage message) {
        // When the room has a background, theme messages skip this branch and fall through to the
        // ChatMessage3 check.
        if(noBackground && message instanceof ThemeMessage) {
            final ThemeMessage themeMessage = ((ThemeMessage) message);
            if(view == null) {
                return;
            }
            VoiceLiveTheme theme = themeMessage.theme;
            // Messages with state 1 are ignored for both anchor and viewer.
            if(themeMessage.state == 1) {
                return;
            }
            LogUtils.info("VoiceLiveTheme", "themeMessage reviewPassed=" + (themeMessage.reviewPassed != 0) + " theme=" + theme);
            if (isAnchor) {
                // anchor: a passed review shows the theme, otherwise it is shown as pending
                if(themeMessage.reviewPassed != 0) {
                    view.showTheme(theme);
                } else {
                    view.showPendingTheme(theme);
                }
            } else {
                // For viewers a null theme is silently ignored, and an invalid one is only logged.
                if(theme != null) {
                    if(VoiceLiveTheme.isValid(theme)) {
                        view.showViewerTheme(theme);
                    } else {
                        LogUtils.info("VoiceLiveTheme", "" + theme + " is invalid");
                    }
                }
            }
        } else if(message instanceof ChatMessage3) {
            // The value read is the message's action field, despite the local name.
            int messageType = ((ChatMessage3) message).action;
            if(messageType == 3 || messageType == 4) {
                if(view != null) {
                    view.hideTheme();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public interface ThemeView extends LiveWidgetHost {

        void showPendingTheme(VoiceLiveTheme theme);

        void showViewerTheme(VoiceLiveTheme theme);

        void showTheme(VoiceLiveTheme theme);

        void hideTheme();
    }
}
