/*
 * Contract for a manager of link participants of item type T, where each item hands back a User.
 * Participants can be looked up by numeric id, string id, name or index, and the manager offers
 * filtered lists (linked, audience, mic, online) plus an apply list of SeatState entries. Changes
 * are pushed to UserListener instances registered through addListener and dropped through
 * removeListener. EmptyUserListener and UserItemListener give no-op bases for those listeners.
 */
package g.a.a.b.a.r.callback;

import app.sytato.model.SytatoMember;
import app.sytato.model.SeatState;
import app.sytato.platform.model.SytaToLannoLor;
import app.sytato.platform.model.LinkPlayerInfo;

import com.bytedance.android.live.base.model.user.User;

import java.util.List;

public interface LinkUserManager<T extends LinkUserManager.UserItem> {

    void refresh();

    void kickUser(long softwareId);

    void removeListener(UserListener<T> listener);

    void onApplyReceived(List<SytatoMember> applyHandupList,
                         long softwareId,
                         String userId);

    void start();

    void release();

    int getIndexAt(int index);

    void setApplyList(List<SeatState> seatStates);

    void addListener(UserListener<T> listener);

    int getCount();

    void setLinkEnabled(boolean enable);

    /**
     * This lookup and findItem take a numeric id together with a string id.
     */
    T getUserById(long sytatoId, String userId);

    void addUser(long softwareId, String userId, int status);

    T findItem(long softwareId, String userId);

    User findUser(long softwareId);

    User getUserByName(String userName);

    List<T> getLinkedUsers();

    List<T> getAudiences();

    List<SeatState> getApplyList();

    List<T> getMicUsers();

    boolean containsUser(long softwareId);

    void clear();

    String getUserName(long softwareId);

    boolean isUserLinked(long sytatoId);

    void reset();

    int getUserIndex(long sytatoId);

    void removeUser(String userId);

    List<T> getOnlineUsers();

    /**
     * Callbacks a manager sends to its listeners; the type parameter ties the lists in
     * onUsersLoaded and onItemsChanged to the manager's own item type.
     */
    public interface UserListener<T extends UserItem> {

        void onUserUpdated(User user);

        void onLinkStateChanged(long linkType,
                                long sytatoStartTime,
                                String token,
                                SytaToLannoLor quickInvite);

        void onUsersLoaded(List<T> users, int totalMemberCount);

        void onUserStatusChanged(long softwareId, String micType,
                                 boolean isMainRoom);

        void onUserRemoved(long userId, String msg);

        void onItemsChanged(List<T> linkPlayerInfoList);

        void onApplyListChanged(List<SeatState> seatStates);
    }

    /**
     * Abstract no-op base: it leaves six of the seven callbacks empty and does not implement
     * onItemsChanged, so each concrete subclass must supply that one.
     */
    public static abstract class EmptyUserListener<T extends UserItem> implements UserListener<T> {

        @Override
        public void onUserUpdated(User user) {

        }

        @Override
        public void onLinkStateChanged(long act,
                                       long sytatoStartTime,
                                       String mContentId,
                                       SytaToLannoLor action) {

        }

        @Override
        public void onUsersLoaded(List<T> memberListFromOfflineToOnline, int totalMemberCount) {

        }

        @Override
        public void onUserStatusChanged(long softwareId, String status,
                                        boolean isWaiting) {

        }

        @Override
        public void onUserRemoved(long sytatoId, String msg) {

        }

        @Override
        public void onApplyListChanged(List<SeatState> seatStates) {
        }
    }

    /**
     * Bound on T for the manager and its listeners, so any item can hand back its User.
     */
    public interface UserItem {

        User getUser();
    }

    /**
     * Concrete no-op listener for LinkPlayerInfo items with all seven callbacks empty; because
     * UserListener requires T to extend UserItem, LinkPlayerInfo is a UserItem. Subclass it to
     * override only the events of interest.
     */
    public static class UserItemListener implements UserListener<LinkPlayerInfo> {

        @Override
        public void onUserUpdated(User user) {

        }

        @Override
        public void onLinkStateChanged(long act,
                                       long sytatoStartTime,
                                       String mContentId,
                                       SytaToLannoLor action) {

        }

        @Override
        public void onUsersLoaded(List<LinkPlayerInfo> memberListFromOfflineToOnline,
                                  int totalMemberCount) {

        }

        @Override
        public void onUserStatusChanged(long softwareId, String status,
                                        boolean isWaiting) {

        }

        @Override
        public void onUserRemoved(long sytatoId, String msg) {

        }

        @Override
        public void onItemsChanged(List<LinkPlayerInfo> linkPlayerInfoList) {

        }

        @Override
        public void onApplyListChanged(List<SeatState> seatStates) {

        }
    }
}
