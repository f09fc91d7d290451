/*
 * Base presenter for a LiveSettingsView. Concrete subclasses react to a loaded tip bar, a live
 * start with its room, timing, status, rival and winner details, switch changes, link updates, and
 * joining a room by room and anchor id.
 */
package app.pk.base;

import com.bytedance.android.livesdkapi.depend.model.live.Room;

import app.pk.model.dto.RivalExtraInfo;
import app.pk.model.dto.TipBar;
import app.live.pk.holder.PkUserViewHolder;

public abstract class LiveSettingsPresenter extends BasePresenter2<LiveSettingsView> {
    public LiveSettingsPresenter(LiveSettingsView view) {
        super(view);
    }

    public abstract void onSettingsLoaded(TipBar item);

    public abstract void onLiveStart(Room room, long timeLeft, String source, int status, int pkCount, RivalExtraInfo item, int type, PkUserViewHolder.InviteItem inviteItem, String winner);

    public abstract void onSwitchChanged(boolean enabled);

    public abstract void onLinkUpdate(int position, boolean liveUserCount, boolean enableInvite, int crossRoomId, String finalScoreJson);

    public abstract void onRoomJoin(long roomId, long anchorId, Room room);
}
