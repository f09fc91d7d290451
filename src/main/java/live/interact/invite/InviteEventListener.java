/*
 * Callback contract for incoming link invitations, join applications and cancellations, each
 * passing the room involved.
 */
package live.interact.invite;

import com.bytedance.android.livesdkapi.depend.model.live.Room;

import app.pk.model.dto.RivalExtraInfo;

public interface InviteEventListener {
    void onInviteReceived(Room room, int i, RivalExtraInfo extraInfo, int i4);

    void onApplyReceived(Room room, int i, RivalExtraInfo extraInfo, int i4);

    void onInviteCancelled(Room room, int i);
}
