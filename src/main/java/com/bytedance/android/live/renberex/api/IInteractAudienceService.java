package com.bytedance.android.live.renberex.api;

import app.interaction.landscape.LinkSession;
import app.live.player.user.BraveVelConfig;
import com.bytedance.ies.sdk.widgets.Widget;
import com.bytedance.android.live.base.model.user.User;

/** The audience side of the link: whether this user is linked as a guest. */
public interface IInteractAudienceService {
    /** Whether this audience member is linked (on a guest seat) now. */
    boolean isLinking();

    /** Whether the user is linked as a guest of the room's interact-audience link. */
    boolean isOnlineUser(boolean isAnchor, User user);

    /** Whether the user has applied to the interact-audience link and waits for a seat. */
    boolean isWaitingUser(boolean isAnchor, User user);

    /** The paid terms of the interact-audience link (whether a guest pays, how much, for how long). */
    BraveVelConfig getInfo();

    /** A new widget of the audience's link window, over the interaction fragment's link session; null when the app has none. */
    Widget createLinkWidget(LinkSession session);

    /** A new widget of the audience's interact link; null when the app has none. */
    Widget createAudienceWidget();

    /** A paid link apply from the page: the count paid and the time the link lasts. */
    void paidApply(int paidCount, int limitTime);
}
