/*
 * Holds one link player for an invitation entry. bindItem, also reached through onInvite, stores
 * the item, takes its user id and interact id when present, and has the view show it. getUser and
 * isEnabled read the stored item; stat and status keep the last reported value, and room notices
 * pass the promotion text to the view.
 */
package app.live.interact.pk.presenter;

import android.text.TextUtils;

import com.bytedance.android.live.base.model.user.User;

import app.pk.base.InvitationPresenter;
import app.sytato.platform.model.LinkPlayerInfo;

public class LinkPresenter extends InvitationPresenter {
    public long uid;
    public String linkerId;
    public LinkPlayerInfo playerInfo;
    public int stat;
    public int status;

    public LinkPresenter(long uid, String linkerId) {
        this.uid = uid;
        this.linkerId = linkerId;
    }

    @Override
    public void bindItem(LinkPlayerInfo item) {
        // Stored even when null, which turns isEnabled off while uid and linkerId keep their
        // earlier values.
        playerInfo = item;
        if (item == null) {
            return;
        }
        // A missing user, an id of 0 or below, or an empty interact id keeps the value from the
        // constructor or an earlier bind.
        if (item.user != null && item.user.getId() > 0) {
            uid = item.user.getId();
        }
        if (!TextUtils.isEmpty(item.getInteractId())) {
            linkerId = item.getInteractId();
        }
        if (value != null) {
            value.showInvite(item);
        }
    }

    @Override
    public void updateStat(int stat) {
        this.stat = stat;
    }

    @Override
    public void onStatusChanged(int status) {
        this.status = status;
    }

    @Override
    public void onInvite(LinkPlayerInfo player) {
        bindItem(player);
    }

    @Override
    public User getUser() {
        return playerInfo == null ? null : playerInfo.user;
    }

    @Override
    public void onRoomNotice(long matchType, String promotion) {
        if (value != null) {
            value.showMessage(promotion);
        }
    }

    @Override
    public boolean isEnabled() {
        return playerInfo != null;
    }
}
