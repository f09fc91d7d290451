/*
 * Invitation presenter contract that holds an InvitationView through ValueHolder rather than
 * BasePresenter2, so it has no tag, lifecycle binders or detachView. Subclasses supply handling
 * for status, invites, notices and item binding.
 */
package app.pk.base;

import com.bytedance.android.live.base.model.user.User;

import app.sytato.platform.model.LinkPlayerInfo;
import app.ui.picker.ValueHolder;

public abstract class InvitationPresenter extends ValueHolder<InvitationView> {
    public abstract void onStatusChanged(int status);

    public abstract void onInvite(LinkPlayerInfo player);

    public abstract User getUser();

    public abstract void onRoomNotice(long matchType, String promotion);

    public abstract boolean isEnabled();

    public abstract void bindItem(LinkPlayerInfo item);

    public abstract void updateStat(int stat);
}
