/*
 * Holds the room, user, list position and team for an audience invite, and gives id lookups that
 * tolerate null and a string for logs. Each getter and toString first asks PatchProxy whether a
 * hot patch handles the call, and returns that patch's result if it does. Otherwise the method
 * reads the fields and falls back to 0 or an empty string when the room or user is null.
 */
package app.sytato.platform.model;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class InviteAudienceParams {
    /**
     * Patch redirect passed to every PatchProxy call; when a patch supports a call, its result
     * replaces the method's own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public int position;
    public Room room;
    /**
     * Stays 0 until withTeamId is called, since the constructor does not set it.
     */
    public int teamId;
    public User user;

    /**
     * Neither the constructor nor withTeamId sets this, so it stays false unless assigned
     * directly.
     */
    public boolean fromList;

    public InviteAudienceParams(Room room, User user, int position) {
        this.room = room;
        this.user = user;
        this.position = position;
    }

    /** Sets the team the invite is for (1 red, 2 blue) and returns these params. */
    public InviteAudienceParams withTeamId(int teamId) {
        this.teamId = teamId;
        return this;
    }

    public long getUserId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20019);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        User user2 = this.user;
        if (user2 != null) {
            return user2.getId();
        }
        return 0;
    }

    public String getUserSecUid() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20020);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        User user2 = this.user;
        if (user2 != null) {
            return user2.getSecUid();
        }
        return "";
    }

    public long getRoomId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20022);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        Room room2 = this.room;
        if (room2 != null) {
            return room2.getId();
        }
        return 0;
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20021);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Leaves the room out of the text, and prints a null user as "null" instead of an id.
        return "InviteAudienceParams{, user=" + (this.user == null ? "null" : Long.valueOf(this.user.getId())) + ", position=" + this.position + ", teamId=" + this.teamId + ", fromList=" + this.fromList + '}';
    }
}
