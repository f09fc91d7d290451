/*
 * Picks the FoldCallback for a room: screen-record and third-party streams get FoldDiscardFilter.
 * For other rooms the LIVE_COMMENT_FOLD_OPT switch chooses between FoldAnimationFilter and a plain
 * MessageFilter. The remaining static methods are the defaults that FoldCallback delegates to.
 * They report not folded, allow folding and ignore fold updates.
 */
package app.live.message.filter;

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;

import app.chat.gate.MessageGate;
import app.live.list.listener.ListenerHolder;
import app.live.list.listener.ListenerSetter;
import app.live.message.fold.FoldAnimationFilter;
import app.live.message.fold.FoldDiscardFilter;
import app.live.model3.LiveMode;
import valvodor.model.RoomInfo;

/**
 * 根据房间的推流类型和配置创建 {@link FoldCallback}
 *
 * @see #create(ListenerSetter, RoomInfo, MessageGate, boolean, int)
 */
public final class MessageStoreFactory {
    /**
     * roomInfo must not be null, since its stream type is read before anything else.
     */
    public static FoldCallback create(ListenerSetter livePlayStatusListener
            , RoomInfo roomInfo
            , MessageGate messageGate
            , boolean isCacheEnabled
            , int minPeriod) {

        // 录屏或第三方推流的房间
        boolean foldable =
                roomInfo.getStreamType() == LiveMode.SCREEN_RECORD || roomInfo.getStreamType() == LiveMode.THIRD_PARTY;

        if (foldable) {
            // Both fold filters get a fresh ListenerHolder when no listener is passed;
            // MessageFilter takes no listener.
            livePlayStatusListener = livePlayStatusListener != null ? livePlayStatusListener : new ListenerHolder();
            return new FoldDiscardFilter(livePlayStatusListener, roomInfo, messageGate, isCacheEnabled, minPeriod);
        }

        if (LiveConfigSettingKeys.LIVE_COMMENT_FOLD_OPT.getValue()) {
            livePlayStatusListener = livePlayStatusListener != null ? livePlayStatusListener : new ListenerHolder();
            return new FoldAnimationFilter(livePlayStatusListener, roomInfo, messageGate, isCacheEnabled, minPeriod);
        } else {
            return new MessageFilter(roomInfo, messageGate, isCacheEnabled, minPeriod);
        }
    }

    /**
     * For example, (2, true) gives true, while (2, false) and (1, true) give false.
     */
    public static boolean isFoldMode(int manualFoldConfig, boolean isOpenLive) {
        return isOpenLive && manualFoldConfig == 2;
    }

    public static boolean isFolded(FoldCallback ignore) {
        return false;
    }

    public static void applyFold(FoldCallback ignore, boolean isFolded, boolean isAnim) {
    }

    public static void bindFold(FoldCallback ignore, ListenerSetter listenerSetter) {
    }

    public static boolean canFold(FoldCallback ignore) {
        return true;
    }
}
