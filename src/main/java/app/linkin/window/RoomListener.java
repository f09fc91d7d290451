package app.linkin.window;

import com.bytedance.android.live.base.model.user.User;

import app.live.message.EmojiMessage2;
import app.sytato.platform.model.LinkPlayerInfo;

/**
 * Callbacks for room events shown in the link window. Implementations are notified per event and
 * receive the same model objects.
 */
public interface RoomListener {
    void onMessage2(EmojiMessage2 message2);

    void onRoomInfo(LinkPlayerInfo linkPlayerInfo);

    void onUserJoin(User user);

    void onUserFollow(User user, boolean following);

    /**
     * The active flag accompanies the numeric status rather than being derived from it here.
     */
    void onStatus(int status, boolean active);

    void onMute(boolean muted);

    void onSeatChange(int fromPosition, int toPosition, User user);

    void onRoomUpdate(LinkPlayerInfo linkPlayerInfo);

    /**
     * A linked user clicked another empty seat (KtvSeatAdapter's SeatClickHandler); the seat index
     * is the clicked seat's.
     */
    void onLinkedSeatClick(int seatIndex);
}
