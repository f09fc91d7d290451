/*
 * Listener for a room opened from a rival entry and for room changes, plus an item-selection hook
 * that does nothing by default.
 */
package app.pk.base;

import com.bytedance.android.livesdkapi.depend.model.live.Room;

import app.live.pk.holder.PkUserViewHolder;
import app.pk.model.dto.RivalExtraInfo;
import app.pk.model.dto.RivalItem;

public interface InviteCallback {
    void onRoomOpened(Room room, int type, RivalExtraInfo info, int position, RivalItem item, PkUserViewHolder.InviteItem inviteItem);

    void onRoomChanged(Room room);

    default void onItemSelected(int position) {
    }
}
