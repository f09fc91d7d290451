/*
 * Callback interfaces for a room: RoomCallbacks reports show and hide, and RoomListCallbacks
 * reports page and list loads, user additions and removals, and refreshes.
 */
package g.a.a.b.a.r.callback;

import app.sytato.model.SytatoMember;

import com.bytedance.android.live.base.model.user.User;

import java.util.List;

public interface RoomCallbacks {

    void onShow();

    void onHide();

    /**
     * No-op implementation of RoomListCallbacks rather than of the enclosing RoomCallbacks, so it
     * has no onShow or onHide; extend it to override only the list events needed.
     */
    public static class EmptyRoomCallbacks implements RoomListCallbacks {

        @Override
        public void onPageLoaded(int nextOffset, List<SytatoMember> users, int total) {

        }

        @Override
        public void onLoaded(int question, List<SytatoMember> targetedUsers) {

        }

        @Override
        public void onUsersAdded(int linkId, List<User> users) {

        }

        @Override
        public void onUsersRemoved(int linkId, List<User> users) {

        }

        @Override
        public void onRefreshed(int linkId, List<SytatoMember> targetedUsers) {

        }
    }

    public interface RoomListCallbacks {

        void onPageLoaded(int nextOffset, List<SytatoMember> users, int total);

        void onLoaded(int question, List<SytatoMember> targetedUsers);

        void onUsersAdded(int linkId, List<User> users);

        void onUsersRemoved(int linkId, List<User> users);

        void onRefreshed(int linkId, List<SytatoMember> targetedUsers);
    }
}
