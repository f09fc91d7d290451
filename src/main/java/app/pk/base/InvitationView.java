/*
 * Contract for one invitation entry: showing a player and messages, toggling invites and
 * visibility, and a timer set by an initial delay and a period.
 */
package app.pk.base;

import app.sytato.platform.model.LinkPlayerInfo;
import app.ui.picker.ItemMarker;

public interface InvitationView extends ItemMarker {
    void showInvite(LinkPlayerInfo item);

    void showMessage(String warnMsg);

    void setInviteEnabled(boolean enabled);

    void setVisibility(boolean gone);

    void updateTime(long initialDelay, long period);
}
