package app.sytato.queue;

import app.sytato.model.SeatState;
import app.sytato.model.SytatoMember;
import app.sytato.platform.model.LinkPlayerInfo;
import app.live.ktv.linkutil.KtvLinkHelper;

import com.bytedance.android.live.base.model.user.User;

import g.a.a.b.a.r.callback.LinkUserManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The room's link users: the players on the guest seats (seats, by position), the apply list,
 * and the listeners told of each change. The room's IInteractService holds one.
 */
public class LinkUserInfoCenter implements LinkUserManager<LinkPlayerInfo> {
    private final List<LinkPlayerInfo> users = new CopyOnWriteArrayList<>();
    private final List<UserListener<LinkPlayerInfo>> listeners = new CopyOnWriteArrayList<>();
    private List<SeatState> applyList = new ArrayList<>();
    private boolean linkEnabled;
    private boolean started;
    private final Set<Long> shownUsers = new CopyOnWriteArraySet<>();
    /** When the user entered the room (this center's creation or start), in ms. */
    public long roomEnterTime = System.currentTimeMillis();
    /** When the seat list was last synced from the server, in ms; 0 until the first sync. */
    public long lastSyncTime;

    /** The players on the seats; each one's position is its seat. */
    public List<LinkPlayerInfo> getSeats() {
        return new ArrayList<>(users);
    }

    /** How many seats are taken. */
    public int seatCount() {
        return users.size();
    }

    public int getPositionLockState(int position) {
        for (LinkPlayerInfo info : users) {
            if (info.position == position) {
                return info.lockStatus;
            }
        }
        return 0;
    }

    /** Version of the last linked-user list applied by updatePlayerList. */
    private long playerListVersion;

    /**
     * Applies a linked-user list that came back with a request (e.g. "silence", "unSilence" from
     * AudioManagerPresenter): each listed member's silence, link and role state is copied onto its
     * seat. A list older than the last one applied is ignored.
     */
    public void updatePlayerList(List<SytatoMember> members, long version, String from) {
        if (members == null || version < playerListVersion) {
            return;
        }
        playerListVersion = version;
        for (SytatoMember member : members) {
            User user = member.user;
            LinkPlayerInfo info = user != null ? findItem(user.getId(), user.getIdStr()) : null;
            if (info == null) {
                continue;
            }
            info.silenceStatus = member.silenceStatus;
            info.linkStatus = member.linkStatus;
            info.roleType = member.roleType;
            info.modifyTime = member.modifyTime;
        }
        notifyItemsChanged();
    }

    /**
     * Applies the room's linked list (a LINKER message's LinkedListChangeContent): the seats become
     * its members, in its order, and the users no longer listed are removed. A list older than the
     * last one applied is ignored.
     */
    public void setLinkedList(List<SytatoMember> members, long version) {
        if (members == null || version < playerListVersion) {
            return;
        }
        playerListVersion = version;
        List<LinkPlayerInfo> linked = new ArrayList<>();
        for (SytatoMember member : members) {
            LinkPlayerInfo info = KtvLinkHelper.toLinkPlayerInfo(member, false);
            info.interactId = member.sytatoIdStr;
            info.position = linked.size();
            linked.add(info);
        }
        List<LinkPlayerInfo> previous = getSeats();
        users.clear();
        users.addAll(linked);
        for (LinkPlayerInfo old : previous) {
            long userId = old.user == null ? 0 : old.user.getId();
            if (findItem(userId, old.interactId) == null) {
                for (UserListener<LinkPlayerInfo> listener : listeners) {
                    listener.onUserRemoved(userId, old.interactId);
                }
            }
        }
        notifyItemsChanged();
    }

    private void notifyItemsChanged() {
        List<LinkPlayerInfo> copy = getSeats();
        for (UserListener<LinkPlayerInfo> listener : listeners) {
            listener.onItemsChanged(copy);
        }
    }

    @Override
    public void refresh() {
        notifyItemsChanged();
    }

    @Override
    public void kickUser(long softwareId) {
        LinkPlayerInfo info = findById(softwareId);
        if (info == null) {
            return;
        }
        users.remove(info);
        for (UserListener<LinkPlayerInfo> listener : listeners) {
            listener.onUserRemoved(softwareId, null);
        }
        notifyItemsChanged();
    }

    @Override
    public void removeListener(UserListener<LinkPlayerInfo> listener) {
        listeners.remove(listener);
    }

    @Override
    public void onApplyReceived(List<SytatoMember> applyHandupList, long softwareId, String userId) {
        for (UserListener<LinkPlayerInfo> listener : listeners) {
            listener.onApplyListChanged(getApplyList());
        }
    }

    @Override
    public void start() {
        started = true;
        roomEnterTime = System.currentTimeMillis();
    }

    @Override
    public void release() {
        started = false;
        listeners.clear();
        clear();
    }

    @Override
    public int getIndexAt(int index) {
        return index >= 0 && index < users.size() ? users.get(index).position : -1;
    }

    @Override
    public void setApplyList(List<SeatState> seatStates) {
        applyList = seatStates == null ? new ArrayList<>() : new ArrayList<>(seatStates);
        for (UserListener<LinkPlayerInfo> listener : listeners) {
            listener.onApplyListChanged(getApplyList());
        }
    }

    @Override
    public void addListener(UserListener<LinkPlayerInfo> listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public void setLinkEnabled(boolean enable) {
        linkEnabled = enable;
    }

    @Override
    public LinkPlayerInfo getUserById(long sytatoId, String userId) {
        return findItem(sytatoId, userId);
    }

    @Override
    public void addUser(long softwareId, String userId, int status) {
        LinkPlayerInfo info = findItem(softwareId, userId);
        if (info == null) {
            info = new LinkPlayerInfo();
            User user = new User();
            user.setId(softwareId);
            user.setIdStr(userId);
            info.user = user;
            info.position = users.size();
            users.add(info);
        }
        info.status = status;
        notifyItemsChanged();
    }

    @Override
    public LinkPlayerInfo findItem(long softwareId, String userId) {
        for (LinkPlayerInfo info : users) {
            User user = info.user;
            if (user == null) {
                continue;
            }
            if (user.getId() == softwareId || (userId != null && (userId.equals(user.getIdStr()) || userId.equals(info.interactId)))) {
                return info;
            }
        }
        return null;
    }

    private LinkPlayerInfo findById(long softwareId) {
        return findItem(softwareId, null);
    }

    @Override
    public User findUser(long softwareId) {
        LinkPlayerInfo info = findById(softwareId);
        return info == null ? null : info.user;
    }

    /** A user's name on the link is their interact id (the ids that the stream's layout names). */
    @Override
    public User getUserByName(String userName) {
        for (LinkPlayerInfo info : users) {
            if (info.user != null && userName != null && userName.equals(info.interactId)) {
                return info.user;
            }
        }
        return null;
    }

    @Override
    public List<LinkPlayerInfo> getLinkedUsers() {
        return getSeats();
    }

    @Override
    public List<LinkPlayerInfo> getAudiences() {
        List<LinkPlayerInfo> result = new ArrayList<>();
        for (LinkPlayerInfo info : users) {
            if (!info.isKtvHost) {
                result.add(info);
            }
        }
        return result;
    }

    @Override
    public List<SeatState> getApplyList() {
        return new ArrayList<>(applyList);
    }

    @Override
    public List<LinkPlayerInfo> getMicUsers() {
        return getSeats();
    }

    @Override
    public boolean containsUser(long softwareId) {
        return findById(softwareId) != null;
    }

    @Override
    public void clear() {
        playerListVersion = 0;
        users.clear();
        shownUsers.clear();
        applyList = new ArrayList<>();
    }

    @Override
    public String getUserName(long softwareId) {
        LinkPlayerInfo info = findById(softwareId);
        return info == null ? null : info.interactId;
    }

    @Override
    public boolean isUserLinked(long sytatoId) {
        return containsUser(sytatoId) || shownUsers.contains(sytatoId);
    }

    /**
     * The seat grid played this user's link-success entrance; later binds count the user as
     * linked and show the seat directly.
     */
    public void markUserPending(long userId) {
        shownUsers.add(userId);
    }

    @Override
    public void reset() {
        clear();
        notifyItemsChanged();
    }

    @Override
    public int getUserIndex(long sytatoId) {
        LinkPlayerInfo info = findById(sytatoId);
        return info == null ? -1 : info.position;
    }

    @Override
    public void removeUser(String userId) {
        for (LinkPlayerInfo info : users) {
            if (info.user != null && userId != null && userId.equals(info.user.getIdStr())) {
                users.remove(info);
                notifyItemsChanged();
                return;
            }
        }
    }

    @Override
    public List<LinkPlayerInfo> getOnlineUsers() {
        return getSeats();
    }

    /** What a refresh of the list was made for, as the list logs hand it on. */
    public static class RefreshInfo {
    }
}
